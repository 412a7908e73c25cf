// Stand-in for the CRM's web-service bean of a person authorized on a subscription.
package com.sysabex.toska.model;

import java.io.Serializable;

public class WSAuthorizedPerson implements Serializable {
    private static final long serialVersionUID = 1L;
}
