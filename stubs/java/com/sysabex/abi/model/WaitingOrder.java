// Stand-in for the order management (ABI) model bean WaitingOrder.
package com.sysabex.abi.model;

public class WaitingOrder {
    private String msisdn;
    private OrderType[] orderTypes;

    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
    public OrderType[] getOrderTypes() { return orderTypes; }
    public void setOrderTypes(OrderType[] orderTypes) { this.orderTypes = orderTypes; }
}
