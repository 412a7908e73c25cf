/*
 * Backs the wallet service with SQL run through the JdbcTemplate. Map queries use quoted aliases
 * so the map keys keep the exact case the services read. Wallet inserts and status changes are a
 * data-modifying CTE named w whose returning rows feed the history insert. The count handed back
 * is therefore the number of history rows written, which equals the number of wallet rows changed.
 */
package com.sysabex.serman.serdesass.mobileWallet.data.jdbc;

import com.ralvara.mfs.mno.AddBankCardRequest;
import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletCouponDO;
import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * The line's wallet is its newest wallet service that is not deleted (D). Every status change is
 * written to the service history in the same statement.
 */
public class JDBCMobileWalletDao extends JdbcDaoSupport implements MobileWalletDao {

	/**
	 * Subquery with one placeholder for the msisdn that picks the highest nservice among the
	 * line's wallets not in status D. With no such wallet it yields null, the equality matches
	 * nothing and no row is affected.
	 */
	private static final String CURRENT_WALLET = "(select max(nservice) from mw_wallet where tmsisdn = ? and cstatus <> 'D')";

	/**
	 * Appended after a CTE named w; its single placeholder is the operation text, so that argument
	 * is always bound last.
	 */
	private static final String HISTORY = " insert into mw_service_history (nservice, cstatus, toperation) select nservice, cstatus, ? from w";

	public Map findWallet(String msisdn) {
		String sql = "select w.nservice as \"serviceId\", w.cstatus as \"status\", s.tdesc as \"statusDesc\", w.caddon as \"addonType\","
				+ " a.tname as \"addonName\", to_char(w.dstart, 'DD/MM/YYYY HH24:MI:SS') as \"activationDate\" from mw_wallet w"
				+ " join mw_status s on s.cstatus = w.cstatus left join mw_addon a on a.caddon = w.caddon where w.nservice = " + CURRENT_WALLET;
		List<Map<String, Object>> wallets = getJdbcTemplate().queryForList(sql, msisdn);
		// Returns null when the line has no current wallet; callers use that null to mean no
		// wallet.
		return wallets.isEmpty() ? null : wallets.get(0);
	}

	public List findAddons() {
		return getJdbcTemplate().queryForList("select caddon as \"code\", tname as \"name\" from mw_addon order by nsort");
	}

	public int insertWallet(String msisdn, String addonType, String operation) {
		// The insert selects from mw_addon, so an unknown add-on code inserts no wallet and no
		// history, and the result is 0. A new wallet always starts in status A.
		String sql = "with w as (insert into mw_wallet (tmsisdn, caddon, cstatus) select ?, caddon, 'A' from mw_addon where caddon = ?"
				+ " returning nservice, cstatus)" + HISTORY;
		return getJdbcTemplate().update(sql, msisdn, addonType, operation);
	}

	public int updateWalletStatus(String msisdn, String fromStatuses, String toStatus, String operation) {
		String sql = "with w as (update mw_wallet set cstatus = ?, dupdate = now() where nservice = " + CURRENT_WALLET
				+ " and position(cstatus in ?) > 0 returning nservice, cstatus)" + HISTORY;
		// Arguments follow the placeholders: toStatus, then the msisdn for CURRENT_WALLET, then
		// fromStatuses, then the operation for HISTORY.
		return getJdbcTemplate().update(sql, toStatus, msisdn, fromStatuses, operation);
	}

	public List findServiceHistory(String msisdn, long serviceId) {
		String sql = "select h.toperation as \"operation\", s.tdesc as \"status\", to_char(h.dcreate, 'DD/MM/YYYY HH24:MI:SS') as \"date\""
				+ " from mw_service_history h join mw_wallet w on w.nservice = h.nservice join mw_status s on s.cstatus = h.cstatus"
				+ " where w.tmsisdn = ? and h.nservice = ? order by h.nhistory";
		return getJdbcTemplate().queryForList(sql, msisdn, serviceId);
	}

	public boolean isThsBlacklisted(String msisdn) {
		return getJdbcTemplate().queryForObject("select count(*) from mw_ths_blacklist where tmsisdn = ?", Integer.class, msisdn) > 0;
	}

	public boolean isBankKnown(Integer issuerIca) {
		return getJdbcTemplate().queryForObject("select count(*) from mfs_bank where nissuerica = ?", Integer.class, issuerIca) > 0;
	}

	public int insertBankCard(AddBankCardRequest request) {
		String sql = "insert into mfs_bank_card (tmsisdn, tcard6, nissuerica, ttransaction, tapplication, tuser, tdealer, tsubdealer,"
				+ " nchannel) values (?, ?, ?, ?, ?, ?, ?, ?, ?) on conflict do nothing";
		return getJdbcTemplate().update(sql, request.getData().getMsisdn(), request.getData().getCardNumber6(),
				request.getData().getIssuerIca(), request.getHeader().getTransactionId(), request.getHeader().getApplication(),
				request.getData().getUserId(), request.getData().getDealerCode(), request.getData().getSubDealerCode(),
				request.getData().getRegistrationChannelId());
	}

	public List<MobileWalletCouponDO> findCoupons(String msisdn, String startDate, String endDate, String couponStatus) {
		String sql = "select c.ncoupon, c.tname, c.namount, s.tdesc, to_char(c.dstart, 'DD/MM/YYYY') as dstart,"
				+ " to_char(c.dend, 'DD/MM/YYYY') as dend from mw_coupon c join mw_coupon_status s on s.cstatus = c.cstatus"
				+ " where c.tmsisdn = ? and c.dstart between to_date(?, 'DD/MM/YYYY') and to_date(?, 'DD/MM/YYYY')"
				+ " and (? = '0' or c.cstatus = ?) order by c.dstart";
		return getJdbcTemplate().query(sql, new CouponRowMapper(), msisdn, startDate, endDate, couponStatus, couponStatus);
	}

	/**
	 * Reads columns by the names and aliases in findCoupons' select, so renaming one there needs
	 * the same change here.
	 */
	private class CouponRowMapper implements RowMapper<MobileWalletCouponDO> {
		public MobileWalletCouponDO mapRow(ResultSet rs, int i) throws SQLException {
			MobileWalletCouponDO coupon = new MobileWalletCouponDO();
			coupon.setCouponId(rs.getLong("ncoupon"));
			coupon.setCouponName(rs.getString("tname"));
			coupon.setAmount(rs.getBigDecimal("namount"));
			coupon.setCouponStatus(rs.getString("tdesc"));
			coupon.setStartDate(rs.getString("dstart"));
			coupon.setEndDate(rs.getString("dend"));
			return coupon;
		}
	}
}
