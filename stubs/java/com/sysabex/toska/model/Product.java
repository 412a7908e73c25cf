// Stand-in for the CRM's product (line) model bean.
package com.sysabex.toska.model;

import java.io.Serializable;

public class Product implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private Customer customer;
    private int type;
    private int status;
    private int paymentType;
    private int baseType;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getPaymentType() { return paymentType; }
    public void setPaymentType(int paymentType) { this.paymentType = paymentType; }
    public int getBaseType() { return baseType; }
    public void setBaseType(int baseType) { this.baseType = baseType; }
}
