/*
 * Calls a stored procedure that creates APN data for an ncst and virtual msisdn. The constructor
 * declares three inputs and two error outputs in signature order. execute binds the inputs by name
 * and returns the outputs in a map.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.CreateApnDataBSCSDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCCreateApnDataBSCSDao extends StoredProcedure implements CreateApnDataBSCSDao {

    public JDBCCreateApnDataBSCSDao(DataSource dataSource ) {
        // The procedure name is fixed here, and all five parameters bind by the declaration order
        // below.
        super(dataSource, "TTDE_BILLING.CORPORATE_APN_PKG.CREATE_APN_DATA");
        declareParameter(new SqlParameter("p_ncst", Types.VARCHAR));
        declareParameter(new SqlParameter("p_virtual_msisdn", Types.VARCHAR));
        declareParameter(new SqlParameter("p_apn", Types.INTEGER));
        // Callers find this output, and the error description below it, in the returned map under
        // their declared names.
        declareParameter(new SqlOutParameter("p_error_code", Types.INTEGER));
        declareParameter(new SqlOutParameter("p_error_desc", Types.VARCHAR));
        setFunction(false);
        compile();
    }

    public Map execute(String ncst, String vMsisdn, int apn) {
        Map inputs = new HashMap();
        inputs.put("p_ncst", ncst);
        inputs.put("p_virtual_msisdn", vMsisdn);
        // The int apn is boxed to an Integer, matching its INTEGER declaration.
        inputs.put("p_apn", apn);
        return super.execute(inputs);
    }
}
