// Stand-in for the CRM's AddressOperations EJB interface; standin.toska.AddressOperationsBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.JDBCReturnType;

import java.util.HashMap;
import java.util.Vector;

public interface AddressOperations {
    /** The product's address of this usage, null when it has none; an unknown product raises ORA-20001. */
    StreetAddress getAdressInfoByProductId(long productId, int usage, String inEffect) throws DataAccessException;

    /** Usage (Integer) to AddressUsage of the product; only the given usage when addressUsage is set. */
    HashMap readProductAddressUsage(Product product, AddressUsage addressUsage, User user) throws DataAccessException;

    /** Stores the address for the customer; the new address id. */
    int insertAddressInfo(StreetAddress address, Customer customer, User user) throws DataAccessException;

    /** The address completed in the old format (lines 1-3 and zip code from the codes and names); no
     *  object when the lines get too long, no zip code (and the error) when neither quarter nor village is known. */
    JDBCReturnType completeStreetAddress(StreetAddress address);

    /** Gives each product the address of the usage, in place of the one it had. */
    void updateProductAddressUsage(Vector products, AddressUsage addressUsage, User user, String reason) throws DataAccessException;
}
