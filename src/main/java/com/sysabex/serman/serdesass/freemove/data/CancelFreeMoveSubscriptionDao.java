/*
 * Contract for cancelling an ncst's subscription, returning an untyped result Map.
 */
package com.sysabex.serman.serdesass.freemove.data;

import java.util.Map;

public interface CancelFreeMoveSubscriptionDao {
    @SuppressWarnings("rawtypes")
	public Map execute(long ncst, String username, String channel);
}
