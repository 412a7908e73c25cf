package com.sysabex.serman.serdesass.staticIp.service;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface StaticIpSOService {

	public OperationResult subscribeForStaticIp(String userMsisdnStr, String channelId, String soToken, String orderId) throws Exception;

	public OperationResult validateSubscription(String msisdn, String offerId) throws Exception;
	
	public OperationResult unsubscribeForStaticIp(String userMsisdnString, String orderId, String soToken) throws Exception;
	
}
