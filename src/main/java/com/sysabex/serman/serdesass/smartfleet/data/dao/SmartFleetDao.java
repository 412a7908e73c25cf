/*
 * Declares the data-access operations for SmartFleet companies and their lines: reading a company
 * with its admin contact, saving and updating it, activating or deactivating a company or a single
 * MSISDN, listing products, and recording errors. Write operations other than errLog return a map
 * rather than a typed result. In the iBATIS implementation that map carries the procedure's RESULT
 * code and error text, so callers decide success from it.
 */
package com.sysabex.serman.serdesass.smartfleet.data.dao;

import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;

import java.util.List;
import java.util.Map;

public  interface SmartFleetDao {
    public CompanyInfo getCompanyInfo(int ncst, String p_userid, int channel );
    public Map<String, Object> saveCompany(int ncst_id, String lacode, String admincode,
            String adminFname, String p_adminlname, String p_adminemail,
            String p_admingsm, String p_tbocode, String p_user, int p_cchannel);
    public String getTEMCodeDesc(String p_tkod, int p_nvalukod);
    public Map<String, Object> updateCompany(int companyId, String p_lacode, String p_admincode,
            String p_adminfname, String p_adminlname, String p_adminemail,
            String p_admingsm, String p_tbocode, String p_user, int p_cchannel);
    public Map<String, Object> activateCompany(int companyId, String laCode,
                                               String tvMsisdn, String p_user, int p_cchannel);
    public Map<String, Object>  deactivateCompany(int companyId,
        String laCode, String p_user, int p_cchannel, String tvMsisdn) ;
    /**
     * Unlike the company operations above, this method, activateMsisdn and deactivateMsisdn take
     * the channel as a String, so callers holding an int channel must convert it.
     */
    public Map<String, Object>  changePassword(int companyId, String p_lacode,
            String p_admingsm, String p_user, String p_cchannel);
    public List<Map> getAllSmartFleetProducts(int p_ncompid);
    public List<Map> getInactiveSmartFleetProducts(int companyId);
    public Map<String, Object> activateMsisdn(String p_msisdn, String p_lacode,
            String p_contactgsm1, String p_contactgsm2, String p_contactgsm3, String p_cservicetype,
            String p_user, String p_cchannel);
    public Map<String, Object> deleteVirtualMsisdnFromQDB(String tvMsisdn, String p_user, int p_cchannel);
    public Map<String, Object> deactivateMsisdn(String p_msisdn, String p_lacode, String p_user, String p_cchannel);
    public int findProductId(String iMSISDN);
    public int isSmartFleetFollowedMsisdn(String p_msisdn, String p_cservicetype, String p_user, int p_cchannel);
    public Map<String, Object> getComDetForMsisdn(String iMSISDN);
    public void errLog(String p_lacode, String p_msisdn, int p_coprcode,
                                         int p_errcode,String p_errtext, String p_description, String p_user, int p_channel);
    public Map<String, Object>  updateSmartFleetSubs(String p_lacode, String p_msisdn,
            String p_cservicetype, String p_updated_attribute_name,
            String p_updated_attribute_value, String p_user, int p_cchannel);
    /**
     * The customer number is passed here as a String, while getCompanyInfo and saveCompany take it
     * as an int.
     */
    public String getLacode(String p_ncst);
}
