/*
 * Adds a subscription by calling a database stored function through Spring's StoredProcedure. The
 * constructor declares every parameter and compiles the call once. execute then puts the inputs
 * into a map by name and returns the map of outputs that Spring builds from the call.
 */
package com.sysabex.serman.serdesass.freemove.data.jdbc;

import com.sysabex.serman.serdesass.freemove.data.AddFreeMoveSubscriptionDao;

import java.sql.Date;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Inserts NCST's freemove subscription record.
 */
public class JDBCAddFreeMoveSubscriptionDao extends StoredProcedure implements
        AddFreeMoveSubscriptionDao {

    /**
     * Declaration order follows the function's signature. With setFunction(true), the first
     * declared out parameter, returnCode, takes the function's return value, so it has to come
     * before every input.
     */
    public JDBCAddFreeMoveSubscriptionDao(DataSource dataSource) {
        super(dataSource, "FREEMOVE.PK_FREE_MOVE_PKG.ADD_SUBSCRIPTION");
        declareParameter(new SqlOutParameter("returnCode", Types.INTEGER));
        declareParameter(new SqlParameter("p_ncst", Types.INTEGER));
        declareParameter(new SqlParameter("p_global_id", Types.INTEGER));
        declareParameter(new SqlParameter("p_dvalid_from", Types.DATE));
        declareParameter(new SqlParameter("p_dvalid_to", Types.DATE));
        declareParameter(new SqlParameter("p_user", Types.VARCHAR));
        declareParameter(new SqlParameter("p_channel", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_errmsg", Types.VARCHAR));
        // Makes the call read as a function call with a return value rather than a plain procedure
        // call.
        setFunction(true);
        // Freezes the declarations. In Spring, calling declareParameter after compile throws, so
        // every parameter must be declared above this line.
        compile();
    }

    /**
     * The map keys must equal the declared input names, or Spring rejects the call. The returned
     * map holds returnCode and p_errmsg under those names.
     */
    public Map execute(long ncst, long globalID, Date validFrom, Date validTo,
            String username, String channel) {
        Map<String, Object> inputs = new HashMap<String, Object>();
        inputs.put("p_ncst", ncst);
        inputs.put("p_global_id", globalID);
        inputs.put("p_dvalid_from", validFrom);
        inputs.put("p_dvalid_to", validTo);
        inputs.put("p_user", username);
        inputs.put("p_channel", channel);
        return super.execute(inputs);
    }
}
