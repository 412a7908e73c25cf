// Stand-in for the CRM's AddressOperations EJB interface; standin.toska.AddressOperationsBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.Vector;

public interface AddressOperations {
    /** The product's address usages by usage code; a usage given narrows it to that one. */
    HashMap readProductAddressUsage(Product product, AddressUsage usage, User user) throws ToskaException;

    /** The address the product uses for this usage; null when it has none. */
    StreetAddress getAdressInfoByProductId(long productId, int usage, String addressType) throws ToskaException;

    /** Stores a copy of the address for the customer and gives its new id. */
    int insertAddressInfo(StreetAddress address, Customer customer, User user) throws ToskaException;

    /** Makes each product of the vector use the usage's address for its usage code. */
    void updateProductAddressUsage(Vector products, AddressUsage usage, User user, Object options) throws ToskaException;
}
