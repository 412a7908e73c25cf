/*
 * Calls a stored procedure that records an APN error entry. The constructor declares its six input
 * parameters in order and compiles the call. execute puts the arguments under those same parameter
 * names before running it.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.ApnErrorLogDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCApnErrorLogDao extends StoredProcedure implements ApnErrorLogDao {

    public JDBCApnErrorLogDao(DataSource dataSource ) {
        // The procedure name is fixed here. The parameters below bind by declaration order, so
        // that order must match the procedure's signature.
        super(dataSource,"SP2MNG.SP_UTILITY_PKG.Apn_Err_Log");

        declareParameter(new SqlParameter("P_SNCODE", Types.VARCHAR));
        declareParameter(new SqlParameter("P_NCST", Types.NUMERIC));
        declareParameter(new SqlParameter("P_MSISDN", Types.VARCHAR));
        declareParameter(new SqlParameter("P_VIRTUALMSISDN", Types.VARCHAR));
        declareParameter(new SqlParameter("P_ERRDESCRIPTION", Types.VARCHAR));
        declareParameter(new SqlParameter("P_USER", Types.VARCHAR));
        // The call is made as a procedure with no return value, so no result parameter is declared
        // ahead of the inputs.
        setFunction(false);
        compile();
    }
    
    public Map execute(String sncode, long ncst, String msisdn, String virtualMsisdn, String errorDescription, String user) {
        Map inputs = new HashMap();
        inputs.put("P_SNCODE", sncode);
        // The primitive ncst is boxed to a Long for the NUMERIC parameter.
        inputs.put("P_NCST", ncst);
        inputs.put("P_MSISDN", msisdn);
        inputs.put("P_VIRTUALMSISDN", virtualMsisdn);
        inputs.put("P_ERRDESCRIPTION", errorDescription);
        inputs.put("P_USER", user);
        // The returned map holds only declared output parameters. None are declared here, so it
        // carries no procedure outputs.
        return super.execute(inputs);
    }
    
}
