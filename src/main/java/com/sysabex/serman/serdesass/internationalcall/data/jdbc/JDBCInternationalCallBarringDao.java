/*
 * Reads and changes a contract's barrings through the JdbcTemplate built on the DataSource that
 * the constructor sets. Barring types are looked up by their category, a barring is put on by
 * inserting a contract_barring row, and it is taken off by deleting that row.
 */
package com.sysabex.serman.serdesass.internationalcall.data.jdbc;

import com.sysabex.serman.serdesass.internationalcall.data.InternationalCallBarringDao;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class JDBCInternationalCallBarringDao extends JdbcDaoSupport implements InternationalCallBarringDao {

	private static final String INTERNATIONAL_CATEGORY = "INTERNATIONAL";

	public JDBCInternationalCallBarringDao(DataSource dataSource) {
		setDataSource(dataSource);
	}

	public List<Integer> getInternationalBarringTypes() {
		// The list is sorted by barring_type, so callers always see the international types in
		// ascending order.
		String sql = "select barring_type from barring_type where category = ? order by barring_type";
		return getJdbcTemplate().queryForList(sql, Integer.class, INTERNATIONAL_CATEGORY);
	}

	public void updateBarring(long contractId, int barringType, boolean barred) {
		// barred picks between insert and delete; both statements bind co_id and then
		// barring_type, so one argument list serves either.
		String sql = barred ? "insert into contract_barring (co_id, barring_type) values (?, ?)"
				: "delete from contract_barring where co_id = ? and barring_type = ?";
		getJdbcTemplate().update(sql, contractId, barringType);
	}
}
