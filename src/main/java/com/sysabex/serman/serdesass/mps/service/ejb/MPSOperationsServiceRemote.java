/*
 * Remote EJB view with the same four per-subscription Ekip Mobil calls as the local view. The web
 * service's company check and create calls are not part of it.
 */
package com.sysabex.serman.serdesass.mps.service.ejb;

import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsRequest;
import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsResponse;

public interface MPSOperationsServiceRemote {

	public MPSOperationsResponse startEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse stopEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse isEkipmobilFollowedMsisdn(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse updateEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);

}
