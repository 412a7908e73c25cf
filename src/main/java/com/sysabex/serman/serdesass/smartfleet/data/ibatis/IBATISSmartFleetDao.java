/*
 * Implements SmartFleetDao on iBATIS through Spring's SqlMapClientTemplate. Each method copies its
 * arguments into a fresh HashMap under the key names its mapped statement expects, then runs one
 * statement. For procedure calls the outputs, chiefly RESULT and an error text, are read back from
 * that same map after the call, so the map serves as both input and output. The map-returning
 * write methods log a failing result and still return the map, leaving callers to check RESULT.
 * Nothing is shared between calls except the logger and the injected SqlMapClient.
 */
package com.sysabex.serman.serdesass.smartfleet.data.ibatis;

import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.serman.serdesass.smartfleet.data.dao.SmartFleetDao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * Needs an SqlMapClient or template injected through the Spring support class before any method
 * runs, because every method reaches the database through getSqlMapClientTemplate().
 */
public class IBATISSmartFleetDao extends SqlMapClientDaoSupport implements SmartFleetDao {


    /**
     * Log4j hands out one logger per name, so every instance writes to the same tea.serdesass
     * category.
     */
    protected final Logger log = Logger.getLogger("tea.serdesass");

    /**
     * Reads the company for a customer number and turns the procedure outputs into a CompanyInfo.
     * The result code is always set. The detail fields are filled only when it is 0; otherwise the
     * error text goes into errMsg, so callers must check the result before trusting the other
     * fields.
     */
    public CompanyInfo getCompanyInfo(int ncst, String p_userid, int channel) {

        try {
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("p_ncst", ncst);
            params.put("p_userid", p_userid);
            params.put("p_channel", channel);
           // The return value is ignored: the statement writes its OUT parameters back into
           // params, and everything below reads them from there.
           getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.getCompanyInfo", params);
            // Unboxing a missing RESULT would throw NullPointerException here, before any
            // CompanyInfo is built.
            int result = (Integer) params.get("RESULT");
            CompanyInfo cInfo = new CompanyInfo();
            cInfo.setResult(result);
            if (result == 0) {

                    // The five admin fields are copied without null checks, so an absent value
                    // leaves that field null. The fields below are set only when present,
                    // otherwise keeping CompanyInfo's own defaults.
                    cInfo.setAdminCode((String) params.get("p_admincode"));
                    cInfo.setAdminEmail((String) params.get("p_adminemail"));
                    cInfo.setAdminFName((String) params.get("p_adminfname"));
                    cInfo.setAdminGsm((String) params.get("p_admingsm"));
                    cInfo.setAdminLName((String) params.get("p_adminlname"));
                    if (params.get("p_ncompid") != null)
                        cInfo.setCompanyID((Integer) params.get("p_ncompid"));
                    if (params.get("p_comp_name") != null)
                        cInfo.setCompanyName((String) params.get("p_comp_name"));
                    // Company status is the one guarded field with an explicit fallback: a null
                    // p_cstatcomp yields -1 instead of being left unset.
                    if (params.get("p_cstatcomp") != null)
                        cInfo.setCstatComp((Integer) params.get("p_cstatcomp"));
                    if (params.get("p_cstatcomp") == null)
                        cInfo.setCstatComp(-1);
                    if (params.get("p_hasactivelines") != null)
                         cInfo.setHasActiveLines((Integer) params.get("p_hasactivelines"));
                    if (params.get("p_lacode") != null)
                        cInfo.setLaCode((String) params.get("p_lacode"));
                    if (params.get("p_dpasschange") != null)
                        cInfo.setPassChangeDate((Date) params.get("p_dpasschange"));
                    if (params.get("p_tbocode") != null)
                        cInfo.setTboCode((String) params.get("p_tbocode"));
                    if (params.get("p_tvmsisdn") != null)
                        cInfo.setTvMsisdn((String) params.get("p_tvmsisdn"));
            } else {
                //hata
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
                // The error text is kept on the result as well as logged, so the caller can show
                // it or pass it on.
                cInfo.setErrMsg(errMsg);
            }

            return cInfo;

        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }

    /**
     * Creates the company for customer number ncst_id with its admin contact details. The returned
     * map holds both the inputs and the procedure outputs. A non-zero RESULT is only logged, so
     * callers must read RESULT and p_errmsg from the map themselves.
     */
    public Map<String, Object> saveCompany(int ncst_id, String lacode, String admincode,
            String adminFname, String p_adminlname, String p_adminemail,
            String p_admingsm, String p_tbocode, String p_user, int p_cchannel){

        try {
            Map<String, Object> params = new HashMap<String, Object>();



        params.put("p_ncst", ncst_id);
        params.put("p_lacode", lacode);
        params.put("p_admincode", admincode);
        params.put("p_adminfname", adminFname);
        params.put("p_adminlname", p_adminlname);
        params.put("p_adminemail", p_adminemail);
        params.put("p_admingsm", p_admingsm);
        params.put("p_tbocode", p_tbocode);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.saveCompany", params);

        // A missing RESULT fails this unboxing with NullPointerException, whereas an error result
        // does not throw at all.
        int result = (Integer) params.get("RESULT");
            if (result == 0) {

            }
            else //hata
            {
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }


    /**
     * Same shape as saveCompany, but the company is identified by p_ncompid, the company id,
     * rather than the customer number p_ncst.
     */
    public Map<String, Object> updateCompany(int companyId, String p_lacode, String p_admincode,
            String p_adminfname, String p_adminlname, String p_adminemail,
            String p_admingsm, String p_tbocode, String p_user, int p_cchannel){

        try {
            Map<String, Object> params = new HashMap<String, Object>();



        params.put("p_ncompid", companyId);
        params.put("p_lacode", p_lacode);
        params.put("p_admincode", p_admincode);
        params.put("p_adminfname", p_adminfname);
        params.put("p_adminlname", p_adminlname);
        params.put("p_adminemail", p_adminemail);
        params.put("p_admingsm", p_admingsm);
        params.put("p_tbocode", p_tbocode);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.updateCompany", params);

        int result = (Integer) params.get("RESULT");
            if (result == 0) {

            }
            else //hata
            {
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }
    /**
     * Activates the company under the given id and lacode, passing the virtual MSISDN as
     * p_tvmsisdn. The outcome is reported through RESULT and p_errmsg in the returned map.
     */
    public Map<String, Object> activateCompany(int companyId, String laCode,
                                               String tvMsisdn, String p_user, int p_cchannel) {

        try {
            Map<String, Object> params = new HashMap<String, Object>();

        params.put("p_ncompid", companyId);
        params.put("p_lacode", laCode);
        params.put("p_tvmsisdn", tvMsisdn);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.activateCompany", params);

            int result = (Integer) params.get("RESULT");
            if (result == 0) {

            }
            else //hata
            {
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }

    }

    /**
     * The argument order differs from activateCompany: here the channel comes before tvMsisdn, so
     * positional callers cannot simply mirror an activate call.
     */
    public Map<String, Object>  deactivateCompany(int companyId,
        String laCode, String p_user, int p_cchannel, String tvMsisdn) {

        try {
            Map<String, Object> params = new HashMap<String, Object>();

        params.put("p_ncompid", companyId);
        params.put("p_lacode", laCode);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
            // The statement id is spelled deActivateCompany with a capital A. iBATIS looks
            // statements up by exact id, so this must match the sql map entry as written.
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.deActivateCompany", params);

            int result = (Integer) params.get("RESULT");
            if (result == 0) {

            }
            else //hata
            {
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }

    /**
     * Asks the procedure to change the admin password. The admin GSM number goes in under key
     * p_msisdn, not p_admingsm, and the String channel is passed through unconverted.
     */
    public Map<String, Object>  changePassword(int companyId, String p_lacode,
            String p_admingsm, String p_user, String p_cchannel) {

        try {
            Map<String, Object> params = new HashMap<String, Object>();
        params.put("p_ncompid", companyId);
        params.put("p_lacode", p_lacode);
        params.put("p_msisdn", p_admingsm);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.changePassword", params);

            int result = (Integer) params.get("RESULT");
            if (result == 0) {

            }
            else //hata
            {
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }

    /**
     * Looks up a code description in the mps namespace, using the statement's return value rather
     * than OUT parameters. A null result becomes an empty string, so callers cannot tell an
     * unknown code from an empty description. With no try block here, its exceptions propagate
     * without being logged.
     */
    public String getTEMCodeDesc(String p_tkod, int p_nvalukod)
    {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("p_tkod", p_tkod);
        params.put("p_nvalukod", p_nvalukod);
        Object obj = getSqlMapClientTemplate().queryForObject("serdesass.mps.qdb.getTEMCodeDesc", params);
        if (obj == null) return "";

        return (String) obj;


    }

    /**
     * Returns the company's product rows as column-to-value maps. The company id is sent under key
     * p_compId, spelled differently from the p_ncompid used by the procedure calls.
     */
    public List<Map> getAllSmartFleetProducts(int p_ncompid)
    {
        try {
            Map<String,Object> params = new HashMap<String,Object>();
            params.put("p_compId", p_ncompid);
            return getSqlMapClientTemplate().queryForList("serdesass.smartfleet.qdb.getAllSmartFleetProducts", params);

        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }

    }

    /**
     * Same query pattern as getAllSmartFleetProducts, but against the inactive-products statement
     * and keyed by p_compId.
     */
    public List<Map> getInactiveSmartFleetProducts(int companyId)
    {
        try {
            Map<String,Object> params = new HashMap<String,Object>();
            params.put("p_compId", companyId);
            return getSqlMapClientTemplate().queryForList("serdesass.smartfleet.qdb.getInactiveSmartFleetProducts", params);

        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }

    /**
     * Activates one line for a service type with three contact numbers. As with the company
     * writes, failure shows only as a non-zero RESULT and p_errmsg in the returned map.
     */
    public Map<String, Object> activateMsisdn(String p_msisdn, String p_lacode,
            String p_contactgsm1, String p_contactgsm2, String p_contactgsm3, String p_cservicetype,
            String p_user, String p_cchannel){

        try {
            Map<String, Object> params = new HashMap<String, Object>();

        params.put("p_msisdn", p_msisdn);
        params.put("p_lacode", p_lacode);
        params.put("p_contactgsm1", p_contactgsm1);
        params.put("p_contactgsm2", p_contactgsm2);
        params.put("p_contactgsm3", p_contactgsm3);
        params.put("p_cservicetype", p_cservicetype);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.activateMsisdn", params);

        int result = (Integer) params.get("RESULT");
            if (result == 0) {

            }
            else //hata
            {
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }

    /**
     * This procedure uses in_ and out_ key prefixes and a different success code from the others:
     * RESULT 1 means success, and any other value logs out_err_msg. Callers checking this map must
     * not apply the 0-means-success rule used elsewhere.
     */
    public Map<String, Object> deleteVirtualMsisdnFromQDB(String tvMsisdn, String p_user, int p_cchannel){

        try {
            Map<String, Object> params = new HashMap<String, Object>();

        params.put("in_virtual_msisdn", tvMsisdn);
        params.put("in_user", p_user);
        params.put("in_channel", p_cchannel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.deleteVirtualMsisdnFromQDB", params);

            int result = (Integer) params.get("RESULT");
            // normal dönüş değeri 1 olarak alınıyor.
            if (result == 1) {

            }
            else //hata
            {
                String errMsg =(String)params.get("out_err_msg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }

    /**
     * Deactivates one line under the given lacode, with the channel taken as a String, unlike the
     * company methods.
     */
    public Map<String, Object> deactivateMsisdn(String p_msisdn, String p_lacode, String p_user, String p_cchannel){

        try {
            Map<String, Object> params = new HashMap<String, Object>();

        params.put("p_msisdn", p_msisdn);
        params.put("p_lacode", p_lacode);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.deactivateMsisdn", params);

            int result = (Integer) params.get("RESULT");
            if (result == 0) {

            }
            else //hata
            {
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }

    }

    /**
     * Returns whatever the procedure writes to RESULT, with the number sent under key iMSISDN. No
     * error text is read, so the caller gets RESULT as is, and a null RESULT throws
     * NullPointerException on unboxing.
     */
    public int findProductId(String gsmNo)
    {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
        params.put("iMSISDN", gsmNo);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.findProductId", params);


            int nprd = (Integer) params.get("RESULT");
            return nprd;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }

    }

    /**
     * Returns the procedure's RESULT unchanged; the procedure decides what each value means, and
     * no error text is read.
     */
    public int isSmartFleetFollowedMsisdn(String p_msisdn, String p_cservicetype, String p_user, int p_cchannel)
    {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
        params.put("p_msisdn", p_msisdn);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
        params.put("p_cservicetype", p_cservicetype);

            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.isSmartFleetFollowedMsisdn", params);
            return (Integer) params.get("RESULT");
        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }

    }

    /**
     * Unlike the OUT-parameter methods, this returns the statement's own result object, cast
     * unchecked to a map of column names to values; params is not read back.
     */
    public Map<String, Object> getComDetForMsisdn(String gsmNo)
    {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
        params.put("p_msisdn", gsmNo);

            return (Map<String, Object>) getSqlMapClientTemplate().queryForObject
                            ("serdesass.smartfleet.qdb.getComDetForMsisdn", params);
            } catch (UncategorizedSQLException ex) {
                log.error(ex.toString(),ex);
                throw ex;
            }

    }

    /**
     * Writes an error record through the err_log statement. Nothing is read back, so the only
     * failure signal is an exception.
     */
    public void errLog(String p_lacode, String p_msisdn, int p_coprcode,
                                         int p_errcode,String p_errtext, String p_description, String p_user, int p_channel)
    {

        try {
            Map<String, Object> params = new HashMap<String, Object>();

        params.put("p_lacode", p_lacode);
        params.put("p_msisdn", p_msisdn);
        params.put("p_coprcode", p_coprcode);
        params.put("p_errcode", p_errcode);
        params.put("p_errtext", p_errtext);
        params.put("p_description", p_description);
        params.put("p_user", p_user);
        params.put("p_channel", p_channel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.err_log", params);


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }

    /**
     * The operation-log counterpart to errLog, recording old and new values. It is not declared in
     * SmartFleetDao, so callers need this concrete type to reach it.
     */
    public void oprLog(String p_lacode, String p_msisdn, int p_coprcode,
                                         String p_oldval,String p_newval, String p_description, String p_user, int p_channel)
    {



        try {
            Map<String, Object> params = new HashMap<String, Object>();

        params.put("p_lacode", p_lacode);
        params.put("p_msisdn", p_msisdn);
        params.put("p_coprcode", p_coprcode);
        params.put("p_oldval", p_oldval);
        params.put("p_newval", p_newval);
        params.put("p_description", p_description);
        params.put("p_user", p_user);
        params.put("p_channel", p_channel);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.opr_log", params);


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }


    /**
     * Sets one named attribute of a subscriber line to a new value, both passed as strings. As
     * with the other writes, the outcome is read from RESULT and p_errmsg in the returned map.
     */
    public Map<String, Object>  updateSmartFleetSubs(String p_lacode, String p_msisdn,
            String p_cservicetype, String p_updated_attribute_name,
            String p_updated_attribute_value, String p_user, int p_cchannel){


        try {
            Map<String, Object> params = new HashMap<String, Object>();
        params.put("p_lacode", p_lacode);
        params.put("p_msisdn", p_msisdn);
        params.put("p_user", p_user);
        params.put("p_cchannel", p_cchannel);
        params.put("p_cservicetype", p_cservicetype);
        params.put("p_updated_attribute_name", p_updated_attribute_name);
        params.put("p_updated_attribute_value", p_updated_attribute_value);
            getSqlMapClientTemplate().queryForObject("serdesass.smartfleet.qdb.updateSmartFleetSubs", params);

            int result = (Integer) params.get("RESULT");
            if (result == 0) {

            }
            else //hata
            {
                String errMsg =(String)params.get("p_errmsg");
                log.error(errMsg);
            }

            return params;


        } catch (UncategorizedSQLException ex) {
            log.error(ex.toString(),ex);
            throw ex;
        }
    }

    /**
     * Reads the lacode for a customer number from RESULT, cast to String, with the customer number
     * taken as a String here. A null RESULT comes back as null rather than throwing, since no
     * unboxing occurs.
     */
    public String getLacode(String p_ncst)
    {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
        params.put("p_ncst", p_ncst);

            getSqlMapClientTemplate().queryForObject
                            ("serdesass.smartfleet.qdb.getLacode", params);

            return (String) params.get("RESULT");
            } catch (UncategorizedSQLException ex) {
                log.error(ex.toString(),ex);
                throw ex;
            }
    }


}
