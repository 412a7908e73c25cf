/*
 * Calls a database function that maps a GSM number to a product id, which is returned in the map
 * under wNPRD.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.FindProductDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCFindProductDao extends StoredProcedure implements FindProductDao {

    public JDBCFindProductDao(DataSource dataSource ) {
        super(dataSource, "UDB_PRODUCT.FINDPRODUCTID");
        declareParameter(new SqlOutParameter("wNPRD", Types.INTEGER));
        declareParameter(new SqlParameter("iMSISDN", Types.VARCHAR));
        // Function mode binds the first declared parameter, wNPRD, as the return value, so it must
        // stay declared before the input.
        setFunction(true);
        compile();
    }
    
    public Map execute(String gsmNo) {
        Map inputs = new HashMap();
        inputs.put("iMSISDN", gsmNo);
        return super.execute(inputs);
    }
    
}
