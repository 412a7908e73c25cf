/*
 * Calls the stored procedure readLastProcess through Spring's StoredProcedure with three string
 * filters, and gets the matched record's fields back as out parameters. The constructor declares
 * and compiles the call once. execute then returns a map from each out-parameter name to its
 * value.
 */
package com.sysabex.serman.serdesass.galata.data.jdbc;

import com.sysabex.serman.serdesass.galata.data.ReadLastProcessDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCReadLastProcessDao extends StoredProcedure implements ReadLastProcessDao{

	public JDBCReadLastProcessDao(DataSource dataSource) {
		super(dataSource, "SP2MNG.PKG_GALATA_OPERATIONS.readLastProcess");
		
		// Declaration order sets the placeholder order in the generated call, so it must follow
		// the procedure's parameter positions.
		declareParameter(new SqlParameter("p_msisdn",Types.VARCHAR));
		declareParameter(new SqlParameter("p_apntype",Types.VARCHAR));
		declareParameter(new SqlParameter("p_status",Types.VARCHAR));
		
		// Callers read these by their exact names, and TIMESTAMP values arrive as
		// java.sql.Timestamp.
		declareParameter(new SqlOutParameter("p_id", Types.INTEGER));
		declareParameter(new SqlOutParameter("p_wrong_apn_name", Types.VARCHAR));
		declareParameter(new SqlOutParameter("p_correct_apn_name", Types.VARCHAR));
		declareParameter(new SqlOutParameter("p_description", Types.VARCHAR));
		declareParameter(new SqlOutParameter("p_sms_send_date", Types.TIMESTAMP));
		declareParameter(new SqlOutParameter("p_sms_response_date", Types.TIMESTAMP));
		declareParameter(new SqlOutParameter("p_sms_response_message", Types.VARCHAR));
		declareParameter(new SqlOutParameter("p_sms_response_status", Types.VARCHAR));
		declareParameter(new SqlOutParameter("p_otap_configuration_send_date", Types.TIMESTAMP));
		declareParameter(new SqlOutParameter("p_sms_configure_manual_date", Types.TIMESTAMP));
		declareParameter(new SqlOutParameter("p_create_date", Types.TIMESTAMP));
		declareParameter(new SqlOutParameter("p_modify_date", Types.TIMESTAMP));
		
		// Not a function, so no return placeholder is generated; once compile runs, no further
		// parameter can be declared.
		this.setFunction(false);
		compile();
	}
	@Override
	public Map<String, Object> execute(String p_msisdn, String p_apnName, String p_status) {
		final Map<String, Object> inParameters = new HashMap<>();
		inParameters.put("p_msisdn", p_msisdn);
		// The key must equal the declared name p_apntype, not the argument name, or Spring rejects
		// the call for a missing input.
		inParameters.put("p_apntype", p_apnName);
		inParameters.put("p_status", p_status);
		
		return super.execute(inParameters);
	}

}
