// Stand-in for the CRM's BlacklistOperations EJB interface; standin.toska.BlacklistOperationsBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.model.Customer;

public interface BlacklistOperations {
    /** 0 when the customer is not in the blacklist, otherwise -4. */
    int checkBlacklist(Customer customer, int channel);
}
