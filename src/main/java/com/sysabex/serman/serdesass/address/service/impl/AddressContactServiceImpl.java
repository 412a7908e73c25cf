/*
 * Builds a street address from the caller's fields, stores it for the customer through
 * AddressOperations, and then sets the given address usage on the customer's product list to the
 * new address. The product lookup also serves as the customer check. An empty list ends the call
 * with code 1 before anything is written.
 */
package com.sysabex.serman.serdesass.address.service.impl;

import com.sysabex.serman.serdesass.address.service.ejb.AddressContactServiceLocal;
import com.sysabex.serman.serdesass.address.service.ejb.AddressContactServiceRemote;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;

import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Serves the AddressContact EJB views: the customer's address of a type (an address usage) becomes
 * the given one on all the customer's products. Result code 0 for success, 1 for an unknown
 * customer.
 */
@Service
public class AddressContactServiceImpl implements AddressContactServiceLocal, AddressContactServiceRemote {

	@Autowired
	private AddressOperations addressOperations;

	public OperationResult addressContactUpdate(Long customerNumber, Integer addressType, Integer cityId, String addressLine,
			String municipality, String city, String postalCode, String countryName) throws Exception {
		Customer customer = new Customer();
		// Only the id is set on this customer. A Long outside the int range is truncated by
		// intValue, and a null customerNumber throws NullPointerException.
		customer.setId(customerNumber.intValue());
		// The whole product list found here is later passed to updateProductAddressUsage, so the
		// lookup decides which products get the new address.
		Vector products = SearchUtility.getProductListAtSessionOrCache(customer, 0);
		if (products.isEmpty())
			return new OperationResult(1, "Müşteri veya ürünü bulunamadı: " + customerNumber);

		StreetAddress address = new StreetAddress();
		address.setCityCode(cityId);
		address.setAddress1(addressLine);
		address.setAddress2(municipality);
		// City and country share one field, so city "Ankara" and country "Türkiye" become "Ankara
		// / Türkiye", while the municipality goes to address2.
		address.setAddress3(city + " / " + countryName);
		address.setZipCode(postalCode);
		User user = new User("SerDesAss", 40);
		// The id returned by insertAddressInfo is set on the address before it goes into the
		// usage, so the product update refers to the stored address.
		address.setId(addressOperations.insertAddressInfo(address, customer, user));
		AddressUsage addressUsage = new AddressUsage();
		addressUsage.setUsage(addressType);
		addressUsage.setAddressInfo(address);
		addressOperations.updateProductAddressUsage(products, addressUsage, user, null);
		return new OperationResult(0, "Adres güncellendi.");
	}
}
