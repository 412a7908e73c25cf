/*
 * Persists an APN record by calling the stored procedure saveGalataApn. Twelve entity fields go in
 * as named inputs, and a return code and a description come back as out values. The constructor
 * declares and compiles the call once. execute copies each getter into a map whose keys must equal
 * the declared names.
 */
package com.sysabex.serman.serdesass.galata.data.jdbc;

import com.sysabex.serman.serdesass.galata.data.SaveApnDao;
import com.sysabex.serman.serdesass.galata.data.model.GalataApnEntity;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCSaveApnDao extends StoredProcedure implements SaveApnDao{

	public JDBCSaveApnDao(DataSource dataSource) {
		super(dataSource, "SP2MNG.PKG_GALATA_OPERATIONS.saveGalataApn");
		
		// Declaration order fixes the placeholder order, so inserting or moving a parameter here
		// must mirror the procedure signature.
		declareParameter(new SqlParameter("p_logID",Types.INTEGER));
		declareParameter(new SqlParameter("p_wrongApnName",Types.VARCHAR));
		declareParameter(new SqlParameter("p_correctApnName",Types.VARCHAR));
		declareParameter(new SqlParameter("p_msisdn",Types.VARCHAR));
		declareParameter(new SqlParameter("p_status",Types.VARCHAR));
		declareParameter(new SqlParameter("p_description",Types.VARCHAR));
		declareParameter(new SqlParameter("p_smsSendDate",Types.TIMESTAMP));
		declareParameter(new SqlParameter("p_smsResponseDate",Types.TIMESTAMP));
		declareParameter(new SqlParameter("p_smsResponseMessage",Types.VARCHAR));
		declareParameter(new SqlParameter("p_smsResponseStatus",Types.VARCHAR));
		declareParameter(new SqlParameter("p_otapConfigurationSendDate",Types.TIMESTAMP));
		declareParameter(new SqlParameter("p_smsConfigureManuelDate",Types.TIMESTAMP));
		
		
		// Read these from the returned map as p_returnCode and p_returnDesc; their meaning is set
		// by the procedure.
		declareParameter(new SqlOutParameter("p_returnCode", Types.INTEGER));
		declareParameter(new SqlOutParameter("p_returnDesc", Types.VARCHAR));
		this.setFunction(false);
		compile();
	}
	@Override
	public Map<String, Object> execute(GalataApnEntity log) {
		final Map<String, Object> inParameters = new HashMap<>();
		
		inParameters.put("p_logID", log.getLogID());
		inParameters.put("p_wrongApnName", log.getWrongApnName());
		inParameters.put("p_correctApnName", log.getCorrectApnName());
		inParameters.put("p_msisdn", log.getMsisdn());
		inParameters.put("p_status", log.getStatus());
		inParameters.put("p_description", log.getDescription());
		inParameters.put("p_smsSendDate", log.getSmsSendDate());
		inParameters.put("p_smsResponseDate", log.getSmsResponseDate());
		inParameters.put("p_smsResponseMessage", log.getSmsResponseMessage());
		inParameters.put("p_smsResponseStatus", log.getSmsResponseStatus());
		inParameters.put("p_otapConfigurationSendDate", log.getOtapConfigurationSendDate());
		// This key must stay identical to the name declared for it in the constructor; a mismatch
		// makes Spring report a missing input parameter.
		inParameters.put("p_smsConfigureManuelDate", log.getSmsConfigureManuelDate());
				
		return super.execute(inParameters);
	}

}
