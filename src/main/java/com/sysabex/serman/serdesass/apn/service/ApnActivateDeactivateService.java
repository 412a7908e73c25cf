/*
 * Declares the APN activation and deactivation operations: listing assigned and unassigned APNs,
 * validating and carrying out activate or deactivate calls that return UcapiResponse, description
 * lookups, product and customer lookups, order insertion, BSCS virtual-msisdn handling, and error
 * and contact-history logging. Several signatures match APNUtility's public methods, although
 * apnActivateDeactivateControl here returns a String, not an OperationResult.
 */
package com.sysabex.serman.serdesass.apn.service;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.model.Order;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;

import java.util.List;
import java.util.Vector;

public interface ApnActivateDeactivateService {

    List<ApnParameters> getAssignedApnList(long contractId, String msisdn);

	/**
	 * One overload takes a Product and a rule-based flag and may throw; the other takes a contract
	 * id and msisdn, like getAssignedApnList.
	 */
	List<ApnParameters> getUnAssignedApnList(Product product, boolean isRuleBased) throws Exception;

    List<ApnParameters> getUnAssignedApnList(long contractId, String msisdn);

    String apnActivateDeactivateControl(Product product, String apnId,
			boolean activate);

	/**
	 * Only activation also takes an eqosId; both calls take the acting username and may throw.
	 */
	UcapiResponse apnDeactivate(Product product, String apnId,
			String username) throws Exception;

	UcapiResponse apnActivate(Product product, String apnId,
			String eqosId, String username) throws Exception;

	List<SpApnDesc> getSpApnDescListFromCache();

	SpApnDesc getSpApnDesc(
			List<SpApnDesc> spApnDescList, String apnId);

	SpApnDesc getSpApnDesc(String apnId);

	GSM getGSM(long nprd) throws Exception;

	Vector<GSM> getCustomerProducts(Customer customer,
			Integer applicationId) throws Exception;

	int getMultipleAPNOperationLimit(String ickfname1) throws Exception;

	void insertOrder(Order order) throws Exception;

	int findProductId(String msisdn) throws Exception;

	/**
	 * Takes the APN id, user, channel, owner (ncst) and sncode, and returns the BSCS
	 * result.
	 */
	BscsResponse checkAndCreateVirtualMsisdnIfNotExist(String apnId,
			String username, int channel, String owner,
			String sncode);

	String deleteApnNcst(String ncst, String apnId);

    /**
     * ncst is a long here, while deleteApnNcst and the owner argument of
     * checkAndCreateVirtualMsisdnIfNotExist take it as a String.
     */
    void insertErrorLog(String sncode, long ncst, Product product, String virtualMsisdn,
                        String errorDescription, String username) throws Exception;

    /**
     * Same parameters as APNUtility's shorter insertContactHistoryLog overload, but declared to
     * throw Exception.
     */
    void insertContactHistoryLog(String iusername, Long itouchid, String imsisdn, Long incst, String idealercode,
                                        String isubdealercode, String isrcode, String iactivitycode, String iipaddress,
                                        String ioptfield1, String ioptfield2) throws Exception;

    }
