/*
 * Handles an AJAX request that asks the MPS service to remove a block for the code given in
 * laCode, then writes an AjaxFormResult as JSON. The selected product, its customer and the user
 * are taken from the session. When the service reports success, a contact history entry is logged
 * for the selected GSM number using the class's fixed codes.
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.mps.service.MpsOperationsService;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import isola.model.core.AjaxFormResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 
 * removeBlocked controller.
 *
 */
public class RemoveBlockedJSONController implements Controller {
    
    protected final Logger log = Logger.getLogger("tea.serdesass");

    private MpsOperationsService mpsOperationsService;

    /**
     * Fixed codes passed to the contact history log after a successful removal.
     */
    private static String MPS_REMOVE_BLOCKED_SR_CODE = "SR-01270";
    private static String MPS_REMOVE_BLOCKED_AT_CODE = "AT-02218";

    @Override
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        AjaxFormResult ajaxFormResult = new AjaxFormResult();

        Map<String, Object> removeBlockedResultMap = null;
        try {
        // Read before the service is called, so a missing product, or one that is not a GSM, fails
        // the request through the catch before any removal is attempted.
        Product product = ((Product) request.getSession().getAttribute("selectedProduct"));
        GSM gsm = (GSM)product;
        Customer customer = product.getCustomer();
        User userObj = (User)request.getSession().getAttribute("tea.user");
        
            String laCode = request.getParameter("laCode");
            String user = request.getParameter("user");
            String channel = request.getParameter("channel");

            removeBlockedResultMap = mpsOperationsService.removeBlocked(laCode, user, channel);

            int result = (Integer) removeBlockedResultMap.get("RESULT");

            // Only a RESULT of exactly -1 counts as failure and shows the service's p_errmsg. Any
            // other value, including other negatives, is reported as success and logged.
            if (result == -1) {
                ajaxFormResult.setSuccess(false);
                ajaxFormResult.addData("errorDesc", (String) removeBlockedResultMap.get("p_errmsg"));
            } else {
                ajaxFormResult.setSuccess(true);
                mpsOperationsService.insertContactHistoryLog(userObj, customer, gsm.getGsmNumber(),
                        MPS_REMOVE_BLOCKED_SR_CODE, MPS_REMOVE_BLOCKED_AT_CODE,
                        null, "", "");
            }

        } catch (Exception ex) {
            // Any exception, including one from a missing RESULT entry, becomes a failed result
            // carrying the exception message.
            log.error(ex.toString(), ex);
            ajaxFormResult.setSuccess(false);
            ajaxFormResult.addData("errorDesc", ex.getMessage());
        }

        response.setContentType("text/html;charset=iso-8859-9");

        response.getWriter().write(JSON.encode(ajaxFormResult));

        // Null tells Spring the JSON is already written, so no view is rendered.
        return null;
    }

    /**
     * Returns 0 for null or non-numeric input; for example, "12a" gives 0, so a bad value can't be
     * told apart from a real 0.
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

    /**
     * Set by configuration; handleRequest needs it before its first call.
     */
    public void setMpsOperationsService(MpsOperationsService mpsOperationsService) {
        this.mpsOperationsService = mpsOperationsService;
    }

}
