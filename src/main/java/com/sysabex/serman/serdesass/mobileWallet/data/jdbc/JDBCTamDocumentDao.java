/*
 * Inserts one ttamdocument row from the given ids and codes, and uses the statement's returning
 * clause to read back the new ndocument as a single Integer via queryForObject.
 */
package com.sysabex.serman.serdesass.mobileWallet.data.jdbc;

import com.sysabex.serman.serdesass.mobileWallet.data.TamDocumentDao;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class JDBCTamDocumentDao extends JdbcDaoSupport implements TamDocumentDao {

	public int insertDocument(long nprd, long ncst, int operationCode, String uid, int responsibleDealerType) {
		String sql = "insert into ttamdocument (nprd, ncst, noperation, cuid, nrespdealertyp) values (?, ?, ?, ?, ?) returning ndocument";
		return getJdbcTemplate().queryForObject(sql, Integer.class, nprd, ncst, operationCode, uid, responsibleDealerType);
	}
}
