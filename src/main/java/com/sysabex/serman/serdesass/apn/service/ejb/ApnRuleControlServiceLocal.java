package com.sysabex.serman.serdesass.apn.service.ejb;

import com.sysabex.serman.serdesass.apn.data.model.ApnRuleControlResponse;

/**
 * Local view of the APN rule control. Keep its signature the same as ApnRuleControlServiceRemote.
 */
public interface ApnRuleControlServiceLocal{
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
