// Stand-in for the CRM's CustomerProductQuery EJB interface; standin.toska.CustomerProductQueryBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

public interface CustomerProductQuery {
    /** The customer's line with this MSISDN; null when the number is not the customer's. */
    Product getProductOfMSISDN(Customer customer, String msisdn);
}
