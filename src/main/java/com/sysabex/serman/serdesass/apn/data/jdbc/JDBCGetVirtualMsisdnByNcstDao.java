/*
 * Calls a stored procedure that returns, for an ncst, a virtual msisdn, a cursor of APN values and
 * an error description. The cursor output is declared with the inner extractor. As a result, the
 * returned map carries p_apn as a list of strings already read from the cursor, next to the two
 * text outputs.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.GetVirtualMsisdnByNcstDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleTypes;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCGetVirtualMsisdnByNcstDao extends StoredProcedure implements GetVirtualMsisdnByNcstDao {

    public JDBCGetVirtualMsisdnByNcstDao(DataSource dataSource ) {
        super(dataSource, "TTDE_BILLING.CORPORATE_APN_PKG.GET_NCST_DATA");
        declareParameter(new SqlParameter("p_ncst", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_virtual_msisdn", Types.VARCHAR));
        // The extractor runs while the cursor is open, and its list replaces the cursor under
        // p_apn in the output map.
        declareParameter(new SqlOutParameter("p_apn", OracleTypes.CURSOR, new ApnListResultSetExtractor()));
        declareParameter(new SqlOutParameter("p_error_desc", Types.VARCHAR));
        setFunction(false);
        compile();
    }

    public Map execute(String ncst) {
        Map inputs = new HashMap();
        inputs.put("p_ncst", ncst);
        // The map holds p_virtual_msisdn, p_apn and p_error_desc under their declared names.
        return super.execute(inputs);
    }

    /**
     * Collects the apn column of each cursor row in row order, keeping duplicates and nulls. An
     * empty cursor yields an empty list.
     */
    private class ApnListResultSetExtractor implements ResultSetExtractor{

        public Object extractData(ResultSet resultSet) throws SQLException, DataAccessException {
            List<String> apnList =new ArrayList<String>();
            while (resultSet.next()){
                apnList.add(resultSet.getString("apn"));
            }
            return apnList;
        }
    }

}
