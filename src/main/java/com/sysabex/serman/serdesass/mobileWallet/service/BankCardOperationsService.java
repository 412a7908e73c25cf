/*
 * Contract with one call, which takes an AddBankCardRequest and returns its WSResponseHeader and
 * declares no checked exceptions.
 */
package com.sysabex.serman.serdesass.mobileWallet.service;

import com.ralvara.mfs.mno.AddBankCardRequest;
import com.ralvara.mfs.mno.WSResponseHeader;

public interface BankCardOperationsService {
	
	public WSResponseHeader addBankCard(AddBankCardRequest request);

}
