// Stand-in for the CRM's blacklist EJB interface; standin.toska.BlacklistOperationsBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.model.Customer;

public interface BlacklistOperations {
    /** 0 when the customer is not blacklisted for the channel, otherwise the blacklist reason code. */
    int checkBlacklist(Customer customer, int channel) throws Exception;
}
