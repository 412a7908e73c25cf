// Stand-in for the generated bean of the SDP asynchronous data model: the order's header.
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class TSOheader {
    private String MSISDN;
    private String orderId;
    private int priority;

    public String getMSISDN() { return MSISDN; }
    public void setMSISDN(String MSISDN) { this.MSISDN = MSISDN; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
}
