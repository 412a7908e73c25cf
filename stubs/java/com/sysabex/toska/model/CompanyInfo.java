// Stand-in for the CRM's company details bean of a company customer.
package com.sysabex.toska.model;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String taxNo;
    private String taxOffice;
    private int tradeArea;
    private int tradeSector;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTaxNo() { return taxNo; }
    public void setTaxNo(String taxNo) { this.taxNo = taxNo; }
    public String getTaxOffice() { return taxOffice; }
    public void setTaxOffice(String taxOffice) { this.taxOffice = taxOffice; }
    public int getTradeArea() { return tradeArea; }
    public void setTradeArea(int tradeArea) { this.tradeArea = tradeArea; }
    public int getTradeSector() { return tradeSector; }
    public void setTradeSector(int tradeSector) { this.tradeSector = tradeSector; }
}
