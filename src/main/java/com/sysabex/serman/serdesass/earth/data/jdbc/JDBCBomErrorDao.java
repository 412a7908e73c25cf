/*
 * Calls a database stored function through Spring's StoredProcedure to turn an error-code pair
 * into a description string. The constructor declares and compiles the call once, and each lookup
 * runs it with a fresh input map.
 */
package com.sysabex.serman.serdesass.earth.data.jdbc;

import com.sysabex.serman.serdesass.earth.data.BomErrorDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCBomErrorDao extends StoredProcedure implements BomErrorDao {
    public JDBCBomErrorDao(DataSource dataSource) {
        super(dataSource, "BOM.pkg_bom_api.get_error_desc");
        // The out parameter is declared first because setFunction(true) makes it receive the
        // function's return value, which getErrorDesc reads back under the key "result".
        declareParameter(new SqlOutParameter("result", Types.VARCHAR));
        declareParameter(new SqlParameter("p_error_code", Types.VARCHAR));
        declareParameter(new SqlParameter("p_orig_error_code", Types.VARCHAR));
        setFunction(true);

        compile();
    }

    public String getErrorDesc(String errCode, String originalErrCode) {
        Map<String, Object> inputs = new HashMap<String, Object>();
        inputs.put("p_error_code", errCode);
        inputs.put("p_orig_error_code", originalErrCode);

        Map<String, Object> returnValue = super.execute(inputs);
        return (String) returnValue.get("result");
    }
}
