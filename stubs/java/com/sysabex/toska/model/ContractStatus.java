// Stand-in for the CRM's contract status bean ("A" active, "S" suspended, "D" deactivated).
package com.sysabex.toska.model;

import java.io.Serializable;

public class ContractStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    private String contractStatus;

    public String getContractStatus() { return contractStatus; }
    public void setContractStatus(String contractStatus) { this.contractStatus = contractStatus; }
}
