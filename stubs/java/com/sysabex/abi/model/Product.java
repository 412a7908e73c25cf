// Stand-in for a product (line) of an order of the order management system (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class Product implements Serializable {
    private static final long serialVersionUID = 1L;
    private Equipment equipment;
    private ProductExternalDetails productExternalDetails;
    private ProductPreferences productPreferences;
    private Campaign campaign;
    private Status status;
    private Reason reason;
    private Long gsmno;
    private String ipAddress;
    private Long faxno;

    public Equipment getEquipment() { return equipment; }
    public void setEquipment(Equipment equipment) { this.equipment = equipment; }
    public ProductExternalDetails getProductExternalDetails() { return productExternalDetails; }
    public void setProductExternalDetails(ProductExternalDetails productExternalDetails) { this.productExternalDetails = productExternalDetails; }
    public ProductPreferences getProductPreferences() { return productPreferences; }
    public void setProductPreferences(ProductPreferences productPreferences) { this.productPreferences = productPreferences; }
    public Campaign getCampaign() { return campaign; }
    public void setCampaign(Campaign campaign) { this.campaign = campaign; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public Reason getReason() { return reason; }
    public void setReason(Reason reason) { this.reason = reason; }
    public Long getGsmno() { return gsmno; }
    public void setGsmno(Long gsmno) { this.gsmno = gsmno; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public Long getFaxno() { return faxno; }
    public void setFaxno(Long faxno) { this.faxno = faxno; }
}
