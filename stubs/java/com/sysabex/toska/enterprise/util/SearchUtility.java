// Stand-in for the CRM platform's product search: reads lines from the CRM stand-in database.
package com.sysabex.toska.enterprise.util;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import standin.CrmDatabase;

public class SearchUtility {

    /** The line with this MSISDN, with its customer; null for an unknown number. */
    public static Product getProductByMSISDN(String msisdn) {
        return CrmDatabase.findLine(msisdn);
    }

    /** All lines of the customer (UnifiedGSM); the product id is the selected line the CRM cached the list for. */
    public static Vector getProductListAtSessionOrCache(Customer customer, int nprd) {
        return CrmDatabase.findLines(customer);
    }

    /** The customer's details (a CompanyCustomer or PersonalCustomer) read by its id; null for an unknown id. */
    public static Customer readCustomerInfo(Customer customer, HttpServletRequest request) {
        return CrmDatabase.findCustomer(customer.getId());
    }
}
