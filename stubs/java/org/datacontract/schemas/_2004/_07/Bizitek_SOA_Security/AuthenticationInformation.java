// Stand-in for the PRM security service's data contract: the ticket of an authenticated session.
package org.datacontract.schemas._2004._07.Bizitek_SOA_Security;

import java.io.Serializable;

public class AuthenticationInformation implements Serializable {
    private static final long serialVersionUID = 1L;
}
