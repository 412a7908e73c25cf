/*
 * Contract for one check on a Product; MobileWalletServiceQueryController redirects to the search
 * page when it returns false.
 */
package com.sysabex.serman.serdesass.mobileWallet.validation.service;

import com.sysabex.toska.model.Product;

public interface TeaWaitingOperationValidationService {
	
	boolean validate (Product product) throws Exception;	

}
