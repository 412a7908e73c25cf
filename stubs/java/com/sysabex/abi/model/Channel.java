// Stand-in for the order management system's (ABI) model bean: sales channel of an order user.
package com.sysabex.abi.model;

public class Channel {
    private String dealerCode;
    private Integer id;
    private String costCenterId;

    public String getDealerCode() { return dealerCode; }
    public void setDealerCode(String dealerCode) { this.dealerCode = dealerCode; }
    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getCostCenterId() { return costCenterId; }
    public void setCostCenterId(String costCenterId) { this.costCenterId = costCenterId; }
}
