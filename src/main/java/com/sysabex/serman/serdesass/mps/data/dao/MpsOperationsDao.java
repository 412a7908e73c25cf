/*
 * Declares the data-access contract for company and msisdn operations: company lookup, save,
 * update, activation, password and block handling; msisdn activation, status, history and product
 * queries; and the two void calls errLog and oprLog. Most operations take a user and a channel,
 * but channel is an int in some signatures and a String in others, so callers must pass the type
 * each method expects. Results come back as Map<String, Object>, raw List<Map>, an int, or the
 * model types CompanyInfo and HistoryInfo.
 */
package com.sysabex.serman.serdesass.mps.data.dao;

import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.serman.serdesass.mps.data.model.HistoryInfo;

import java.util.List;
import java.util.Map;

public interface MpsOperationsDao {
	
	List<Map> getActivationTypeList();
	/**
	 * Loads one company by ncst for the given user and channel.
	 */
	CompanyInfo getCompanyInfo(int ncst, String userId, int channel);

	/**
	 * Takes the same parameter list as updateCompany except that the first argument is an ncst
	 * rather than a company id. With over twenty positional Strings in a row, a swapped argument
	 * still compiles, so match each value to its parameter name.
	 */
	Map<String, Object> saveCompany(int ncst,String laCode,int cactType,String adminCode,String adminFName,String adminLName , String adminEmail,String adminTel,String adminGsm, String adminFax,String contact1FName,String contact1LName,String contact2FName,String contact2LName,String contactEmail,String contactTel,String contactGsm,String contactFax,int userCnt, int cprjCostStat,String prjCostReason,String tboCode,String user,int channel);
	String getTEMCodeDesc(String tKod,int nvalueKod);

	Map<String, Object> updateCompany(int compId, String laCode, int cactType, String adminCode, String adminFName,
			String adminLName, String adminEmail, String adminTel, String adminGsm, String adminFax,
			String contact1FName, String contact1LName, String contact2FName, String contact2LName, String contactEmail, String contactTel,
			String contactGsm, String contactFax, int userCnt, int cprjCostStat, String prjCostReason, String tboCode, String user, int channel);

	Map<String, Object> activateCompany(int ncompid, String laCode, String tvMsisdn, String user, int channel);

	/**
	 * Unlike activateCompany, tvMsisdn comes last here, after user and channel, so the two calls
	 * do not line up argument for argument.
	 */
	Map<String, Object> deactivateCompany(int ncompid
										,String laCode
										,String user
										,int channel
										,String tvMsisdn);

	/**
	 * From here on several calls take channel as a String, not the int used by the company calls
	 * above.
	 */
	Map<String, Object> removeBlocked(String laCode, String user, String channel);

	Map<String, Object> changePassword(int compId, String laCode, String adminGsm, String user, String channel);
	
	/**
	 * cservicetype is an int here but a String in activateMsisdn and the other msisdn calls.
	 * getInactiveMpsProducts takes no service type at all.
	 */
	List<Map> getAllMpsProducts(int compId, int cservicetype);
	List<Map>  getInactiveMpsProducts(int compId);

	Map<String, Object> activateMsisdn(String msisdn
									,String laCode
									,String nickName
									,String cservicetype
									,String user
									,String channel);

	Map<String, Object> getStatus(String gsmNo, String user, String channel);

	List<HistoryInfo> getHistory(String gsmNo, String user, String channel);

	Map<String, Object> deleteVirtualMsisdnFromQDB(String tvMsisdn, String user, int channel);

	Map<String, Object> deactivateMsisdn(String msisdn
										,String laCode
										,String user
										,String channel);

	int findProductId(String msisdn);

	int isEkipmobilFollowedMsisdn(String msisdn
								,String cservicetype
								,String user
								,int channel);

	Map<String, Object> getComDetForMsisdn(String msisdn);

	/**
	 * Takes the same arguments as getHistory, but rows come back as raw maps instead of
	 * HistoryInfo objects.
	 */
	List<Map> getHistoryList(String gsmNo, String user, String channel);

	void errLog(String laCode
			,String msisdn				
			,int corpCode
			,int errcode			
			,String errtext
			,String description
			,String user
			,int channel);

	void oprLog(String laCode, String msisdn, int corpCode, String oldval, String newval, String description, String user, int channel);

	Map<String, Object> updateEkipMobilSubs(String laCode, String msisdn, String cservicetype, String updatedAttributeName, String updatedAttributeValue, String user, int channel);

	int hasActiveObligatoryOffer(String msisdn);
	/**
	 * The only method declared to throw a checked exception, so callers must catch or propagate
	 * Exception.
	 */
	Map<String, Object> updateMsisdnActivation(String msisdn
											, String laCode
											, String cservicetype
											, String user
											, String channel)throws Exception;
}
