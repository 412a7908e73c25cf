// Stand-in for the generated contract bean of the Contract web service (SCCODE 1: a real line,
// any other: a virtual line).
package com.ralvetro.jaxwsclient.contractservicebeanservice;

public class ContractInfo {
    private int sccode;

    public int getSccode() { return sccode; }
    public void setSccode(int sccode) { this.sccode = sccode; }
}
