package com.sysabex.serman.serdesass.galata.service;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.galata.data.model.Header;

/**
 * Entry points for Galata APN operations. The OperationResult codes follow those set in
 * GalataOperationsUtil, where 0 means success and negative values mean failure.
 */
public interface GalataService {

	/**
	 * 
	 * Check for customer subscription of APN and other eligibility rules.
	 *
	 * @param header request header
	 * @param msisdn subscriber msisdn
	 * @param apnType apn type
	 */
	OperationResult checkApn(Header header, String msisdn, String apnType) throws Exception;

	/**
	 * 
	 * Send specified setting for given apn type to given msisdn.
	 *
	 * @param header request header
	 * @param msisdn subscriber msisdn
	 * @param apnType apn type
	 */
	OperationResult sendSetting(Header header, String msisdn, String apnType) throws Exception;
	
}
