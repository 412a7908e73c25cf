/*
 * Remote interface with the same checkCustomerBLwithMSISDNControl signature, so remote callers get
 * the same OperationResult-returning check.
 */
package com.sysabex.serman.serdesass.blacklist.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface CheckCustomerBLwithMSISDNServiceRemote {


	OperationResult checkCustomerBLwithMSISDNControl(Long ncst,
			Integer callerType, String dealerCode, String tealeaf,
			String parameter) throws Exception;

}
