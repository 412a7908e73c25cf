// Stand-in for the CRM's GSM line model bean.
package com.sysabex.toska.model;

public class GSM extends Product {
    private static final long serialVersionUID = 1L;
    private String gsmNumber;
    private Contract contract;

    public String getGsmNumber() { return gsmNumber; }
    public void setGsmNumber(String gsmNumber) { this.gsmNumber = gsmNumber; }
    public Contract getContract() { return contract; }
    public void setContract(Contract contract) { this.contract = contract; }
    /** The product definition of the line: the line itself carries its type. */
    public Product getProduct() { return this; }
}
