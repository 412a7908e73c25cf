/*
 * Calls a database function that returns the main cover nprd value for an ncst. Callers read it
 * from the map under v_covernprd.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.GetMainCoverNprdByNcstDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCGetMainCoverNprdByNcstDao extends StoredProcedure implements GetMainCoverNprdByNcstDao {

    public JDBCGetMainCoverNprdByNcstDao(DataSource dataSource ) {
        super(dataSource, "CORPOPR.PKG_UTIL.getMcNprdByNcst");
        // Declared first because function mode binds the first parameter as the return value.
        declareParameter(new SqlOutParameter("v_covernprd", Types.INTEGER));
        declareParameter(new SqlParameter("p_ncst", Types.INTEGER));
        setFunction(true);
        compile();
    }
    
    public Map execute(long ncst) {
        Map inputs = new HashMap();
        // ncst is boxed to a Long and bound to the INTEGER input.
        inputs.put("p_ncst", ncst);
        return super.execute(inputs);
    }
}
