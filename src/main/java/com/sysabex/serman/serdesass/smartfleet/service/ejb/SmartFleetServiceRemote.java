/*
 * Remote-client contract with the same four operations as SmartFleetServiceLocal; neither extends
 * the other, so both must be edited together to stay identical.
 */
package com.sysabex.serman.serdesass.smartfleet.service.ejb;

import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetRequest;
import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetResponse;

public interface SmartFleetServiceRemote {
	public SmartFleetResponse startSmartFleetSubs(SmartFleetRequest request);
	public SmartFleetResponse stopSmartFleetSubs(SmartFleetRequest request);
	public SmartFleetResponse isSmartFleetFollowedMsisdn(SmartFleetRequest request);
	public SmartFleetResponse updateSmartFleetSubs(SmartFleetRequest request);

}
