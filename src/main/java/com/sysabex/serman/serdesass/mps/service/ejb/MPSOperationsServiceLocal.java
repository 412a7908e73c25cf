/*
 * Local EJB view with the four per-subscription Ekip Mobil calls: start, stop, follow check and
 * update. Each takes and returns the shared MPSOperationsRequest/Response pair.
 */
package com.sysabex.serman.serdesass.mps.service.ejb;

import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsRequest;
import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsResponse;

public interface MPSOperationsServiceLocal {

	public MPSOperationsResponse startEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse stopEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse isEkipmobilFollowedMsisdn(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse updateEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);
}
