package com.sysabex.serman.serdesass.apn.service.ejb;

import com.sysabex.serman.serdesass.apn.data.model.ApnRuleControlResponse;

/**
 * Remote view of the APN rule control. Keep its signature the same as ApnRuleControlServiceLocal.
 */
public interface ApnRuleControlServiceRemote{
	/**
	 * method for getting APN list ordered by priority and controlled by EKT/ABT rules
	 * @param msisdn
	 * @param userId
	 * @param tamCode
	 * @param customerType
	 * @return
	 */
	public ApnRuleControlResponse getRuleControlApnList(String msisdn, String userId, String tamCode, int customerType) throws Exception;
}
