// Stand-in for the CRM's NewSubsOperations EJB interface; standin.toska.NewSubsOperationsBean implements it.
package com.sysabex.toska.ejb.csi;

import com.sysabex.toska.exception.ToskaException;

public interface NewSubsOperations {
    /** The customer's root customer code in billing; "" when it has none. */
    String getRootCode(long customerId) throws ToskaException;
}
