// Stand-in for the order management system's (ABI) model bean: product of an order (base of the product kinds).
package com.sysabex.abi.model;

public class Product {
    private long gsmno;
    private String staticIp;
    private SimCard simCard;
    private ProductExternalDetails productExternalDetails;

    public long getGsmno() { return gsmno; }
    public void setGsmno(long gsmno) { this.gsmno = gsmno; }
    public String getStaticIp() { return staticIp; }
    public void setStaticIp(String staticIp) { this.staticIp = staticIp; }
    public SimCard getSimCard() { return simCard; }
    public void setSimCard(SimCard simCard) { this.simCard = simCard; }
    public ProductExternalDetails getProductExternalDetails() { return productExternalDetails; }
    public void setProductExternalDetails(ProductExternalDetails productExternalDetails) { this.productExternalDetails = productExternalDetails; }
}
