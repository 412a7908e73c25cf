// Stand-in for the CRM's terminal details of a user's session.
package com.sysabex.toska.model;

import java.io.Serializable;

public class TerminalInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String IPAddress;

    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }
}
