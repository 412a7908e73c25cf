// Stand-in for the order management system's (ABI) model bean: SIM card of an order product.
package com.sysabex.abi.model;

public class SimCard {
    private String simNo;

    public String getSimNo() { return simNo; }
    public void setSimNo(String simNo) { this.simNo = simNo; }
}
