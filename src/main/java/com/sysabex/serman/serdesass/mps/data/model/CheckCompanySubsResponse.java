/*
 * Carries the outcome of a company subscription check as three ints: a subscriptionStatus, the
 * same ncst field that CheckCompanySubsRequest has, and an ncompid. Any field never set reads as
 * 0, so a real 0 cannot be told apart from an absent value.
 */
package com.sysabex.serman.serdesass.mps.data.model;

public class CheckCompanySubsResponse {
    private int subscriptionStatus;
    private int ncst;
    private int ncompid;

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public int getNcst() {
        return ncst;
    }

    public void setNcst(int ncst) {
        this.ncst = ncst;
    }

    public int getNcompid() {
        return ncompid;
    }

    public void setNcompid(int ncompid) {
        this.ncompid = ncompid;
    }

    @Override
    public String toString() {
        return "CheckCompanySubsResponse [subscriptionStatus=" + subscriptionStatus +
                ", ncst=" + ncst + ", ncompid=" + ncompid + "]";
    }
}
