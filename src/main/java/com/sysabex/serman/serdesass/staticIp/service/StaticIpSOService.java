/*
 * Contract for static IP service orders: subscribe, validate and unsubscribe an msisdn for an
 * offer id, each answering with an OperationResult or throwing Exception.
 */
package com.sysabex.serman.serdesass.staticIp.service;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface StaticIpSOService {

	public OperationResult subscribeForStaticIp(String msisdn, String offerId, String userId, String channelId) throws Exception;

	public OperationResult validateSubscription(String msisdn, String offerId) throws Exception;
	
	public OperationResult unsubscribeForStaticIp(String msisdn, String offerId, String userId) throws Exception;
	
}
