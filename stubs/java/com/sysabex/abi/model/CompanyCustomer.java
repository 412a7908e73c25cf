// Stand-in for a company order customer (ABI).
package com.sysabex.abi.model;

public class CompanyCustomer extends Customer {
    private static final long serialVersionUID = 1L;
    private String companyName;
    private String taxNo;

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getTaxNo() { return taxNo; }
    public void setTaxNo(String taxNo) { this.taxNo = taxNo; }
}
