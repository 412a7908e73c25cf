package com.sysabex.serman.serdesass.mps.service;

import com.sysabex.serman.serdesass.mps.data.model.HistoryInfo;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.User;

import java.util.List;
import java.util.Map;

/**
 * Service layer over the stored procedures; most methods return the procedure output parameters
 * packed into a map keyed by the names listed in each method's documentation.
 */
public interface MpsOperationsService {

	/**
	 * Sayfadaki kurumsal aboneye ait firma bilgilerini db ye 
	 * kaydedecek sp yi cagiran serviz. SP : save_company
	 * 
	 * @param ncst ???the customerId of the company
	 * @param cuser ???user name
	 * @param chan ???channel
	 * @param title ???title of the company
	 * @param adminCode ???admin
	 * @param adminFName ???admin f name
	 * @param adminLName ???admin l name
	 * @param adminEmail ???admin email
	 * @param adminTel ???phone of the admin
	 * @param adminGsm ???gsm of the admin
	 * @param adminFax ???fax of the admin
	 * @param contact1FName ???
	 * @param contact1LName
	 * @param contact2FName
	 * @param contact2LName
	 * @param contactEmail
	 * @param contactPhone
	 * @param contactGsm
	 * @param companyActType
	 * @param actType
	 * @param tadrLine1
	 * @param tadrLine2
	 * @param tadrLine3
	 * @param cstatComp
	 * @return output parametrelerini map seklinde pack edip dondurur.
	 * Map objesi su keyleri alir :(resultDesc, mpsResult, compId, laCode)
	 */
	public Map<String, Object> saveCompany(int ncst, String cuser, int chan, String title, String adminCode,
			String adminFName, String adminLName, String adminEmail, String adminTel, String adminGsm, String adminFax, 
			String contact1FName, String contact1LName, String contact2FName, String contact2LName, String contactEmail,
			String contactPhone, String contactGsm, int companyActType, int actType, String tadrLine1, String tadrLine2,
			String tadrLine3, int cstatComp) throws Exception;
	
	/**
	 * Sayfadaki kurumsal aboneye ait firma bilgilerini db den alip
	 * guncelleyecek sp yi cagiran serviz. SP : save_company
	 * 
	 * @param ncst ???the customerId of the company
	 * @param cuser ???user name
	 * @param chan ???channel
	 * @param title ???title of the company
	 * @param adminCode ???admin
	 * @param adminFName ???admin f name
	 * @param adminLName ???admin l name
	 * @param adminEmail ???admin email
	 * @param adminTel ???phone of the admin
	 * @param adminGsm ???gsm of the admin
	 * @param adminFax ???fax of the admin
	 * @param contact1FName ???
	 * @param contact1LName
	 * @param contact2FName
	 * @param contact2LName
	 * @param contactEmail
	 * @param contactPhone
	 * @param contactGsm
	 * @param companyActType
	 * @param actType
	 * @param tadrLine1
	 * @param tadrLine2
	 * @param tadrLine3
	 * @param cstatComp
	 * @return output parametrelerini map seklinde pack edip dondurur.
	 * Map objesi su keyleri alir :(resultDesc, mpsResult, compId, laCode)
	 */
	public Map<String, Object> updateCompany(int ncst, String cuser, int chan, String title, String adminCode,
			String adminFName, String adminLName, String adminEmail, String adminTel, String adminGsm, String adminFax,
			String contact1FName, String contact1LName, String contact2FName, String contact2LName, String contactEmail,
			String contactPhone, String contactGsm, int companyActType, int actType, String tadrLine1, String tadrLine2,
			String tadrLine3, int cstatComp) throws Exception;

	/**
	 * save_company sp si ile kaydedilen company aktive etiyor. 
	 * SP : activate_company
	 * @param ncst
	 * @param cuser
	 * @param cLaCode
	 * @param cCompId
	 * @param chan
	 * @return output parametrelerini map seklinde pack edip dondurur.
	 * Map objesi su keyleri alir :(resultDesc, result)
	 */
	public Map<String, Object> activateCompany(int ncst, String cuser, String cLaCode, String cCompId, int chan)
			throws Exception;

	/**
	 * Secilen kurumsal kaydi sp kullanarak inaktive ediyor.
	 * SP : deactivate_company
	 * 
	 * @param ncust_id
	 * @param cuser
	 * @param cCompId
	 * @param nchan
	 * @param cCancelReason
	 * @return output parametrelerini map seklinde pack edip dondurur.
	 * Map objesi su keyleri alir :(resultDesc, result)
	 */
	public Map<String, Object> deactivateCompany(int ncust_id, String cuser, String cCompId, int nchan, String cCancelReason)
			throws Exception;

	/**
	 * Returns the procedure output parameters as a map, in the same way as the documented methods
	 * above.
	 */
	public Map<String, Object> removeBlocked(String laCode, String user, String channel) throws Exception;

