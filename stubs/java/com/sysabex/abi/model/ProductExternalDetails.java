// Stand-in for the order management (ABI) model bean ProductExternalDetails.
package com.sysabex.abi.model;

public class ProductExternalDetails {
    private long bscsContractId;
    private long bscsCustomerId;
    private long crmNcst;
    private long crmNprd;

    public long getBscsContractId() { return bscsContractId; }
    public void setBscsContractId(long bscsContractId) { this.bscsContractId = bscsContractId; }
    public long getBscsCustomerId() { return bscsCustomerId; }
    public void setBscsCustomerId(long bscsCustomerId) { this.bscsCustomerId = bscsCustomerId; }
    public long getCrmNcst() { return crmNcst; }
    public void setCrmNcst(long crmNcst) { this.crmNcst = crmNcst; }
    public long getCrmNprd() { return crmNprd; }
    public void setCrmNprd(long crmNprd) { this.crmNprd = crmNprd; }
}
