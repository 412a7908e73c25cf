// Stand-in for the APN preferences of an order product (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class ProductPreferences implements Serializable {
    private static final long serialVersionUID = 1L;
    private String apnSnCode;
    private String apnIsPaid;

    public String getApnSnCode() { return apnSnCode; }
    public void setApnSnCode(String apnSnCode) { this.apnSnCode = apnSnCode; }
    public String getApnIsPaid() { return apnIsPaid; }
    public void setApnIsPaid(String apnIsPaid) { this.apnIsPaid = apnIsPaid; }
}
