// Stand-in for the CRM and billing ids of an order product (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class ProductExternalDetails implements Serializable {
    private static final long serialVersionUID = 1L;
    private long crmNcst;
    private long crmNprd;
    private long bscsContractId;
    private long bscsCustomerId;

    public long getCrmNcst() { return crmNcst; }
    public void setCrmNcst(long crmNcst) { this.crmNcst = crmNcst; }
    public long getCrmNprd() { return crmNprd; }
    public void setCrmNprd(long crmNprd) { this.crmNprd = crmNprd; }
    public long getBscsContractId() { return bscsContractId; }
    public void setBscsContractId(long bscsContractId) { this.bscsContractId = bscsContractId; }
    public long getBscsCustomerId() { return bscsCustomerId; }
    public void setBscsCustomerId(long bscsCustomerId) { this.bscsCustomerId = bscsCustomerId; }
}
