/*
 * Contract for changing an ncst's subscription and status; it takes java.util.Date and a String
 * globalID, unlike the add contract.
 */
package com.sysabex.serman.serdesass.freemove.data;

import java.util.Date;
import java.util.Map;

public interface UpdateFreeMoveSubscriptionDao {    
    @SuppressWarnings("rawtypes")
	public Map execute(long ncst, String globalID, Date validFrom, Date validTo, int status, String username, String channel);
}
