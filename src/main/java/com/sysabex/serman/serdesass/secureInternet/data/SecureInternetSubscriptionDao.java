package com.sysabex.serman.serdesass.secureInternet.data;

import java.util.Date;
import java.util.List;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

/**
 * Secure internet profiles, subscriptions and their history as the SDP keeps them (SCME schema).
 * Every change of a subscription also writes a history record with its description and user.
 */
public interface SecureInternetSubscriptionDao {

	/**
	 * The secure internet profile offers; campaign offers only when withCampaignOffers is true.
	 */
	public List<SDPSolutionOffer> getSolutionOffers(boolean withCampaignOffers);

	/**
	 * The line's newest active, suspended or pending profile subscription; null when there is none.
	 */
	public SubscriptionDetailsDO getCurrentSubscription(String msisdn);

	/**
	 * History records of the line that start on or after from and before to, newest first.
	 */
	public List<SubscriptionDetailsDO> getHistory(String msisdn, Date from, Date to);

	/**
	 * The line's newest history records, at most count of them.
	 */
	public List<SubscriptionDetailsDO> getLastHistory(String msisdn, int count);

	/**
	 * Subscribes the line to the profile offer, active from now; returns the number of
	 * subscriptions made (0 for an unknown offer).
	 */
	public int addSubscription(String msisdn, long catalogOfferId, String authorizedMsisdn, String description, String uid);

	/**
	 * Sets the authorized number of the line's active or suspended subscription to the offer;
	 * returns the number of subscriptions changed.
	 */
	public int updateAuthorizedMsisdn(String msisdn, long catalogOfferId, String authorizedMsisdn, String description, String uid);

	/**
	 * Ends the line's subscription to the offer that is in the given status; returns the number of
	 * subscriptions ended.
	 */
	public int endSubscription(String msisdn, long catalogOfferId, int statusId, String description, String uid);
}
