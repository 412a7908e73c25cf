// Stand-in for the order management (ABI) model bean Channel.
package com.sysabex.abi.model;

public class Channel {
    private Integer id;
    private String dealerCode;
    private String costCenterId;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getDealerCode() { return dealerCode; }
    public void setDealerCode(String dealerCode) { this.dealerCode = dealerCode; }
    public String getCostCenterId() { return costCenterId; }
    public void setCostCenterId(String costCenterId) { this.costCenterId = costCenterId; }
}
