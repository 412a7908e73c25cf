// Stand-in for the CRM's new subscription EJB interface; standin.toska.NewSubsOperationsBean implements it.
package com.sysabex.toska.ejb.csi;

public interface NewSubsOperations {
    /** The customer's root customer code in billing; "" when it has none. */
    String getRootCode(long customerId) throws Exception;
}
