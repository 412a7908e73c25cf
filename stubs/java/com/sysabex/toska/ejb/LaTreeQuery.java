// Stand-in for the CRM's large account tree EJB interface; standin.toska.LaTreeQueryBean implements it.
package com.sysabex.toska.ejb;

public interface LaTreeQuery {
    /** The company's main cover (kapak) product; 0 when it has none. */
    int getMainCoverProductIdByCustomerId(long customerId) throws Exception;
}
