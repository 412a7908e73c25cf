/*
 * Business contract for international calling: switching it on or off from a parameter object, and
 * reading barring type codes for a contract and msisdn, returned as integer lists.
 */
package com.sysabex.serman.serdesass.internationalcall.service;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.internationalcall.data.model.InternationalCallOnOffParameter;
import com.sysabex.toska.enterprise.exception.BusinessException;

import java.util.List;

public interface InternationalCallService {

	OperationResult internationalCallOnOff(InternationalCallOnOffParameter internationalCallOnOffParameter) throws Exception;

	List<Integer> getInternationCallBarringList(long contractId, String msisdn) throws BusinessException, Exception;
	
	List<Integer> getBarringStatusByCategory(long contractId, String msisdn) throws BusinessException, Exception;
	
}
