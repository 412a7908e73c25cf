/*
 * Declares the remote business view of free move subscriptions with the same five methods and
 * signatures as the local interface. Callers on either side therefore see identical lookups by
 * customer id or msisdn and identical add, update and cancel operations.
 */
package com.sysabex.serman.serdesass.freemove.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.freemove.data.model.FreeMoveSubscriptionDO;

import java.util.Date;

public interface FreeMoveServiceRemote {
	FreeMoveSubscriptionDO getSubscriptionDetails(long customerId) throws Exception;
	OperationResult cancelSubscription(long customerId, String userId, String source) throws Exception;
	OperationResult addSubscription(long customerId, String globalId, Date subscriptionStartDate, Date subscriptionEndDate, 
			String userId, String source) throws Exception;
	OperationResult updateSubscription(long customerId, String globalId, Date subscriptionStartDate, Date subscriptionEndDate,
		 int status, String userId, String source) throws Exception;
	FreeMoveSubscriptionDO getFreeMoveSubscriptionDetails(String msisdn) throws Exception;
}
