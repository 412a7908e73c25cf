// Stand-in for the order management (ABI) model bean ProductExternalDetails.
package com.sysabex.abi.model;

public class ProductExternalDetails {
    private Long bscsContractId;
    private Long bscsCustomerId;
    private Long crmNcst;
    private Long crmNprd;

    public Long getBscsContractId() { return bscsContractId; }
    public void setBscsContractId(Long bscsContractId) { this.bscsContractId = bscsContractId; }
    public Long getBscsCustomerId() { return bscsCustomerId; }
    public void setBscsCustomerId(Long bscsCustomerId) { this.bscsCustomerId = bscsCustomerId; }
    public Long getCrmNcst() { return crmNcst; }
    public void setCrmNcst(Long crmNcst) { this.crmNcst = crmNcst; }
    public Long getCrmNprd() { return crmNprd; }
    public void setCrmNprd(Long crmNprd) { this.crmNprd = crmNprd; }
}
