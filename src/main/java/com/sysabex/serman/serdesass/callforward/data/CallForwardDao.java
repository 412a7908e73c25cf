package com.sysabex.serman.serdesass.callforward.data;

import com.sysabex.serman.serdesass.callforward.data.model.ForwardedMsisdn;

import java.util.List;

/**
 * The call forwardings the network holds for a line, one per forward type.
 */
public interface CallForwardDao {

	/**
	 * Returns an empty list when the line has no forwarding.
	 */
	public List<ForwardedMsisdn> getForwardedNumbers(String msisdn);

	/**
	 * Adds a row only; it does not replace an existing forwarding of the same type.
	 */
	public int addForwarding(String msisdn, String forwardType, String forwardedMsisdn);

	/**
	 * Returns the number of rows removed, 0 when the type was not set.
	 */
	public int cancelForwarding(String msisdn, String forwardType);

}
