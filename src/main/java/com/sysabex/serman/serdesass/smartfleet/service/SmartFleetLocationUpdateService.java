/*
 * Contract for one process step keyed by msisdn, user and channel, returning an OperationResult.
 */
package com.sysabex.serman.serdesass.smartfleet.service;

import com.sysabex.toska.model.util.OperationResult;

public interface SmartFleetLocationUpdateService {
	public OperationResult process(String msisdn, String user, String channel) throws Exception;									
}
