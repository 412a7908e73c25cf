// Stand-in for the PRM security service's data contract: the ticket of an authenticated session.
package org.datacontract.schemas._2004._07.Bizitek_SOA_Security;

import java.io.Serializable;
import java.util.Date;

public class AuthenticationInformation implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ticket;
    private Date expireDate;

    public String getTicket() { return ticket; }
    public void setTicket(String ticket) { this.ticket = ticket; }
    public Date getExpireDate() { return expireDate; }
    public void setExpireDate(Date expireDate) { this.expireDate = expireDate; }
}
