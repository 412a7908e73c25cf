/*
 * Contract for fetching a transaction id for an APN name and number.
 */
package com.sysabex.serman.serdesass.galata.data;

import java.util.Map;

public interface ReadTrxIdDao {
	public Map<String, Object> execute(String p_apnName, String p_msisdn);
}
