// Stand-in for the CRM's CustomerProductQuery EJB interface; standin.toska.CustomerProductQueryBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

import java.util.Vector;

public interface CustomerProductQuery {
    /** The customer's line with this MSISDN; null when the number is not the customer's. */
    Product getProductOfMSISDN(Customer customer, String msisdn);

    /** All lines of the customer (GSM beans), whatever their status. */
    Vector getCustomerProducts(Customer customer, Integer applicationId);
}
