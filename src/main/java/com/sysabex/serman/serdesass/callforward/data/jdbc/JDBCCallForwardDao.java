/*
 * Keeps call forwardings in the CALL_FORWARD table, keyed by MSISDN and FORWARD_TYPE, through a
 * SimpleJdbcTemplate built on the given DataSource. Reads come back ordered by forward type.
 * Writes return the affected row count, which callers use to tell whether a forwarding existed.
 */
package com.sysabex.serman.serdesass.callforward.data.jdbc;

import com.sysabex.serman.serdesass.callforward.data.CallForwardDao;
import com.sysabex.serman.serdesass.callforward.data.model.ForwardedMsisdn;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

public class JDBCCallForwardDao implements CallForwardDao {

	private SimpleJdbcTemplate jdbcTemplate;

	public JDBCCallForwardDao(DataSource dataSource) {
		this.jdbcTemplate = new SimpleJdbcTemplate(dataSource);
	}

	public List<ForwardedMsisdn> getForwardedNumbers(String msisdn) {
		// Each row maps to a ForwardedMsisdn with only the type and number set. The description
		// fields are filled later by the service.
		return jdbcTemplate.query("SELECT FORWARD_TYPE, FORWARDED_MSISDN FROM CALL_FORWARD WHERE MSISDN = ? ORDER BY FORWARD_TYPE",
				new ParameterizedRowMapper<ForwardedMsisdn>() {
					public ForwardedMsisdn mapRow(ResultSet rs, int rowNumber) throws SQLException {
						ForwardedMsisdn forwardedMsisdn = new ForwardedMsisdn();
						forwardedMsisdn.setForwardType(rs.getString("FORWARD_TYPE"));
						forwardedMsisdn.setForwardedMsisdn(rs.getString("FORWARDED_MSISDN"));
						return forwardedMsisdn;
					}
				}, msisdn);
	}

	public int addForwarding(String msisdn, String forwardType, String forwardedMsisdn) {
		// No duplicate check is made here. CallForwardServiceImpl deletes the same type before
		// inserting.
		return jdbcTemplate.update("INSERT INTO CALL_FORWARD (MSISDN, FORWARD_TYPE, FORWARDED_MSISDN) VALUES (?, ?, ?)",
				msisdn, forwardType, forwardedMsisdn);
	}

	public int cancelForwarding(String msisdn, String forwardType) {
		// Returns 0 when no row matched, and cancelForwardedMsisdn turns that into an error.
		return jdbcTemplate.update("DELETE FROM CALL_FORWARD WHERE MSISDN = ? AND FORWARD_TYPE = ?", msisdn, forwardType);
	}

}
