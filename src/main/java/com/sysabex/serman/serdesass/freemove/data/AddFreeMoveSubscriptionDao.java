/*
 * Contract for adding an ncst's subscription; the result comes back as an untyped Map.
 */
package com.sysabex.serman.serdesass.freemove.data;

import java.sql.Date;
import java.util.Map;

public interface AddFreeMoveSubscriptionDao {
    @SuppressWarnings("rawtypes")
	public Map execute(long ncst, long globalID, Date validFrom, Date validTo, String username, String channel);
}
