// Stand-in for the order management (ABI) model bean Product.
package com.sysabex.abi.model;

public class Product {
    private long gsmno;
    private String staticIp;
    private String ipAddress;
    private Long faxno;
    private Status status;
    private Reason reason;
    private ProductExternalDetails productExternalDetails;
    private ProductPreferences productPreferences;
    private Campaign campaign;
    private Address[] addresses;
    private SimCard simCard;
    private Equipment equipment;

    public long getGsmno() { return gsmno; }
    public void setGsmno(long gsmno) { this.gsmno = gsmno; }
    public String getStaticIp() { return staticIp; }
    public void setStaticIp(String staticIp) { this.staticIp = staticIp; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public Long getFaxno() { return faxno; }
    public void setFaxno(Long faxno) { this.faxno = faxno; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public Reason getReason() { return reason; }
    public void setReason(Reason reason) { this.reason = reason; }
    public ProductExternalDetails getProductExternalDetails() { return productExternalDetails; }
    public void setProductExternalDetails(ProductExternalDetails productExternalDetails) { this.productExternalDetails = productExternalDetails; }
    public ProductPreferences getProductPreferences() { return productPreferences; }
    public void setProductPreferences(ProductPreferences productPreferences) { this.productPreferences = productPreferences; }
    public Campaign getCampaign() { return campaign; }
    public void setCampaign(Campaign campaign) { this.campaign = campaign; }
    public Address[] getAddresses() { return addresses; }
    public void setAddresses(Address[] addresses) { this.addresses = addresses; }
    public SimCard getSimCard() { return simCard; }
    public void setSimCard(SimCard simCard) { this.simCard = simCard; }
    public Equipment getEquipment() { return equipment; }
    public void setEquipment(Equipment equipment) { this.equipment = equipment; }
}
