// Stand-in for the CRM's AddressOperations EJB interface; standin.toska.AddressOperationsBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.Vector;

public interface AddressOperations {
    /** The product's address usages (AddressUsage by usage code); the given usage is not used here. */
    HashMap readProductAddressUsage(Product product, AddressUsage addressUsage, User user) throws Exception;

    /** The address the product uses for this usage code; null when there is none. */
    StreetAddress getAdressInfoByProductId(long productId, int usage, String status) throws Exception;

    /** Stores the address as a new address of the customer; its new id. */
    int insertAddressInfo(StreetAddress address, Customer customer, User user) throws Exception;

    /** Lets every product of the vector use the usage's address for the usage's code. */
    void updateProductAddressUsage(Vector products, AddressUsage usage, User user, Object transaction) throws Exception;
}
