/*
 * Holds the inputs for a company subscription check: an msisdn plus the nprd and ncst numbers,
 * with the calling user and an int channel. Unset int fields stay 0.
 */
package com.sysabex.serman.serdesass.mps.data.model;

public class CheckCompanySubsRequest {
    private String msisdn;
    private int nprd;
    private int ncst;
    private String user;
    /**
     * channel is an int here, unlike the String channel of MPSOperationsRequest.
     */
    private int channel;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public int getNprd() {
        return nprd;
    }

    public void setNprd(int nprd) {
        this.nprd = nprd;
    }

    public int getNcst() {
        return ncst;
    }

    public void setNcst(int ncst) {
        this.ncst = ncst;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Prints all five fields, including user, for logging.
     */
    @Override
    public String toString() {
        return "CheckCompanySubsRequest [msisdn=" + msisdn + ", nprd=" + nprd + ", ncst=" + ncst +
                ", user=" + user + ", channel=" + channel + "]";
    }
}
