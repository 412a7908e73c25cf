package com.sysabex.serman.serdesass.mps.data.dao;

import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.serman.serdesass.mps.data.model.HistoryInfo;

import java.util.List;
import java.util.Map;

/**
 * Data access contract for MPS company and line operations. Most write methods return a loosely
 * typed map of results, so callers must know the keys each implementation puts in it.
 */
public interface MpsOperationsDao {
	
	List<Map> getActivationTypeList();
	/**
	 * The findByLA flag selects how the company is looked up, by ncompid or by laCode. Callers
	 * should pass the argument that matches the flag they set.
	 */
	CompanyInfo getCompanyInfo(int ncompid, String laCode, int findByLA);

	/**
	 * The parameter list is long and positional, with many adjacent String arguments. Swapping two
	 * of them still compiles, so check the order at every call site.
	 */
	Map<String, Object> saveCompany(int nCompid,String tboCode,int userCount,String adminCode,String adminFname,String adminEmail , String adminTel,String adminGsm,String adminFaks, String tpartnerCode,String tsubtype,String prjCostReason,String loginName,String tcf1,String tcl1,String tcf2,String tcl2,String tce1,int actType, int isProject,String tcce1,String terp1,String terpAmount,int channel);
	String getTEMCodeDesc(String tboCode,int nprd);

	/**
	 * This has the same positional String risk as saveCompany. Keep the argument order in step
	 * with the implementation.
	 */
	Map<String, Object> updateCompany(int ncst, String msisdn, int nprd, String laCode, String tboCode,
			String companyName, String adminCode, String adminFname, String adminLname, String adminEmail,
			String adminTel, String adminGsm, String adminFaks, String tf1, String tl1, String tf2, String tl2,
			String tce1, int cactType, int userCount, String tid1, String prjCostReason, String loginName, int channel);

	Map<String, Object> activateCompany(int ncompid, String tpartnercode, String subtype, String msisdn, int nprd);

	Map<String, Object> deactivateCompany(int ncompid
										,String subscriptiontype
										,String loginName
										,int channel
										,String msisdn);

	Map<String, Object> removeBlocked(String tpartnercode, String subtype, String msisdn);

	Map<String, Object> changePassword(int ncst, String msisdn, String oldPass, String newPass, String user);
	
	List<Map> getAllMpsProducts(int nprd, int ncst);
	List<Map>  getInactiveMpsProducts(int nprd);

	Map<String, Object> activateMsisdn(String msisdn
									,String tboName
									,String tpartnercode
									,String cservicetype
									,String subtype
									,String shortCode);

	Map<String, Object> getStatus(String msisdn, String tpartnercode, String subtype);

	List<HistoryInfo> getHistory(String tpartnercode, String subtype, String msisdn);

	Map<String, Object> deleteVirtualMsisdnFromQDB(String tboName, String partnerTypeNCompID, int cnt);

	Map<String, Object> deactivateMsisdn(String msisdn
										,String tboName
										,String tpartnercode
										,String cservicetype);

	int findProductId(String cservicetype);

	int isEkipmobilFollowedMsisdn(String realTNo
								,String tpartnercode
								,String cservicetype
								,int isProject);

	Map<String, Object> getComDetForMsisdn(String msisdn);

	List<Map> getHistoryList(String tpartnercode, String subtype, String msisdn);

	/**
	 * The parameters are listed one per line to mirror the logged columns. The method returns
	 * nothing, so callers get no signal if logging fails.
	 */
	void errLog(String graphName
			,String loginName				
			,int nprd
			,int ncst			
			,String msisdn
			,String tboCode
			,String errMsg
			,int errNo);

	void oprLog(String laCode, String msisdn, int corpCode, String oldval, String newval, String description, String user, int channel);

	Map<String, Object> updateEkipMobilSubs(String msisdn, String tpartnercode, String subtype, String loginName, String shortcode, String actMsg, int nprd);

	int hasActiveObligatoryOffer(String real_t_no);
	/**
	 * This is the only method here that declares a checked exception. Callers must handle or
	 * propagate it.
	 */
	Map<String, Object> updateMsisdnActivation(String tpartnercode
											, String subtype
											, String msisdn
											, String loginName
											, String shortcode)throws Exception;
}
