/*
 * Deactivates each MSISDN sent in a JSON request parameter and writes the outcome to the response
 * as a JSON AjaxFormResult. For each number it asks the service for its follow type and refuses
 * the whole request if the DAO reports an active obligatory offer. Otherwise it calls the service
 * to deactivate the number, refreshes the company's active-line flag and logs a contact-history
 * entry. Rows are handled in order and any failure stops the loop, so earlier rows stay
 * deactivated and logged. The service and DAO are injected through the setters and must be set
 * before handleRequest runs.
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.mps.data.dao.MpsOperationsDao;
import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.serman.serdesass.mps.service.MpsOperationsService;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.User;

import isola.model.core.AjaxFormResult;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.arnx.jsonic.JSON;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class DeactivateMsisdnJSONController implements Controller{

    private MpsOperationsService mpsOperationsService;
    private MpsOperationsDao mpsOperationsDAO;

    /**
     * Follow-type code passed to isEkipmobilFollowedMsisdn for every row.
     */
    private static final String _CSERVICETYPE_EKIPMOBIL = "1";

    private ResourceBundleReader resourceUtility = ResourceBundleReader.getInstance();
    /**
     * Looks up a message key in the serdesassMessages.properties bundle; here it supplies the
     * obligatory-offer error text.
     */
    private String getResourceParameter(String param) throws Exception {
        return resourceUtility.getMessage("serdesassMessages.properties",param);
    }

    public ModelAndView handleRequest(HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {

        AjaxFormResult ajaxFormResult = new AjaxFormResult();
        Map<String, Object> deactivateMsisdnResultMap  = null;

        try {
            int result = 0;
            String laCode = request.getParameter("laCode");
            String user = request.getParameter("user");
            String channel = request.getParameter("channel");

            String parameters = request.getParameter("parameters");
            // Starts as "1" and is replaced by the company's flag after each successful
            // deactivation, so the reply carries the value read after the last row.
            String hasActiveLines = "1";
            User userObj = UserUtility.getUser(request);
            Customer customer=(Customer) getSession(request).getAttribute("selectedCustomer");

            // parameters must be a JSON array of arrays whose first element is the MSISDN, e.g.
            // [["x", ...], ["y", ...]]; a null or differently shaped value throws and is reported
            // through the catch block.
            List gsmData = (List) JSON.decode(parameters);
            int listSize = gsmData.size();

            // Set by the first row's log call and passed to the log call of every later row.
            Long actionId = null;

            for (int i = 0; i < listSize; i++)
            {
                List row = (List) gsmData.get(i);

                String msisdn = String.valueOf(row.get(0));

                // The result is used only to pick the history codes below: 1 selects one pair and
                // any other value selects the other.
                int resultServiceType = mpsOperationsService.isEkipmobilFollowedMsisdn(
                        msisdn, _CSERVICETYPE_EKIPMOBIL,userObj.getUid(),1);



                // The check runs before deactivation, so this number is left untouched. The reply
                // carries only errorDesc, and numbers handled in earlier iterations stay
                // deactivated.
                if(mpsOperationsDAO.hasActiveObligatoryOffer(msisdn)==1)
                {
                    ajaxFormResult.setSuccess(false);
                    ajaxFormResult.addData("errorDesc",getResourceParameter("MPS.HAS_ACT_OBLG_OFR_MSG"));
                    response.setContentType("text/html;charset=iso-8859-9");
                    response.getWriter().write(JSON.encode(ajaxFormResult));

                    // Returning null tells Spring MVC that the response has already been written.
                    return null;
                }

                deactivateMsisdnResultMap = mpsOperationsService.deactivateMsisdn(msisdn, laCode,user, channel);
                // A missing RESULT entry unboxes null and throws NullPointerException, which the
                // catch block turns into an error reply.
                result = (Integer) deactivateMsisdnResultMap.get("RESULT");

                // A negative result stops at this row and still reports the current hasActiveLines
                // value.
                if(result< 0){
                    ajaxFormResult.setSuccess(false);
                    ajaxFormResult.addData("errorDesc",(String) deactivateMsisdnResultMap.get("p_errmsg"));
                    ajaxFormResult.addData("hasActiveLines",hasActiveLines);
                    response.setContentType("text/html;charset=iso-8859-9");
                    response.getWriter().write(JSON.encode(ajaxFormResult));
                    return null;
                }

                // Re-read after every deactivation because each one can change whether the company
                // still has active lines.
                CompanyInfo companyInfo = mpsOperationsDAO.getCompanyInfo(customer.getId(),userObj.getUid(),1);
                hasActiveLines = Integer.toString(companyInfo.getHasActiveLines());

                // History logu için
                String atCode = "";
                String srCode = "";

                if (resultServiceType == 1)
                {
                    srCode = "SR-01270";
                    atCode = "AT-901747";
                }
                else
                {
                    srCode = "SR-91030";
                    atCode = "AT-901753";
                }


                // Both branches above set a non-empty code, so every row reaches the logging step.
                if(!atCode.equals(""))
                {
                    if (i == 0)
                    {
                        actionId = mpsOperationsService.insertContactHistoryLog(userObj, customer, msisdn, srCode, atCode, null, "", "");
                    }
                    else
                    {
                        mpsOperationsService.insertContactHistoryLog(userObj, customer, msisdn, srCode, atCode, actionId, "", "");
                    }
                }
            }

            ajaxFormResult.addData("hasActiveLines",hasActiveLines);
            // With an empty list no deactivation runs, the map stays null and result is 0, so the
            // reply is a success with hasActiveLines "1".
            result = deactivateMsisdnResultMap == null ? 0 : (Integer) deactivateMsisdnResultMap.get("RESULT");

            if(result< 0){
                ajaxFormResult.setSuccess(false);
                ajaxFormResult.addData("errorDesc",(String) deactivateMsisdnResultMap.get("p_errmsg"));
            }else{
                ajaxFormResult.setSuccess(true);
            }
        } catch (Exception ex) {
            // Any exception, including a bad cast or a JSON parse error, becomes a failure reply
            // carrying the exception message.
            log.error(ex.toString(),ex);
            ajaxFormResult.setSuccess(false);
            ajaxFormResult.addData("errorDesc",ex.getMessage());
        }

        // Reached on success and on caught exceptions; the early returns above write their own
        // reply and skip this.
        response.setContentType("text/html;charset=iso-8859-9");
        response.getWriter().write(JSON.encode(ajaxFormResult));

        return null;
    }


    protected final Logger log = Logger.getLogger("tea.serdesass");

    /**
     * Returns 0 instead of throwing when arg is null or not a decimal int, e.g. "7" gives 7 and
     * "7a" gives 0.
     */
    public Integer safeIntParse(String arg){
        try{
            return Integer.parseInt(arg);
        }
        catch(Exception e){
            return 0;
        }
    }

    public MpsOperationsService getMpsOperationsService() {
        return mpsOperationsService;
    }

    public void setMpsOperationsService(MpsOperationsService mpsOperationsService) {
        this.mpsOperationsService = mpsOperationsService;
    }

    public MpsOperationsDao getMpsOperationsDAO() {
        return mpsOperationsDAO;
    }

    public void setMpsOperationsDAO(MpsOperationsDao mpsOperationsDAO) {
        this.mpsOperationsDAO = mpsOperationsDAO;
    }

    /**
     * Passing true creates a session when none exists, so the attribute lookup always has a
     * session; on a fresh one selectedCustomer is null.
     */
    public static HttpSession getSession(HttpServletRequest request) {
        return request.getSession(true);
    }

}
