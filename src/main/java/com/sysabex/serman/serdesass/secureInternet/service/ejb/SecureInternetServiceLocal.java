/*
 * Local-client interface for the secure-internet service, declaring five profile operations:
 * validate and perform a subscription, change the authorized MSISDN, and validate and perform an
 * unassignment. Its signatures match SecureInternetServiceRemote and the same five methods of
 * SecureInternetService.
 */
package com.sysabex.serman.serdesass.secureInternet.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface SecureInternetServiceLocal {

    public OperationResult subscribeForInternetProfile(long profileId, String msisdn, String authorizedMsisdn, String startDate, String endDate) throws Exception;

    public String validateSubscription(long profileId, String msisdn, String authorizedMsisdn) throws Exception;

    public OperationResult updateAuthorizedMSISDN(long profileId, String msisdn, String oldAuthorizedMSISDN, String newAuthorizedMSISDN, String startDate, String endDate, String subscriptionID, String reason) throws Exception;

    public String validateSubscriptionForUnassignment(long profileId) throws Exception;

    public OperationResult unassignProfile(long profileId, String msisdn, String authorizedMSISDN, String subscriptionID) throws Exception;

}
