/*
 * Handles an AJAX request that updates activation for a batch of GSM numbers, given as a JSON
 * array in the parameters request parameter. Each entry is mapped to a service type code, passed
 * through the service's isEkipmobilFollowedMsisdn check, then sent to updateMsisdnActivation with
 * the shared laCode, user and channel. The first negative result stops the batch and is returned
 * as the error; otherwise the request reports success.
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.mps.data.dao.MpsOperationsDao;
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

/**
 * 
 * updateMsisdnActivation controller.
 *
 */
public class UpdateMsisdnActivationJSONController implements Controller {
    protected final Logger log = Logger.getLogger("tea.serdesass");

    private MpsOperationsService mpsOperationsService;
    private MpsOperationsDao mpsOperationsDAO;

    /**
     * Service type codes sent to the service: the label M2M maps to 4, and every other label maps
     * to 1.
     */
    private static final String _CSERVICETYPE_EKIPMOBIL = "1";
    private static final String _CSERVICETYPE_M2M = "4";

    private ResourceBundleReader resourceUtility = ResourceBundleReader.getInstance();

    /**
     * Looks up a message key in serdesassMessages.properties through the shared reader instance.
     */
    private String getResourceParameter(String param) throws Exception {
        return resourceUtility.getMessage("serdesassMessages.properties", param);
    }

    @Override
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        AjaxFormResult ajaxFormResult = new AjaxFormResult();
        Map<String, Object> updateActivationResultMap = null;

        try {
        	int result=0;
            String laCode = request.getParameter("laCode");
            String user = request.getParameter("user");
            String channel = request.getParameter("channel");
            String parameters =  request.getParameter("parameters");
            User userObj = UserUtility.getUser(request);
            Customer customer = (Customer)getSession(request).getAttribute("selectedCustomer");
            // parameters must decode to a list of lists, each holding the number first and the
            // service type label second, e.g. [["5321234567","M2M"],["5329876543","EKIP"]]. A
            // missing or malformed value throws and is reported by the catch.
            List gsmData = (List)JSON.decode(parameters);
            int listSize = gsmData.size();
            String msisdn = null;
            List row = null;
            Long actionId = null;
            String cservicetype;
                        
            for(int i = 0 ; i < listSize ; i ++){
                row = (List)gsmData.get(i) ;
                msisdn = String.valueOf(row.get(0));
                cservicetype = String.valueOf(row.get(1));
                
                // Matching is exact and case-sensitive, so "m2m" or a null label (which becomes
                // "null") gets the other code.
                if(cservicetype.equals("M2M")){
                    cservicetype = _CSERVICETYPE_M2M;
                } else {
                    cservicetype = _CSERVICETYPE_EKIPMOBIL;
                }
                
                // Called with the EKIPMOBIL type and the user's uid for every row, whatever the
                // row's own type. Its return value is not used, but an exception from it ends the
                // whole batch through the catch.
                mpsOperationsService.isEkipmobilFollowedMsisdn(msisdn, _CSERVICETYPE_EKIPMOBIL, userObj.getUid(), 1);
                
                updateActivationResultMap = mpsOperationsService.updateMsisdnActivation(msisdn, laCode, cservicetype, user, channel);
                
                result = (Integer) updateActivationResultMap.get("RESULT");
                // Rows before this one have already been passed to the service; the response
                // reports only this row's p_errmsg.
                if (result < 0) {
                    ajaxFormResult.setSuccess(false);
                    ajaxFormResult.addData("errorDesc", (String)updateActivationResultMap.get("p_errmsg"));
                    response.setContentType("text/html;charset=iso-8859-9");
                    response.getWriter().write(JSON.encode(ajaxFormResult));
                    return null;
                }
            }

            // With an empty list no call is made, so the map stays null and the request counts as
            // success.
            result = updateActivationResultMap == null ? 0 : (Integer) updateActivationResultMap.get("RESULT");

            if (result < 0) {
                ajaxFormResult.setSuccess(false);
                ajaxFormResult.addData("errorDesc", (String)updateActivationResultMap.get("p_errmsg"));
            } else {
                ajaxFormResult.setSuccess(true);
            }

        } catch (Exception ex) {
            log.error(ex.toString(), ex);
            ajaxFormResult.setSuccess(false);
            ajaxFormResult.addData("errorDesc", ex.getMessage());
        }

        response.setContentType("text/html;charset=iso-8859-9");

        response.getWriter().write(JSON.encode(ajaxFormResult));

        return null;
    }

    /**
     * Returns 0 for null or non-numeric input.
     */
    public Integer safeIntParse(String arg){
        try {
            return Integer.parseInt(arg);
        } catch (Exception e) {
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
     * getSession(true) creates a session when none exists, so the selectedCustomer lookup returns
     * null instead of failing.
     */
    public static HttpSession getSession(HttpServletRequest req) {
        return req.getSession(true);
    }

}
