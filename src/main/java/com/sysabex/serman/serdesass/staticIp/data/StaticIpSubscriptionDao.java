package com.sysabex.serman.serdesass.staticIp.data;

/**
 * msisdn is given without the country prefix; the stored form carries it.
 */
public interface StaticIpSubscriptionDao {

	/**
	 * Subscribes the line to the catalog offer as active; a line that had the offer before gets
	 * it again.
	 */
	public void subscribe(String msisdn, String offerId, String userId, String channelId);

	/**
	 * Ends the line's live subscription to the catalog offer and returns how many were ended.
	 */
	public int unsubscribe(String msisdn, String offerId, String userId);
}
