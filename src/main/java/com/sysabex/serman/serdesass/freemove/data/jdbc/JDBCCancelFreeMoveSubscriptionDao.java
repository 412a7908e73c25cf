/*
 * Cancels an ncst's subscription by calling a stored function through Spring's StoredProcedure.
 * The parameters are declared and compiled once in the constructor, and each execute call then
 * passes three named inputs.
 */
package com.sysabex.serman.serdesass.freemove.data.jdbc;

import com.sysabex.serman.serdesass.freemove.data.CancelFreeMoveSubscriptionDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Cancels NCST's freemove subscription record.
 */
public class JDBCCancelFreeMoveSubscriptionDao extends StoredProcedure implements
        CancelFreeMoveSubscriptionDao {

    public JDBCCancelFreeMoveSubscriptionDao(DataSource dataSource) {
        // returnCode is declared first so that, as a function, its return value lands there.
        // p_errmsg is the only other output.
        super(dataSource, "FREEMOVE.PK_FREE_MOVE_PKG.CANCEL_SUBSCRIPTION");
        declareParameter(new SqlOutParameter("returnCode", Types.INTEGER));
        declareParameter(new SqlParameter("p_ncst", Types.INTEGER));
        declareParameter(new SqlParameter("p_user", Types.VARCHAR));
        declareParameter(new SqlParameter("p_channel", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_errmsg", Types.VARCHAR));
        setFunction(true);
        compile();
    }

    /**
     * Only the names p_ncst, p_user and p_channel are supplied. The result map carries returnCode
     * and p_errmsg.
     */
    public Map execute(long ncst, String username, String channel) {
        Map<String, Object> inputs = new HashMap<String, Object>();
        inputs.put("p_ncst", ncst);
        inputs.put("p_user", username);
        inputs.put("p_channel", channel);
        return super.execute(inputs);
    }
}
