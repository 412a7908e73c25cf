package com.sysabex.serman.serdesass.data.model;

import java.io.Serializable;

/**
 * Header of a call from another system: the line it is about and the user who makes it.
 */
public class Header implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The line is looked up by this msisdn.
     */
    private String msisdn;
    /**
     * Passed on to UCAPI and BSCS as the username.
     */
    private String userID;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
