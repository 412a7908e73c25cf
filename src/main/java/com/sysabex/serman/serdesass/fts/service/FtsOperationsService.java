/*
 * Service contract for the FTS operations that the JSON controllers call. It covers subscribing a
 * line with three messaging numbers, unassigning a subscription, reading the SDP subscriptions of
 * a number, updating messaging numbers and writing a contact history entry. The activate and
 * deactivate controllers read only the result code: zero means success, and any other code stops
 * their batch.
 */
package com.sysabex.serman.serdesass.fts.service;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.toska.model.User;

public interface FtsOperationsService {
	public OperationResult subscribeForFts(String gsmNo, String uid, String tamCode,
			String msisdn1, String msisdn2, String msisdn3) throws Exception;

	public OperationResult unassignSubscription(String gsmNo, String subStatus,
			String profileId, String uid) throws Exception;

	public void insertContactHistoryLog(String logDesc, User userObj,
			String callStatus, String gsmNo, String callDetail, int ncst)
			throws Exception;

	/**
	 * The product list controller treats a null or empty array as meaning the number has no
	 * subscription yet.
	 */
	public SDPSubscription[] getSDPSubscription(String msisdn) throws Exception;

	public OperationResult updateMessagingMsisdn(String msisdn, String subscriptionId,
			String uid, String contractId, String subscriptionServiceVariantId, String catalogOfferId,
			String msisdn1, String msisdn2, String msisdn3) throws Exception;

}
