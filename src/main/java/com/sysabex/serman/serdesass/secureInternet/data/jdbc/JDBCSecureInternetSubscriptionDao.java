/*
 * Reads and writes secure internet subscription rows with Spring's JdbcTemplate, over the
 * DataSource given to the constructor. Reads build on two SQL bases. SUBSCRIPTION gives current
 * rows and HISTORY gives change records, and both are turned into SubscriptionDetailsDO by
 * SubscriptionRowMapper, which formats dates as text. Every write goes through change, which wraps
 * the statement in a data-modifying WITH clause. That way the subscription change and its history
 * records go in as one statement. Lines are stored with a "90" prefix, which the mapper strips
 * again.
 */
package com.sysabex.serman.serdesass.secureInternet.data.jdbc;

import com.sysabex.serman.serdesass.secureInternet.data.SecureInternetSubscriptionDao;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionStatusEnum;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;
import tr.com.sysabex.sdp.data.SDPSolutionServiceVariant;

/**
 * SDP subscription data of the secure internet profiles: offers in scme.sdpa_solution_offer,
 * subscriptions in scme.sdpa_subscription (external id "90" + MSISDN) and their changes in
 * scme.sdpa_subscription_history.
 */
public class JDBCSecureInternetSubscriptionDao extends JdbcDaoSupport implements SecureInternetSubscriptionDao {

	/**
	 * Its only placeholder is the external id, and callers append further conditions and an ORDER
	 * BY after it. Description is selected as NULL so the same mapper can read both this query and
	 * HISTORY.
	 */
	private static final String SUBSCRIPTION = "SELECT s.externalid_value, s.catalog_offer_id, s.status_id, s.start_date, s.end_date,"
			+ " s.catalog_service_variant_id, s.subscription_service_variant_id, s.authorized_msisdn, o.name, NULL AS description"
			+ " FROM scme.sdpa_subscription s JOIN scme.sdpa_solution_offer o ON o.catalog_offer_id = s.catalog_offer_id"
			+ " WHERE o.offer_type = 'SECURE_INTERNET' AND s.externalid_value = ?";

	// each history record lasts until the next change of its subscription
	private static final String HISTORY = "SELECT * FROM (SELECT s.externalid_value, s.catalog_offer_id, h.status_id, h.change_date AS start_date,"
			+ " LEAD(h.change_date) OVER (PARTITION BY h.subscription_id ORDER BY h.change_date) AS end_date,"
			+ " s.catalog_service_variant_id, s.subscription_service_variant_id, h.authorized_msisdn, o.name, h.description"
			+ " FROM scme.sdpa_subscription_history h JOIN scme.sdpa_subscription s ON s.subscription_id = h.subscription_id"
			+ " JOIN scme.sdpa_solution_offer o ON o.catalog_offer_id = s.catalog_offer_id"
			+ " WHERE o.offer_type = 'SECURE_INTERNET' AND s.externalid_value = ?) history";

	/**
	 * getJdbcTemplate can only be used once the data source is set.
	 */
	public JDBCSecureInternetSubscriptionDao(DataSource dataSource) {
		setDataSource(dataSource);
	}

	public List<SDPSolutionOffer> getSolutionOffers(boolean withCampaignOffers) {
		// With true, every secure internet offer passes the condition. With false, only rows whose
		// campaign is false pass; a NULL campaign also fails, because NOT NULL is not true.
		return getJdbcTemplate().query("SELECT catalog_offer_id, name, description, catalog_service_variant_id"
				+ " FROM scme.sdpa_solution_offer WHERE offer_type = 'SECURE_INTERNET' AND (? OR NOT campaign)"
				+ " ORDER BY catalog_offer_id", new Object[] { withCampaignOffers }, new RowMapper<SDPSolutionOffer>() {
			public SDPSolutionOffer mapRow(ResultSet rs, int rowNum) throws SQLException {
				SDPSolutionOffer offer = new SDPSolutionOffer();
				offer.setCatalogOfferId(rs.getLong("catalog_offer_id"));
				offer.setName(rs.getString("name"));
				offer.setDescription(rs.getString("description"));
				// Each offer gets exactly one service variant, and that variant carries only its
				// catalog id.
				SDPSolutionServiceVariant variant = new SDPSolutionServiceVariant();
				variant.setCatalogServiceVariantId(rs.getLong("catalog_service_variant_id"));
				offer.setSolutionServiceVariantCollection(new SDPSolutionServiceVariant[] { variant });
				return offer;
			}
		});
	}

	public SubscriptionDetailsDO getCurrentSubscription(String msisdn) {
		// Statuses 1, 2 and 4 count as current. Sorting by subscription_id descending puts the
		// highest id first, and that is the row returned.
		List<SubscriptionDetailsDO> subscriptions = getJdbcTemplate().query(SUBSCRIPTION
				+ " AND s.status_id IN (1, 2, 4) ORDER BY s.subscription_id DESC", new Object[] { "90" + msisdn },
				new SubscriptionRowMapper());
		return subscriptions.isEmpty() ? null : subscriptions.get(0);
	}

	public List<SubscriptionDetailsDO> getHistory(String msisdn, Date from, Date to) {
		// HISTORY is wrapped as a subquery, so LEAD sees all of the line's records before the date
		// filter runs. A record just inside the range therefore still gets its end date from a
		// later change outside it. The first placeholder is the external id inside the subquery,
		// then from and to.
		return getJdbcTemplate().query(HISTORY + " WHERE start_date >= ? AND start_date < ? ORDER BY start_date DESC",
				new Object[] { "90" + msisdn, new Timestamp(from.getTime()), new Timestamp(to.getTime()) },
				new SubscriptionRowMapper());
	}

