/*
 * Local interface for a blacklist check on a customer, by ncst and caller details, returning an
 * OperationResult.
 */
package com.sysabex.serman.serdesass.blacklist.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface CheckCustomerBLwithMSISDNServiceLocal {

	OperationResult checkCustomerBLwithMSISDNControl(Long ncst, Integer callerType, String dealerCode, String tealeaf, String parameter) throws Exception;
}
