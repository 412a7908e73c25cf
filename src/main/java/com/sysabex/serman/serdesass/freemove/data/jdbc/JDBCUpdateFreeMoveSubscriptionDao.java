/*
 * Changes an ncst's subscription by calling a stored function through Spring's StoredProcedure. It
 * sends the global id, both validity dates, the status, and the user and channel. The constructor
 * declares and compiles the parameters once; execute maps the arguments to the declared names and
 * returns the outputs.
 */
package com.sysabex.serman.serdesass.freemove.data.jdbc;

import com.sysabex.serman.serdesass.freemove.data.UpdateFreeMoveSubscriptionDao;

import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Updates Global ID, valid from date, valid to date and status values for NCST's
 * freemove subscription record.
 */
public class JDBCUpdateFreeMoveSubscriptionDao extends StoredProcedure implements
        UpdateFreeMoveSubscriptionDao {

    public JDBCUpdateFreeMoveSubscriptionDao(DataSource dataSource) {
        super(dataSource, "FREEMOVE.PK_FREE_MOVE_PKG.UPDATE_SUBSCRIPTION");
        // returnCode must stay the first declaration so it receives the function's return value.
        // The inputs follow in the function's order.
        declareParameter(new SqlOutParameter("returnCode", Types.INTEGER));
        declareParameter(new SqlParameter("p_ncst", Types.INTEGER));
        declareParameter(new SqlParameter("p_global_id", Types.INTEGER));
        declareParameter(new SqlParameter("p_dvalid_from", Types.DATE));
        declareParameter(new SqlParameter("p_dvalid_to", Types.DATE));
        // Status goes in as an integer, while the read call returns it as VARCHAR.
        declareParameter(new SqlParameter("p_cstatsubs", Types.INTEGER));
        declareParameter(new SqlParameter("p_user", Types.VARCHAR));
        declareParameter(new SqlParameter("p_channel", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_errmsg", Types.VARCHAR));
        setFunction(true);
        compile();
    }

    /**
     * validFrom and validTo are java.util.Date. For DATE parameters, Spring converts such values
     * to java.sql.Date when binding. The result map holds returnCode and p_errmsg.
     */
    public Map execute(long ncst, String globalID, Date validFrom, Date validTo, int status, 
            String username, String channel) {
        Map<String, Object> inputs = new HashMap<String, Object>();
        inputs.put("p_ncst", ncst);
        inputs.put("p_global_id", globalID);
        inputs.put("p_dvalid_from", validFrom);
        inputs.put("p_dvalid_to", validTo);
        // status is autoboxed to Integer for the INTEGER-declared p_cstatsubs.
        inputs.put("p_cstatsubs", status);
        inputs.put("p_user", username);
        inputs.put("p_channel", channel);
        return super.execute(inputs);
    }
}
