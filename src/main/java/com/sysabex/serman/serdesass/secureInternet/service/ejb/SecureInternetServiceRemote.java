/*
 * Remote-client counterpart of SecureInternetServiceLocal with identical signatures. Every method
 * declares throws Exception, so callers must handle any checked failure; the two validation calls
 * return a plain String, while the other three return an OperationResult.
 */
package com.sysabex.serman.serdesass.secureInternet.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface SecureInternetServiceRemote {

    public OperationResult subscribeForInternetProfile(long profileId, String msisdn, String authorizedMsisdn, String startDate, String endDate) throws Exception;

    public String validateSubscription(long profileId, String msisdn, String authorizedMsisdn) throws Exception;

    public OperationResult updateAuthorizedMSISDN(long profileId, String msisdn, String oldAuthorizedMSISDN, String newAuthorizedMSISDN, String startDate, String endDate, String subscriptionID, String reason) throws Exception;

    public String validateSubscriptionForUnassignment(long profileId) throws Exception;

    public OperationResult unassignProfile(long profileId, String msisdn, String authorizedMSISDN, String subscriptionID) throws Exception;
}
