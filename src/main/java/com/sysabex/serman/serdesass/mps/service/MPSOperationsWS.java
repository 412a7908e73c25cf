/*
 * Declares the web service contract for Ekip Mobil operations. Starting, stopping, updating and
 * the follow check on a subscription all share one request and response model. Checking and
 * creating a company subscription each use their own request and response types.
 */
package com.sysabex.serman.serdesass.mps.service;

import com.sysabex.serman.serdesass.mps.data.model.CheckCompanySubsRequest;
import com.sysabex.serman.serdesass.mps.data.model.CheckCompanySubsResponse;
import com.sysabex.serman.serdesass.mps.data.model.CreateCompanyEMRequest;
import com.sysabex.serman.serdesass.mps.data.model.CreateCompanyEMResponse;
import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsRequest;
import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsResponse;

public interface MPSOperationsWS {

	public MPSOperationsResponse startEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse stopEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse isEkipmobilFollowedMsisdn(MPSOperationsRequest mpsOperationsRequest);
	public MPSOperationsResponse updateEkipMobilSubs(MPSOperationsRequest mpsOperationsRequest);
	/**
	 * This is the only method in the contract that declares a checked exception, so callers must
	 * handle Exception here but not on the other five.
	 */
	public CheckCompanySubsResponse checkCompanyEMSubscriptionbyMSISDN(CheckCompanySubsRequest checkCompanySubsRequest)
			throws Exception;
	public CreateCompanyEMResponse createCompanyEMSubscription(CreateCompanyEMRequest createCompanyEMRequest);

}
