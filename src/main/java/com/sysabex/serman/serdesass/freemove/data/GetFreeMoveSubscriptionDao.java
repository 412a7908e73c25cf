/*
 * Contract for reading an ncst's subscription, returning its values in an untyped Map.
 */
package com.sysabex.serman.serdesass.freemove.data;

import java.util.Map;

public interface GetFreeMoveSubscriptionDao {

    @SuppressWarnings("rawtypes")
	public Map execute(long ncst);

}
