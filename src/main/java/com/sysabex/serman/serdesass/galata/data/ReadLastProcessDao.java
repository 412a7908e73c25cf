/*
 * Contract for fetching the latest process record by number, APN and status.
 */
package com.sysabex.serman.serdesass.galata.data;

import java.util.Map;

public interface ReadLastProcessDao {
	public Map<String, Object> execute(String p_msisdn, String p_apnName, String p_status);
}
