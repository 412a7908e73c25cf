/*
 * Reads an ncst's subscription by calling a stored function through Spring's StoredProcedure.
 * p_ncst is the only input and every other declared parameter is an output. The map returned by
 * execute holds returnCode plus the global id, both dates and the status.
 */
package com.sysabex.serman.serdesass.freemove.data.jdbc;

import com.sysabex.serman.serdesass.freemove.data.GetFreeMoveSubscriptionDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Queries NCST's subscription details (global id, starting date, expiry date, status).
 */
public class JDBCGetFreeMoveSubscriptionDao extends StoredProcedure implements
        GetFreeMoveSubscriptionDao {

    public JDBCGetFreeMoveSubscriptionDao(DataSource dataSource) {
        super(dataSource, "FREEMOVE.PK_FREE_MOVE_PKG.GET_SUBSCRIPTION_DETAILS");
        declareParameter(new SqlOutParameter("returnCode", Types.INTEGER));
        declareParameter(new SqlParameter("p_ncst", Types.INTEGER));
        // The outputs come back in the map under these names. p_cstatsubs arrives as a String even
        // though the update call sends status as an integer.
        declareParameter(new SqlOutParameter("p_global_id", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_dvalid_from", Types.DATE));
        declareParameter(new SqlOutParameter("p_dvalid_to", Types.DATE));
        declareParameter(new SqlOutParameter("p_cstatsubs", Types.VARCHAR));
        // Unlike the add, cancel and update calls, no p_errmsg output is declared here.
        setFunction(true);
        compile();
    }

    /**
     * The returned map has keys returnCode, p_global_id, p_dvalid_from, p_dvalid_to and
     * p_cstatsubs.
     */
    public Map execute(long ncst) {
        Map<String, Object> inputs = new HashMap<String, Object>();
        inputs.put("p_ncst", ncst);
        return super.execute(inputs);
    }
}
