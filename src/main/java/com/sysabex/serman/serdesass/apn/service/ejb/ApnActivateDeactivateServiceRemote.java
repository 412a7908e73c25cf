package com.sysabex.serman.serdesass.apn.service.ejb;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.toska.model.Product;

import java.util.List;

/**
 * Remote view of the APN activation service. Its signatures must stay the same as
 * ApnActivateDeactivateServiceLocal so that either interface can serve a caller.
 */
public interface ApnActivateDeactivateServiceRemote{
	/**
	 * method checks and activates the APN by service provider.
	 *
	 * @param subscriberId
	 *        the subscriberId
	 * @param telNo the telephone number
	 * @param deactv the status
	 * @return String
	 * @throws Exception the exception
	 */
	public String apnActivateDeactivateControl(long subscriberId, String telNo, boolean deactv) throws Exception;
	/**
	 * method checks and activates the APN by service provider.
	 *
	 * @param subscriberId
	 *        the subscriberId
	 * @param telNo the telephone number
	 * @param apnName the name of the APN
	 * @param userId the id of the user who performs activation
	 * @return UcapiResponse
	 * @throws Exception the exception
	 */
	public UcapiResponse apnActivate(long subscriberId, String telNo, String apnName, String userId) throws Exception;
	/**
	 * method checks and deactivates the APN by service provider.
	 *
	 * @param subscriberId
	 *        the subscriberId
	 * @param telNo the telephone number
	 * @param apnName the name of the APN
	 * @return UcapiResponse
	 * @throws Exception the exception
	 */
	public UcapiResponse apnDeactivate(long subscriberId, String telNo, String apnName) throws Exception;
	/**
	 * method checks and activates the APN by service provider.
	 *
	 * @param product
	 *        the Product
	 * @param telNo the telephone number
	 * @param deactv the status
	 * @return String
	 * @throws Exception the exception
	 */
	public String apnActivateDeactivateControl(Product product, String telNo, boolean deactv) throws Exception;
	/**
	 * method checks and activates the APN by service provider.
	 *
	 * @param product
	 *        the Product
	 * @param telNo the telephone number
	 * @param apnName the name of the APN
	 * @param userId the id of the user who performs activation
	 * @return UcapiResponse
	 * @throws Exception the exception
	 */
	public UcapiResponse apnActivate(Product product, String telNo, String apnName, String userId) throws Exception;
	/**
	 * method checks and deactivates the APN by service provider.
	 *
	 * @param product
	 *        the Product
	 * @param telNo the telephone number
	 * @param apnName the name of the APN
	 * @return UcapiResponse
	 * @throws Exception the exception
	 */
	public UcapiResponse apnDeactivate(Product product, String telNo, String apnName) throws Exception;
	/**
	 * method checks and creates virtual number if not exists on ben service provider side
	 *
	 * @param msisdn the msisdn
	 * @param touchId the touch id to identify call center agent/auxiliary
	 * @param channelCode the channel code
	 * @param callCenterSalesPoint the sales point of the given call center agent/auxiliary member
	 * @param tamCode the tam code of the given call center agent/auxiliary member
	 * @return BSCS response
	 * @throws Exception the exception
	 */
	public BscsResponse checkAndCreateVirtualMsisdnIfNotExist(String msisdn, String touchId, int channelCode, String callCenterSalesPoint, String tamCode) throws Exception;

	/**
	 * Returns the unassigned APNs for the customer and number. It declares no checked exception,
	 * matching the local interface.
	 */
	public List<ApnParameters>  getUnAssignedApnList(long customerId,String msisdn) ;

	/**
	 * Returns the assigned APNs for the customer and number. It declares no checked exception,
	 * matching the local interface.
	 */
	public List<ApnParameters>  getAssignedApnList(long customerId,String msisdn) ;

	/**
	 * Returns the service provider APN descriptions and takes no argument.
	 */
	public List<SpApnDesc> getSpApnDescList ();

	/**
	 * Same inputs as the rule control list, plus apnId to narrow the result.
	 */
	public List<ApnParameters> getRuleControlApnListByApnID(String msisdn,String userId,String tamCode,int customerType,String apnId) throws Exception;
	/**
	 * Log insertion
	 * @param userId
	 * @param touchId
	 * @param msisdn
	 * @param customerId
	 * @param tamCode
	 * @param channelCode
	 * @param receiptCode
	 * @param requestCode
	 * @param requestSourceId
	 * @param note
	 * @param note2
	 * @throws Exception
	 */
	public void insertContactHistoryLog(String userId,Long touchId,String msisdn, Long customerId, String tamCode, String channelCode, String receiptCode, String requestCode,String requestSourceId,String note,String note2) throws Exception;
}
