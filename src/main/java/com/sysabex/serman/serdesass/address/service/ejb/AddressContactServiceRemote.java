/*
 * Declares the remote contract for the address contact update. It has the same single operation
 * and signature as the local contract, so local and remote callers invoke it the same way.
 */
package com.sysabex.serman.serdesass.address.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface AddressContactServiceRemote {

    public OperationResult addressContactUpdate(Long customerNumber, Integer addressType, Integer cityId, String addressLine, String municipality, String city, String postalCode,
                                                String countryName) throws Exception;

}
