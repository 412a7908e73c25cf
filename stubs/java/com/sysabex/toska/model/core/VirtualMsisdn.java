// Stand-in for the CRM's virtual MSISDN bean (the number of a company in the billing system).
package com.sysabex.toska.model.core;

import java.io.Serializable;

public class VirtualMsisdn implements Serializable {
    private static final long serialVersionUID = 1L;
    private String virtualMsisdn;

    public String getVirtualMsisdn() { return virtualMsisdn; }
    public void setVirtualMsisdn(String virtualMsisdn) { this.virtualMsisdn = virtualMsisdn; }
}
