// Stand-in for the order management system's (ABI) model bean: company customer of an order.
package com.sysabex.abi.model;

public class CompanyCustomer extends Customer {
    private String companyName;
    private String taxNo;

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getTaxNo() { return taxNo; }
    public void setTaxNo(String taxNo) { this.taxNo = taxNo; }
}
