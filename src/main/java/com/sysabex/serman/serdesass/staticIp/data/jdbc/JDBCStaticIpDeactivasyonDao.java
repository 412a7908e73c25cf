/*
 * Reads subscription rows for a batch of numbers under either of two offer ids through Spring's
 * JdbcTemplate and maps each row to a StaticIpModel. The query text gets one placeholder per
 * number, and all values are then bound by position, numbers first and the two offer ids last.
 */
package com.sysabex.serman.serdesass.staticIp.data.jdbc;

import com.sysabex.serman.serdesass.staticIp.data.StaticIpDeactivasyonDao;
import com.sysabex.serman.serdesass.staticIp.data.model.StaticIpModel;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class JDBCStaticIpDeactivasyonDao extends JdbcDaoSupport implements StaticIpDeactivasyonDao {

    private static final StandardLogger logger = StandardLoggerFactory.getLogger(JDBCStaticIpDeactivasyonDao.class);

	@Override
	public List<StaticIpModel> getDeactivasyonStatus(List<String> listMsisdn,String offerId1,String offerId2) {
		// one bind placeholder per msisdn, values stored with the "90" country prefix
		String bulkMsisdn = "?";
		List<Object> params = new ArrayList<Object>();
		// The first number is read without a size check, so an empty list throws
		// IndexOutOfBoundsException before any query runs; for ["a","b"] the loop gives the
		// placeholders "?, ?" and the params "90a", "90b".
		params.add("90" + listMsisdn.get(0));

		for (int i = 1; i < listMsisdn.size(); i++) {
			bulkMsisdn = bulkMsisdn + ", ?";
			params.add("90" + listMsisdn.get(i));
		}
		// The offer ids are added after all the numbers because their IN (?,?) pair comes last in
		// the SQL.
		params.add(offerId1);
		params.add(offerId2);

		String sql = "SELECT externalid_value, catalog_offer_id, status_id,end_date"
				+ " FROM scme.sdpa_subscription"
				+ " WHERE externalid_value IN (" + bulkMsisdn + ")"
				+ " AND catalog_offer_id IN (?,?)";

		logger.info("StaticIp deactivasyon sql : " + sql);

		List<StaticIpModel> listModel = getJdbcTemplate()
				.query(sql, params.toArray(), new DeactivasyonRowMapper());

		logger.info("StaticIp deactivasyon listModel : " + listModel.toString());

		return listModel;
	}
	
	/**
	 * Inner class on the raw RowMapper type, so query returns an unchecked list that is assigned
	 * to List<StaticIpModel>.
	 */
	private class DeactivasyonRowMapper implements RowMapper{
		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			StaticIpModel model = new StaticIpModel();
			// strip the "90" country prefix
			model.setExternalIdValue(rs.getString("externalid_value").substring(2));
			model.setCatalogOfferId(rs.getInt("catalog_offer_id"));
			model.setDeactivasyonStatusId(rs.getInt("status_id"));
			// A null end date leaves endDate null, and getEndDate then gives null.
			if(rs.getDate("end_date")!=null)
				model.setEndDate(rs.getDate("end_date"));
			return model;
		}
		
	}
	
	

}
