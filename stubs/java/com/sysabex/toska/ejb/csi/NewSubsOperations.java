// Stand-in for the CRM's NewSubsOperations EJB interface; standin.toska.NewSubsOperationsBean implements it.
package com.sysabex.toska.ejb.csi;

import com.sysabex.toska.exception.ToskaException;

public interface NewSubsOperations {
    /** The billing root customer code of a company; null when it has none. */
    String getRootCode(long customerId) throws ToskaException;
}
