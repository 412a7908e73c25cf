/*
 * Builds a customer with only the id from ncst and asks BlacklistOperations for its blacklist
 * value on the caller type. That value becomes the result code unchanged, with a fixed text for
 * zero and another for any other value.
 */
package com.sysabex.serman.serdesass.blacklist.service.impl;

import com.sysabex.serman.serdesass.blacklist.service.ejb.CheckCustomerBLwithMSISDNServiceLocal;
import com.sysabex.serman.serdesass.blacklist.service.ejb.CheckCustomerBLwithMSISDNServiceRemote;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.toska.ejb.BlacklistOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.model.Customer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Serves the CheckCustomerBLwithMSISDN EJB views: the blacklist answer for the customer on the
 * caller's channel is the result code, 0 when the customer is not blacklisted.
 */
@Service
public class CheckCustomerBLwithMSISDNServiceImpl implements CheckCustomerBLwithMSISDNServiceLocal,
		CheckCustomerBLwithMSISDNServiceRemote {

	private static final StandardLogger logger = StandardLoggerFactory.getLogger(CheckCustomerBLwithMSISDNServiceImpl.class);

	@Autowired
	private BlacklistOperations blacklistOperations;

	public OperationResult checkCustomerBLwithMSISDNControl(Long ncst, Integer callerType, String dealerCode, String tealeaf,
			String parameter) throws Exception {
		// Every input is logged on entry.
		logger.info("checkCustomerBLwithMSISDNControl ncst:" + ncst + ", callerType:" + callerType + ", dealerCode:" + dealerCode
				+ ", tealeaf:" + tealeaf + ", parameter:" + parameter);
		Customer customer = new Customer();
		// A null ncst throws NullPointerException, and a value outside the int range is truncated
		// by intValue.
		customer.setId(ncst.intValue());
		int blInfo = blacklistOperations.checkBlacklist(customer, callerType);
		if (blInfo == 0)
			return new OperationResult(0, "Müşteri kara listede değil.");
		// A non-zero answer is kept as the code, so a check returning 3 yields code 3.
		return new OperationResult(blInfo, "Müşteri kara listede.");
	}
}
