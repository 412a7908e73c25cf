/*
 * Local-client contract that repeats the four request/response operations of SmartFleetWS by name
 * and signature; the interfaces share no parent, so a change to one is not carried to the others.
 */
package com.sysabex.serman.serdesass.smartfleet.service.ejb;

import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetRequest;
import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetResponse;

public interface SmartFleetServiceLocal {

	public SmartFleetResponse startSmartFleetSubs(SmartFleetRequest request);
	public SmartFleetResponse stopSmartFleetSubs(SmartFleetRequest request);
	public SmartFleetResponse isSmartFleetFollowedMsisdn(SmartFleetRequest request);
	public SmartFleetResponse updateSmartFleetSubs(SmartFleetRequest request);
}
