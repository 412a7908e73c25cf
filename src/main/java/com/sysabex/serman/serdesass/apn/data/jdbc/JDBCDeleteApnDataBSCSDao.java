/*
 * Calls a stored procedure that deletes APN data for an ncst. The constructor declares two inputs
 * followed by an error code and description as outputs. execute returns those two outputs in a map
 * keyed by their names.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.DeleteApnDataBSCSDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCDeleteApnDataBSCSDao extends StoredProcedure implements DeleteApnDataBSCSDao {

    public JDBCDeleteApnDataBSCSDao(DataSource dataSource ) {
        super(dataSource, "TTDE_BILLING.CORPORATE_APN_PKG.DELETE_APN_DATA");
        declareParameter(new SqlParameter("p_ncst", Types.VARCHAR));
        // The inputs come before the two outputs, matching the positional binding of the procedure
        // call.
        declareParameter(new SqlParameter("p_apn", Types.INTEGER));
        declareParameter(new SqlOutParameter("p_error_code", Types.INTEGER));
        declareParameter(new SqlOutParameter("p_error_desc", Types.VARCHAR));
        setFunction(false);
        compile();
    }
    
    public Map execute(String ncst, long apn) {
        Map inputs = new HashMap();
        inputs.put("p_ncst", ncst);
        // apn arrives as a long and is bound as a Long to the INTEGER parameter.
        inputs.put("p_apn", apn);
        return super.execute(inputs);
    }

}
