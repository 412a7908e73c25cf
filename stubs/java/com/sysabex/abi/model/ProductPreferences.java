// Stand-in for the order management (ABI) model bean ProductPreferences.
package com.sysabex.abi.model;

public class ProductPreferences {
    private String apnSnCode;
    private String apnIsPaid;

    public String getApnSnCode() { return apnSnCode; }
    public void setApnSnCode(String apnSnCode) { this.apnSnCode = apnSnCode; }
    public String getApnIsPaid() { return apnIsPaid; }
    public void setApnIsPaid(String apnIsPaid) { this.apnIsPaid = apnIsPaid; }
}