	public List<SubscriptionDetailsDO> getLastHistory(String msisdn, int count) {
		// LIMIT is bound after the external id, so a count of 10 gives at most the ten newest
		// records.
		return getJdbcTemplate().query(HISTORY + " ORDER BY start_date DESC LIMIT ?", new Object[] { "90" + msisdn, count },
				new SubscriptionRowMapper());
	}

	public int addSubscription(String msisdn, long catalogOfferId, String authorizedMsisdn, String description, String uid) {
		// The new row is built from the offer row, so an offer id that is missing or not
		// SECURE_INTERNET selects nothing and returns 0. The argument order follows the
		// placeholders: the external id, then the authorized number, then the offer id.
		return change("INSERT INTO scme.sdpa_subscription (externalid_value, catalog_offer_id, status_id, start_date,"
				+ " catalog_service_variant_id, authorized_msisdn) SELECT ?, catalog_offer_id, 1, now(), catalog_service_variant_id, ?"
				+ " FROM scme.sdpa_solution_offer WHERE offer_type = 'SECURE_INTERNET' AND catalog_offer_id = ?",
				description, uid, "90" + msisdn, authorizedMsisdn, catalogOfferId);
	}

	public int updateAuthorizedMsisdn(String msisdn, long catalogOfferId, String authorizedMsisdn, String description, String uid) {
		// Only subscriptions in status 1 or 2 are changed. A pending (4) or ended (3) row is left
		// as it is and gives 0.
		return change("UPDATE scme.sdpa_subscription SET authorized_msisdn = ?"
				+ " WHERE externalid_value = ? AND catalog_offer_id = ? AND status_id IN (1, 2)",
				description, uid, authorizedMsisdn, "90" + msisdn, catalogOfferId);
	}

	public int endSubscription(String msisdn, long catalogOfferId, int statusId, String description, String uid) {
		// Every row of the line and offer in exactly the given status is set to 3 with an end
		// date, and each one gets its own history record.
		return change("UPDATE scme.sdpa_subscription SET status_id = 3, end_date = now()"
				+ " WHERE externalid_value = ? AND catalog_offer_id = ? AND status_id = ?",
				description, uid, "90" + msisdn, catalogOfferId, statusId);
	}

	/**
	 * Runs the change of the subscriptions and writes a history record for each subscription changed.
	 */
	private int change(String changeSql, String description, String uid, Object... args) {
		// Description and uid go last because their placeholders follow all of changeSql's. For
		// addSubscription's three args, params has length 5, with description at index 3 and uid
		// at index 4.
		Object[] params = new Object[args.length + 2];
		System.arraycopy(args, 0, params, 0, args.length);
		params[args.length] = description;
		params[args.length + 1] = uid;
		// RETURNING * yields the rows after the change, so history stores the new status and
		// authorized number. The count returned is the number of history rows inserted, which
		// equals the number of subscriptions changed.
		return getJdbcTemplate().update("WITH changed AS (" + changeSql + " RETURNING *)"
				+ " INSERT INTO scme.sdpa_subscription_history (subscription_id, status_id, authorized_msisdn, description, cuser)"
				+ " SELECT subscription_id, status_id, authorized_msisdn, ?, ? FROM changed", params);
	}

	private class SubscriptionRowMapper implements RowMapper<SubscriptionDetailsDO> {
		public SubscriptionDetailsDO mapRow(ResultSet rs, int rowNum) throws SQLException {
			// SimpleDateFormat is not thread-safe, so one is made per row rather than shared.
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			SubscriptionDetailsDO subscription = new SubscriptionDetailsDO();
			// strip the "90" country prefix
			subscription.setGsmNumber(rs.getString("externalid_value").substring(2));
			// The profile id and the catalog offer id are both filled from catalog_offer_id.
			subscription.setProfileID(rs.getLong("catalog_offer_id"));
			subscription.setCatalogOfferId(rs.getLong("catalog_offer_id"));
			subscription.setProfileName(rs.getString("name"));
			subscription.setStatusId(rs.getInt("status_id"));
			// The status name is the name of the first enum constant whose status() equals
			// status_id. When none matches, it is not set.
			for (SubscriptionStatusEnum status : SubscriptionStatusEnum.values()) {
				if (status.status() == rs.getInt("status_id")) {
					subscription.setStatusName(status.name());
					break;
				}
			}
			// A NULL timestamp stays null. end_date is NULL for a subscription that is still open
			// and for the newest history record, where LEAD finds no next change.
			subscription.setStartDate(rs.getTimestamp("start_date") == null ? null : format.format(rs.getTimestamp("start_date")));
			subscription.setEndDate(rs.getTimestamp("end_date") == null ? null : format.format(rs.getTimestamp("end_date")));
			subscription.setCatalogServiceVariantID(rs.getLong("catalog_service_variant_id"));
			subscription.setSubscriptionServiceVariantID(rs.getLong("subscription_service_variant_id"));
			subscription.setAuthorizedMsisdn(rs.getString("authorized_msisdn"));
			// This is always null for SUBSCRIPTION rows, which select NULL AS description.
			subscription.setDescription(rs.getString("description"));
			return subscription;
		}
	}
}
