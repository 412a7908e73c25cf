// Stand-in for the CRM's address usage bean: which address a product uses for what.
package com.sysabex.toska.model;

import java.io.Serializable;

public class AddressUsage implements Serializable {
    private static final long serialVersionUID = 1L;
    private int usage;
    private StreetAddress addressInfo;

    public int getUsage() { return usage; }
    public void setUsage(int usage) { this.usage = usage; }
    public StreetAddress getAddressInfo() { return addressInfo; }
    public void setAddressInfo(StreetAddress addressInfo) { this.addressInfo = addressInfo; }
}
