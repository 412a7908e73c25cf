/*
 * Local EJB view with the same three operations as InternationalCallService: on/off switching that
 * returns an OperationResult, and two lookups that return integer barring lists; here
 * getBarringStatusByCategory declares only Exception.
 */
package com.sysabex.serman.serdesass.internationalcall.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.internationalcall.data.model.InternationalCallOnOffParameter;
import com.sysabex.toska.enterprise.exception.BusinessException;

import java.util.List;

public interface InternationalCallServiceLocal {
	
	
	OperationResult internationalCallOnOff(InternationalCallOnOffParameter internationalCallOnOffParameter) throws Exception;
	
	List<Integer> getInternationCallBarringList(long contractId, String msisdn) throws BusinessException, Exception;

	List<Integer> getBarringStatusByCategory(long contractId, String msisdn) throws Exception;
}
