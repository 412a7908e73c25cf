// Stand-in for the CRM platform's address helper: the cities of the address reference EJB.
package com.sysabex.toska.enterprise.util;

import com.sysabex.toska.ejb.AddressReference;

import java.util.List;

import standin.CrmDatabase;

public class AddressUtility {
    /** AddressUnit elements. */
    public static List getCityList() {
        return CrmDatabase.context().getBean(AddressReference.class).getCities();
    }
}