	/**
	 * Sayfada girilen yeni passwordu db deki eski passworda yazilmasini sagliyor.
	 * SP : changePassword
	 * 
	 * @param ncst
	 * @param cuser
	 * @param cOldPass
	 * @param cNewPass
	 * @param cMSISDN
	 * @return output parametrelerini map seklinde pack edip dondurur.
	 * Map objesi su keyleri alir :(resultDesc, mpsResult, RESULT)
	 */
	public Map<String, Object> changePassword(int ncst, String cuser, String cOldPass, String cNewPass, String cMSISDN)
			throws Exception;

	/**
	 * Each list element is an untyped map holding one product row; callers read columns by key
	 * name.
	 */
	public List<Map> getAllMpsProducts(int compId, int cservicetype) throws Exception;

	/**
	 * Mps paketlerini database den cekiyor.
	 * SP : getInActiveMpsProducts
	 * 
	 * @param compId
	 * @return iki dimensional Map listesi dondururuyor
	 * Map objesi su keyleri alir :(RESULT, ERROR_DESC, MPS_PRODUCTID, NAME, MPS_TYPE, MPS_TYPE_DESC)
	 */
	public List<Map> getInactiveMpsProducts(int compId) throws Exception;

	/**
	 * Resolves a code value within the code table named by tKod to its description text.
	 */
	public String getTEMCodeDesc(String tKod, int nvalueKod) throws Exception;

	/**
	 * Belirtilen msisdn degerini, cuser ID, Company ID, LargeAccountCode ile aktive ediyor.
	 * SP : activate_msisdn
	 * 
	 * @param cMSISDN
	 * @param cUser
	 * @param cComp
	 * @param cLargeAcc
	 * @param cTBOCode
	 * @param cTBOName
	 * @return output parametrelerini map seklinde pack edip dondurur.
	 * Map objesi su keyleri alir :(resultDesc, mpsResult, INPUTDATA)
	 */
	public Map<String, Object> activateMsisdn(String cMSISDN, String cuser, String cCompId, String cLargeAcc,
			String cTBOCode, String cTBOName) throws Exception;
	
	/**
	 * Status lookup for a GSM number scoped to a user and company; output comes back as a map.
	 */
	public Map<String, Object> getStatus(String gsmNo, String user, String channel) throws Exception;

	/**
	 * Verilen msisdn a ait history bilgisini getir.
	 * SP : getHistory
	 * 
	 * @param cMSISDN
	 * @param cUserName
	 * @param compId
	 * @return history objesi doner.
	 */
	public List<HistoryInfo> getHistory(String cMSISDN, String cUserName, String compId) throws Exception;

	/**
	 * Takes an int channel code where the company methods take chan or nchan.
	 */
	public Map<String, Object> deleteVirtualMsisdnFromQDB(String tvMsisdn, String user, int channel) throws Exception;

	/**
	 * Secilen MSISDN i DeactivateMsisdn sp ile inaktive eder.
	 * SP : deactivate_msisdn
	 * @param cMSISDN
	 * @param cuser
	 * @param compId
	 * @param cDel_ReasonCode
	 * @return output parametrelerini map seklinde pack edip dondurur.
	 * Map objesi su keyleri alir :(resultDesc, result)
	 */
	public Map<String, Object> deactivateMsisdn(String cMSISDN, String cuser, String compId, String cDel_ReasonCode)
			throws Exception;

	/**
	 * Looks up the product id of an MSISDN; the int return leaves no null for a number that is not
	 * found.
	 */
	public int findProductId(String msisdn) throws Exception;

	/**
	 * Returns an int flag rather than a response object, unlike the web service method of the same
	 * name.
	 */
	public int isEkipmobilFollowedMsisdn(String msisdn, String cservicetype, String user, int channel) throws Exception;

	public Map<String, Object> getComDetForMsisdn(String cMSISDN) throws Exception;

	/**
	 * Untyped map variant of getHistory, for callers that do not need HistoryInfo objects.
	 */
	public List<Map> getHistoryList(String gsmNo, String user, String channel) throws Exception;

	/**
	 * Hata durumlarinda loglama icin kullanilabilen bir servis metodu.
	 * SP : insertLogRec
	 *   
	 * @param gsm
	 * @param tpid
	 * @param imsi
	 * @param cm_user
	 * @param error_mesaj
	 * @param (optional) err_count
	 * @param cErrorType
	 * @throws Exception
	 */
	public void errLog(String gsm, String tpid, int imsi, int cm_user, String error_mesaj, String err_count,
			String cErrorType, int ccustcode) throws Exception;
	
	/**
	 * Declares no checked exception, matching MpsUtility, which returns null on failure instead of
	 * throwing.
	 */
	public Long insertContactHistoryLog(User user, Customer customer, String msisdn, String isrcode, String iactivitycode,
	        Long ilongactionid, String ioptfield1, String ioptfield2);
	
	/**
	 * Returns an int indicator for the given MSISDN instead of a boolean.
	 */
	public int hasActiveObligatoryOffer(String ccd_msisdn) throws Exception;

	/**
	 * Takes the same identifiers as activateMsisdn but no TBO name.
	 */
	public Map<String, Object> updateMsisdnActivation(String cMSISDN, String cuser, String cComp,
			String cLargeAcc, String cTBOCode) throws Exception;

}
