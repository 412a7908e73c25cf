// Stand-in for the CRM's company customer model bean.
package com.sysabex.toska.model;

public class CompanyCustomer extends Customer {
    private static final long serialVersionUID = 1L;
    private CompanyInfo companyInfo = new CompanyInfo();
    private short type;
    private short status;

    public CompanyInfo getCompanyInfo() { return companyInfo; }
    public void setCompanyInfo(CompanyInfo companyInfo) { this.companyInfo = companyInfo; }
    public short getType() { return type; }
    public void setType(short type) { this.type = type; }
    public short getStatus() { return status; }
    public void setStatus(short status) { this.status = status; }
}
