// Stand-in for the CRM's address usage bean: which use (installation, password mail ...) an address has.
package com.sysabex.toska.model;

import java.io.Serializable;

public class AddressUsage implements Serializable {
    private static final long serialVersionUID = 1L;
    private int usage;
    private Object addressInfo;

    public int getUsage() { return usage; }
    public void setUsage(int usage) { this.usage = usage; }
    public Object getAddressInfo() { return addressInfo; }
    public void setAddressInfo(Object addressInfo) { this.addressInfo = addressInfo; }
}
