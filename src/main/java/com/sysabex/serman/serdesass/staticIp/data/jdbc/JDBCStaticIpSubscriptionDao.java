/*
 * Keeps each line's subscription rows for static IP offers through Spring's JdbcTemplate. Every
 * statement prefixes the msisdn with "90", so callers pass the number without it.
 */
package com.sysabex.serman.serdesass.staticIp.data.jdbc;

import com.sysabex.serman.serdesass.staticIp.data.StaticIpSubscriptionDao;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * The lines' subscriptions to the static IP catalog offers in scme.sdpa_subscription, where a line
 * is stored with the "90" country prefix; status 1 is active and 3 ended.
 */
public class JDBCStaticIpSubscriptionDao extends JdbcDaoSupport implements StaticIpSubscriptionDao {

	@Override
	public void subscribe(String msisdn, String offerId, String userId, String channelId) {
		// The update runs first so a line that had the offer reuses its row. Every matching row,
		// whatever its status, becomes active from today with its end date cleared.
		int updated = getJdbcTemplate().update("UPDATE scme.sdpa_subscription"
				+ " SET status_id = 1, start_date = CURRENT_DATE, end_date = NULL, entry_user = ?, channel_id = ?"
				+ " WHERE externalid_value = ? AND catalog_offer_id = ?", userId, channelId, "90" + msisdn, offerId);
		// Zero updated rows means the pair was never stored, so a new active row is inserted, with
		// end_date left unset.
		if (updated == 0)
			getJdbcTemplate().update("INSERT INTO scme.sdpa_subscription"
					+ " (externalid_value, catalog_offer_id, status_id, start_date, entry_user, channel_id)"
					+ " VALUES (?, ?, 1, CURRENT_DATE, ?, ?)", "90" + msisdn, offerId, userId, channelId);
	}

	@Override
	public int unsubscribe(String msisdn, String offerId, String userId) {
		// The status filter leaves ended rows and their end dates alone. A second call for the
		// same pair therefore returns 0.
		return getJdbcTemplate().update("UPDATE scme.sdpa_subscription"
				+ " SET status_id = 3, end_date = CURRENT_DATE, entry_user = ?"
				+ " WHERE externalid_value = ? AND catalog_offer_id = ? AND status_id <> 3", userId, "90" + msisdn, offerId);
	}
}
