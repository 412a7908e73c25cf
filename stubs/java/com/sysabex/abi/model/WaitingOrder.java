// Stand-in for a line's waiting orders that block a new order (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class WaitingOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msisdn;
    private OrderType[] orderTypes;

    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
    public OrderType[] getOrderTypes() { return orderTypes; }
    public void setOrderTypes(OrderType[] orderTypes) { this.orderTypes = orderTypes; }
}
