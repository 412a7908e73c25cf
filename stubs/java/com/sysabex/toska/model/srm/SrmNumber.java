// Stand-in for the CRM's SRM number resource bean.
package com.sysabex.toska.model.srm;

import java.io.Serializable;

public class SrmNumber implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msisdn;

    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
}
