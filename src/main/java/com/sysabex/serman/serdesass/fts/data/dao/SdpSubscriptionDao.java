package com.sysabex.serman.serdesass.fts.data.dao;

import com.accenture.www.assets.sdp.schema.SDPSubscription;

import java.util.List;

/**
 * SDP subscriptions of lines to one catalog service variant (FTS: CRM parameter 997).
 */
public interface SdpSubscriptionDao {

	/** The line's active subscriptions to the service variant; empty when it has none. */
	List<SDPSubscription> selectActiveSubscriptions(String msisdn, long catalogServiceVariantId);

	/** Subscribes the line to the variant's catalog offer; 0 when the catalog has no such variant. */
	int insertSubscription(String msisdn, long catalogServiceVariantId, String ownerAccountId, String uid,
			String tamCode, String msisdn1, String msisdn2, String msisdn3);

	/** Ends the line's active subscriptions to the variant; how many it ended. */
	int deactivateSubscriptions(String msisdn, long catalogServiceVariantId, String uid);

	/** Sets the messaging numbers of an active subscription; 0 when no subscription has these ids. */
	int updateMessagingMsisdn(String msisdn, long subscriptionId, String ownerAccountId,
			long subscriptionServiceVariantId, long catalogOfferId, String uid, String msisdn1,
			String msisdn2, String msisdn3);
}
