/*
 * Records the outcome of an APN operation by calling the stored procedure saveGalataApnLog with
 * six log fields, and returns its code and description out values. Inputs are bound by declared
 * name, and placeholder order follows declaration order.
 */
package com.sysabex.serman.serdesass.galata.data.jdbc;

import com.sysabex.serman.serdesass.galata.data.SaveApnLogDao;
import com.sysabex.serman.serdesass.galata.data.model.GalataApnLogEntity;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCSaveApnLogDao extends StoredProcedure implements SaveApnLogDao{

	public JDBCSaveApnLogDao(DataSource dataSource) {
		super(dataSource, "SP2MNG.PKG_GALATA_OPERATIONS.saveGalataApnLog");
		
		declareParameter(new SqlParameter("p_logid",Types.INTEGER));
		declareParameter(new SqlParameter("p_oprresult",Types.INTEGER));
		declareParameter(new SqlParameter("p_oprresultdesc",Types.VARCHAR));
		declareParameter(new SqlParameter("p_oprexceptiondesc",Types.VARCHAR));
		// Spring converts the entity's java.util.Date values to SQL timestamps for these.
		declareParameter(new SqlParameter("p_oprstartdate",Types.TIMESTAMP));
		declareParameter(new SqlParameter("p_oprenddate",Types.TIMESTAMP));
		
		declareParameter(new SqlOutParameter("p_returncode", Types.INTEGER));
		declareParameter(new SqlOutParameter("p_returndesc", Types.VARCHAR));
		this.setFunction(false);
		compile();
	}
	@Override
	public Map<String, Object> execute(GalataApnLogEntity log) {
		final Map<String, Object> inParameters = new HashMap<>();
		// Only logId is sent; the entity's id field is not passed to the procedure.
		inParameters.put("p_logid", log.getLogId());
		inParameters.put("p_oprresult", log.getOprResult());
		inParameters.put("p_oprresultdesc", log.getOprResultDesc());
		inParameters.put("p_oprexceptiondesc", log.getOprExceptionDesc());
		inParameters.put("p_oprstartdate", log.getOprStartDate());
		inParameters.put("p_oprenddate", log.getOprEndDate());
		
		// The result map holds p_returncode and p_returndesc, lower-case as declared.
		return super.execute(inParameters);
	}

}
