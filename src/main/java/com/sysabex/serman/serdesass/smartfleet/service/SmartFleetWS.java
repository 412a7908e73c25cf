/*
 * Web-facing contract of four operations, each taking a SmartFleetRequest and returning a
 * SmartFleetResponse; none declares a checked exception, so implementations cannot throw one.
 */
package com.sysabex.serman.serdesass.smartfleet.service;

import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetRequest;
import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetResponse;

public interface SmartFleetWS {
	
	public SmartFleetResponse startSmartFleetSubs(SmartFleetRequest request);
	public SmartFleetResponse stopSmartFleetSubs(SmartFleetRequest request);
	public SmartFleetResponse isSmartFleetFollowedMsisdn(SmartFleetRequest request);
	public SmartFleetResponse updateSmartFleetSubs(SmartFleetRequest request);

}
