package com.sysabex.serman.serdesass.secureInternet.service;

import com.sysabex.abi.model.Order;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.WSAuthorizedPerson;

import java.util.List;
import java.util.Vector;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

/**
 * <p>
 * Defines secure internet service interface which encapsulates business logic
 * for secure internet use-cases.
 */
public interface SecureInternetService {

  /**
   * Returns the current subscription for one number; dates throughout this interface travel as
   * strings.
   */
  SubscriptionDetailsDO getSubscriptionDetails(final String msisdn) throws Exception;

    
    public List<SubscriptionDetailsDO> getHistoryChangesBetweenDates(final String msisdn, String startDate, String endDate) throws Exception;
    
    /**
     * Takes the number of the line, as the caller passes it, like the other history query.
     */
    public List<SubscriptionDetailsDO> getLastTenHistoryDetails(final String msisdn) throws Exception;

    public List<SDPSolutionOffer> getAllSecureInternetProfiles(boolean getAllCampaignValues) throws Exception;
    
    /**
     * Subscribe, update, unassign and their validations mirror the local and remote EJB views, so
     * signature changes must be made in all three.
     */
    public OperationResult subscribeForInternetProfile(long profileId, String msisdn, String authorizedMsisdn, String startDate, String endDate) throws Exception;

    public OperationResult updateAuthorizedMSISDN(long profileId, String msisdn, String authorizedMSISDN, String newAuthorizedMSISDN, String startDate, String endDate, String subscriptionID, String reason) throws Exception;

	public String validateSubscription(long profileId, String msisdn, String authorizedMsisdn) throws Exception;
	
	public Vector<GSM> getCustomerProducts(Customer customer, Integer status) throws Exception;
	
	public Order insertOrder(Order order) throws Exception;
	
	public OperationResult unassignProfile(long profileId, String msisdn, String authorizedMSISDN, String subscriptionID) throws Exception;
	
	public String validateSubscriptionForUnassignment(long profileId) throws Exception;
	
	public void insertContactHistoryLog(	final String msisdn, final User requestUser, final String reason, final String olusanBilgi, final String description, final int source) throws Exception;
	
	/**
	 * Validation results come back as codes; "-1" means valid.
	 */
	public String getSubscriptionValidationResultCode(long nprd, String profileId, String authorizedMsisdn, boolean getAllCampaignValues) throws Exception;
	
	/**
	 * gets the return code from validation service about unassignment of a subscription
	 * @param nprd
	 * @return
	 * @throws Exception
	 */
	public String getUnsubscriptionValidationResultCode(long nprd) throws Exception;
	
	/**
	 * inquires authorized persons of a secure internet profile
	 * @param subscriptionServiceVariantId
	 * @return
	 * @throws Exception
	 */
	public WSAuthorizedPerson[] getAuthorizedPerson(long subscriptionServiceVariantId ) throws Exception;
	
}
