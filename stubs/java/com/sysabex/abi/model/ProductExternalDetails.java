// Stand-in for the order management system's (ABI) model bean: billing and CRM ids of an order product.
package com.sysabex.abi.model;

public class ProductExternalDetails {
    private long bscsContractId;
    private long bscsCustomerId;
    private long crmNcst;

    public long getBscsContractId() { return bscsContractId; }
    public void setBscsContractId(long bscsContractId) { this.bscsContractId = bscsContractId; }
    public long getBscsCustomerId() { return bscsCustomerId; }
    public void setBscsCustomerId(long bscsCustomerId) { this.bscsCustomerId = bscsCustomerId; }
    public long getCrmNcst() { return crmNcst; }
    public void setCrmNcst(long crmNcst) { this.crmNcst = crmNcst; }
}
