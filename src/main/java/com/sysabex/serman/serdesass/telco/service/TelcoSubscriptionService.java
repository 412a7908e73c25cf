package com.sysabex.serman.serdesass.telco.service;

import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerCommitmentOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.ManageCustomerPackageOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.PackDetailsType;
import com.ralvetro.jaxwsclient.wholesaleapi.UpdateCustomerCommitmentOutput;
import com.sysabex.serman.serdesass.telco.data.model.PackageDetails;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.GmcVirtualMsisdnCommitmentDetail;

import isola.model.core.AjaxFormResult;
import isola.model.core.NameValuePair;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Telco subscription operations for a customer; every mutating call takes the acting User, which
 * is passed on for attribution and authorization.
 */
public interface TelcoSubscriptionService {

	GSM getGSM(long gsmId) throws Exception;

	List<Map<String, Object>> getVirtualMsisdnList(Customer customer) throws Exception;

	ArrayList<GmcVirtualMsisdnCommitmentDetail> getCommitmentsOfVirtualMsisdn(String vMsisdn, User user) throws Exception;

	ArrayList<NameValuePair> getCommitmentList(User user) throws Exception;

	/**
	 * Activates the number reserved for the customer as a virtual MSISDN of the given payment
	 * type, service type and partner.
	 */
	AjaxFormResult invokeTelcoSubscription(Customer customer, Product product,
			int paymentType, String serviceType, String reservedNumber, long partnerId, User user) throws Exception;

	AjaxFormResult invokeTelcoDeactivation(Customer customer, String msisdn, User user) throws Exception;

	AjaxFormResult savePasswordAddress(Customer customer, Integer gsmAddressId,
			String passwordGsm, Integer emailAddressId, String passwordMailAddress, long gsmId, User user) throws Exception;

	/**
	 * Adding takes the Date the commitment starts, while deleting takes the apply-penalty flag
	 * (Y or N) as a String and ends the commitment today.
	 */
	AddCustomerCommitmentOutput addCustomerCommitment(String msisdn, String commitmentCode, Date effectiveDate, User user) throws Exception;

	UpdateCustomerCommitmentOutput deleteCustomerCommitment(String msisdn, String commitmentCode, String applyPenaltyFlag, User user) throws Exception;

	List<PackDetailsType> getPackageList(User user) throws Exception;

	ManageCustomerPackageOutput addCustomerPackage(String msisdn, String packageCode, Date effectiveDate, User user) throws Exception;

	List<PackageDetails> getCustomerPackage(String msisdn, User user) throws Exception;

	/**
	 * Removes the package with the given package code from the virtual MSISDN.
	 */
	ManageCustomerPackageOutput updateCustomerPackage(String msisdn, String packageCode, User user) throws Exception;

	/**
	 * Records a contact history entry with its description; srCode and activityCode are meant to
	 * be paired values from TelcoConstants.
	 */
	void addContactHistoryKey(Product product, Customer selectedCustomer,
			User user, Integer callerType, String description,
			String srCode, String activityCode) throws RemoteException;
	
}
