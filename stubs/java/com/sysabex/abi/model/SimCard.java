// Stand-in for the order management (ABI) model bean SimCard.
package com.sysabex.abi.model;

public class SimCard {
    private String simNo;

    public String getSimNo() { return simNo; }
    public void setSimNo(String simNo) { this.simNo = simNo; }
}
