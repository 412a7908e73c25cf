package com.sysabex.serman.serdesass.apn.service.ejb;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.toska.model.Product;

import java.util.List;

/**
 * Local view of the APN activation service. Every method here is repeated with the same signature
 * in ApnActivateDeactivateServiceRemote, so a change to one interface must be made to the other as
 * well.
 */
public interface ApnActivateDeactivateServiceLocal{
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
	 * Returns the APNs not yet assigned to this customer and number. It declares no checked
	 * exception, unlike most methods here.
	 */
	public List<ApnParameters>  getUnAssignedApnList(long customerId,String msisdn) ;

	/**
	 * Returns the APNs already assigned to this customer and number. Like the unassigned list, it
	 * declares no checked exception.
	 */
	public List<ApnParameters>  getAssignedApnList(long customerId,String msisdn) ;

	/**
	 * Returns the service provider APN descriptions and takes no argument.
	 */
	public List<SpApnDesc> getSpApnDescList ();

	/**
	 * Same inputs as ApnRuleControlService.getRuleControlApnList, plus apnId to narrow the result.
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
	 * @param requestSourceIp
	 * @param note
	 * @param note2
	 * @throws Exception
	 */
	public void insertContactHistoryLog(String userId,Long touchId,String msisdn, Long customerId, String tamCode, String channelCode, String receiptCode, String requestCode,String requestSourceIp,String note,String note2) throws Exception;
}
