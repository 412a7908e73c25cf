/*
 * Declares the local contract for updating a customer's address contact. The caller passes the
 * customer number, address type, city id, address text, municipality, city, postal code and
 * country, and gets back an OperationResult or an exception.
 */
package com.sysabex.serman.serdesass.address.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface AddressContactServiceLocal {

    public OperationResult addressContactUpdate(Long customerNumber, Integer addressType, Integer cityId, String addressLine, String municipality, String city, String postalCode,
                                                String countryName) throws Exception;
}
