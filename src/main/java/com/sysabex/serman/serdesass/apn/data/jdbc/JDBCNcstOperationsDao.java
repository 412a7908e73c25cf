/*
 * Reads customer fields from the tcst table and product descriptions from the tprd table, each
 * keyed by the customer number ncst. All queries run through the JdbcTemplate inherited from
 * JdbcDaoSupport, which needs a DataSource set before any call. Each private row mapper pulls one
 * named column.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.NcstOperationsDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class JDBCNcstOperationsDao extends JdbcDaoSupport implements
		NcstOperationsDao {

	
	/**
	 * queryForObject throws EmptyResultDataAccessException when no row matches and
	 * IncorrectResultSizeDataAccessException when several do; a NULL column comes back as null.
	 */
	public String getTLNAMCST(String ncst) {
		String sql = "select TLNAMCST from tcst where ncst = ?";
		return (String)getJdbcTemplate().queryForObject(sql, new Object[] { ncst }, new LNameRowMapper());
	}

	public List<String> getVirtualMsisdn(String ncst) {
		String sql = "select tdescprd from tprd where cstatprd=0 and ctypeprd=82 and ncst= ?";
		// Returns an empty list when nothing matches; each element is one tdescprd value.
		return getJdbcTemplate().queryForList(sql, new Object[]{ncst}, String.class);
	}
	
	public String getTaxOffice(String ncst){
		String sql = "select TTAXOCST from tcst where ncst = ?";
		return (String)getJdbcTemplate().queryForObject(sql, new Object[] { ncst }, new TaxOfficeRowMapper()); 
	}

	public String getTaxNo(String ncst){
		String sql = "select TTAXNCST from tcst where ncst = ?";
		return (String)getJdbcTemplate().queryForObject(sql, new Object[] { ncst }, new TaxNoRowMapper());
	}
	
	
	private class LNameRowMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int i) throws SQLException {
			return rs.getString("TLNAMCST");
		}
	}
	
	private class TaxOfficeRowMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int i) throws SQLException {
			return rs.getString("TTAXOCST");
		}
	}
	
	private class TaxNoRowMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int i) throws SQLException {
			return rs.getString("TTAXNCST");
		}
	}
}
