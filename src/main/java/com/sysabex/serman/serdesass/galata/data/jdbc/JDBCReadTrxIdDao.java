/*
 * Calls the stored procedure readTrxId with an APN name and a number, and returns its single
 * integer out value under the key p_returnId.
 */
package com.sysabex.serman.serdesass.galata.data.jdbc;

import com.sysabex.serman.serdesass.galata.data.ReadTrxIdDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCReadTrxIdDao extends StoredProcedure implements ReadTrxIdDao{

	public JDBCReadTrxIdDao(DataSource dataSource) {
		super(dataSource, "SP2MNG.PKG_GALATA_OPERATIONS.readTrxId");
		
		// Placeholders follow declaration order, so these two must match the procedure's parameter
		// positions.
		declareParameter(new SqlParameter("p_apnName", Types.VARCHAR));
		declareParameter(new SqlParameter("p_msisdn", Types.VARCHAR));
		declareParameter(new SqlOutParameter("p_returnId", Types.INTEGER));
	
		this.setFunction(false);
		compile();
	}

	@Override
	public Map<String, Object> execute(String p_apnName, String p_msisdn) {
		final Map<String, Object> inParameters = new HashMap<>();
		inParameters.put("p_apnName", p_apnName);
		// Both keys are always put, so null arguments are sent as SQL nulls.
		inParameters.put("p_msisdn", p_msisdn);
		return super.execute(inParameters);
	}

}
