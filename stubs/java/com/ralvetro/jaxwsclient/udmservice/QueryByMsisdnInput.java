// Stand-in for the generated request bean of the UDM web service's udmQueryByMSISDN.
package com.ralvetro.jaxwsclient.udmservice;

import java.util.ArrayList;
import java.util.List;

public class QueryByMsisdnInput {
    private Header header;
    private List<Long> msisdn = new ArrayList<Long>();
    private List<Integer> deviceAttributeNumber = new ArrayList<Integer>();
    private Boolean history;

    public Header getHeader() { return header; }
    public void setHeader(Header header) { this.header = header; }
    public List<Long> getMsisdn() { return msisdn; }
    public List<Integer> getDeviceAttributeNumber() { return deviceAttributeNumber; }
    public Boolean getHistory() { return history; }
    public void setHistory(Boolean history) { this.history = history; }
}
