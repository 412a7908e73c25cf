/*
 * Reads and writes the SUBSCRIPTION table through SimpleJdbcTemplate with positional parameters.
 * The select maps each row into the SDP's nested subscription objects. The three writes return
 * affected row counts, and the service treats a count of zero as failure. Status 1 marks an active
 * subscription, and deactivation moves it to 3 with an end time.
 */
package com.sysabex.serman.serdesass.fts.data.dao.jdbc;

import com.accenture.www.assets.sdp.schema.Attribute;
import com.accenture.www.assets.sdp.schema.Profile;
import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.accenture.www.assets.sdp.schema.SubscriptionOffer;
import com.accenture.www.assets.sdp.schema.SubscriptionServiceVariant;
import com.sysabex.serman.serdesass.fts.data.dao.SdpSubscriptionDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

public class JDBCSdpSubscriptionDao implements SdpSubscriptionDao {

	/**
	 * Only rows with status 1 are returned, ordered by ID so repeated calls list subscriptions in
	 * the same order.
	 */
	private static final String SELECT_ACTIVE_SUBSCRIPTIONS = "SELECT * FROM SUBSCRIPTION WHERE MSISDN = ? "
			+ "AND CATALOG_SERVICE_VARIANT_ID = ? AND STATUS_ID = 1 ORDER BY ID";

	/**
	 * The INSERT ... SELECT copies the offer id and the variant id from the catalog row. If no
	 * catalog row has the given id, nothing is inserted and the count is 0.
	 */
	private static final String INSERT_SUBSCRIPTION = "INSERT INTO SUBSCRIPTION (MSISDN, CATALOG_OFFER_ID, "
			+ "CATALOG_SERVICE_VARIANT_ID, OWNER_ACCOUNT_ID, CUSER, CTAMCODE, MESSAGING_MSISDN_1, MESSAGING_MSISDN_2, "
			+ "MESSAGING_MSISDN_3) SELECT ?, CATALOG_OFFER_ID, ID, ?, ?, ?, ?, ?, ? FROM CATALOG_SERVICE_VARIANT WHERE ID = ?";

	/**
	 * Ends every active row of the line for the variant at once, so duplicates all close. The
	 * count says how many rows were ended.
	 */
	private static final String DEACTIVATE_SUBSCRIPTIONS = "UPDATE SUBSCRIPTION SET STATUS_ID = 3, DEND = NOW(), "
			+ "CUSER = ? WHERE MSISDN = ? AND CATALOG_SERVICE_VARIANT_ID = ? AND STATUS_ID = 1";

	/**
	 * Every key must match an active row, so a stale id, a wrong owner or an already ended
	 * subscription updates nothing and returns 0.
	 */
	private static final String UPDATE_MESSAGING_MSISDN = "UPDATE SUBSCRIPTION SET MESSAGING_MSISDN_1 = ?, "
			+ "MESSAGING_MSISDN_2 = ?, MESSAGING_MSISDN_3 = ?, CUSER = ? WHERE MSISDN = ? AND ID = ? AND OWNER_ACCOUNT_ID = ? "
			+ "AND SERVICE_VARIANT_ID = ? AND CATALOG_OFFER_ID = ? AND STATUS_ID = 1";

	private SimpleJdbcTemplate jdbcTemplate;

	public JDBCSdpSubscriptionDao(DataSource dataSource) {
		this.jdbcTemplate = new SimpleJdbcTemplate(dataSource);
	}

	public List<SDPSubscription> selectActiveSubscriptions(String msisdn, long catalogServiceVariantId) {
		return jdbcTemplate.query(SELECT_ACTIVE_SUBSCRIPTIONS, new SDPSubscriptionRowMapper(), msisdn,
				catalogServiceVariantId);
	}

	public int insertSubscription(String msisdn, long catalogServiceVariantId, String ownerAccountId, String uid,
			String tamCode, String msisdn1, String msisdn2, String msisdn3) {
		// Arguments follow the placeholder order, not the method signature: msisdn, then the six
		// selected values, then the variant id bound in the WHERE clause.
		return jdbcTemplate.update(INSERT_SUBSCRIPTION, msisdn, ownerAccountId, uid, tamCode, msisdn1, msisdn2,
				msisdn3, catalogServiceVariantId);
	}

	public int deactivateSubscriptions(String msisdn, long catalogServiceVariantId, String uid) {
		// uid is bound first because CUSER = ? comes before the WHERE placeholders.
		return jdbcTemplate.update(DEACTIVATE_SUBSCRIPTIONS, uid, msisdn, catalogServiceVariantId);
	}

	public int updateMessagingMsisdn(String msisdn, long subscriptionId, String ownerAccountId,
			long subscriptionServiceVariantId, long catalogOfferId, String uid, String msisdn1,
			String msisdn2, String msisdn3) {
		// The three numbers and uid fill the SET clause, and the rest fill the WHERE clause in
		// column order.
		return jdbcTemplate.update(UPDATE_MESSAGING_MSISDN, msisdn1, msisdn2, msisdn3, uid, msisdn,
				subscriptionId, ownerAccountId, subscriptionServiceVariantId, catalogOfferId);
	}

	/**
	 * One subscription row as the SDP hands it: the owner account in a profile of type 11, the
	 * messaging numbers in the profile of its one service variant.
	 */
	private static class SDPSubscriptionRowMapper implements ParameterizedRowMapper<SDPSubscription> {

		/**
		 * Builds the objects inside out: the variant first, then the offer holding it, then the
		 * subscription holding the offer. A NULL column gives an attribute with a null value.
		 */
		public SDPSubscription mapRow(ResultSet rs, int rowNum) throws SQLException {
			SubscriptionServiceVariant variant = new SubscriptionServiceVariant();
			variant.setId(rs.getLong("SERVICE_VARIANT_ID"));
			variant.setCatalogServiceVariantId(rs.getLong("CATALOG_SERVICE_VARIANT_ID"));
			// Profile type 1 on the variant carries the three messaging numbers, each under its
			// column name.
			variant.setProfileCollection(new Profile[] { profile(1,
					new Attribute("MESSAGING_MSISDN_1", rs.getString("MESSAGING_MSISDN_1")),
					new Attribute("MESSAGING_MSISDN_2", rs.getString("MESSAGING_MSISDN_2")),
					new Attribute("MESSAGING_MSISDN_3", rs.getString("MESSAGING_MSISDN_3"))) });
			SubscriptionOffer offer = new SubscriptionOffer();
			offer.setCatalogOfferId(rs.getLong("CATALOG_OFFER_ID"));
			offer.setSubscriptionServiceVariantCollection(new SubscriptionServiceVariant[] { variant });
			SDPSubscription subscription = new SDPSubscription();
			subscription.setId(rs.getLong("ID"));
			subscription.setSubscriptionOffer(offer);
			// Profile type 11 on the subscription carries the owner account id.
			subscription.setProfileCollection(new Profile[] { profile(11,
					new Attribute("BSSOSS_OWNER_ACCOUNT_ID", rs.getString("OWNER_ACCOUNT_ID"))) });
			return subscription;
		}

		private Profile profile(int profileTypeId, Attribute... attributes) {
			Profile profile = new Profile();
			profile.setProfileTypeId(profileTypeId);
			profile.setAttributeCollection(attributes);
			return profile;
		}
	}
}
