// Stand-in for the sales channel of an order (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class Channel implements Serializable {
    private static final long serialVersionUID = 1L;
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
