/*
 * Handles an AJAX request that sends updated company details from request parameters to the MPS
 * service's updateCompany call, then writes an AjaxFormResult as JSON. The selected product, its
 * customer and the user come from the session. On a non-negative result, a contact history entry
 * is logged for that GSM number using the class's fixed codes. Numeric parameters go through
 * safeIntParse, so missing or malformed ones become 0 instead of failing the request.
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
 * updateCompany controller.
 *
 */
public class UpdateCompanyJSONController implements Controller {
    protected final Logger log = Logger.getLogger("tea.serdesass");

    private MpsOperationsService mpsOperationsService;
    
    /**
     * Codes passed to the contact history log after a successful update.
     */
    private static String MPS_UPDATE_COMPANY_SR_CODE = "SR-01270";
    private static String MPS_UPDATE_COMPANY_AT_CODE = "AT-901743";

    @Override
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        AjaxFormResult ajaxFormResult = new AjaxFormResult();

        Map<String, Object> updateCompanyResultMap = null;
        try {
        // Read before the update, so a session without a selected GSM product fails through the
        // catch and no update is sent.
        Product product = ((Product) request.getSession().getAttribute("selectedProduct"));
        GSM gsm = (GSM)product;
        Customer customer = product.getCustomer();
        User userObj = (User)request.getSession().getAttribute("tea.user");
        
            // compId, cactType, userCnt, cprjCostStat and channel arrive as text; a missing or
            // non-numeric value is sent as 0.
            int compId = safeIntParse(request.getParameter("compId"));
            String laCode = request.getParameter("laCode");
            int cactType = safeIntParse(request.getParameter("cactType"));
            String adminCode = request.getParameter("adminCode");
            String adminFName = request.getParameter("adminFName");
            String adminLName = request.getParameter("adminLName");
            String adminEmail = request.getParameter("adminEmail");
            String adminTel = request.getParameter("adminTel");
            String adminGsm = request.getParameter("adminGsm");
            String adminFax = request.getParameter("adminFax");
            String contact1FName = request.getParameter("contact1FName");
            String contact1LName = request.getParameter("contact1LName");
            String contact2FName = request.getParameter("contact2FName");
            String contact2LName = request.getParameter("contact2LName");
            String contactEmail = request.getParameter("contactEmail");
            String contactTel = request.getParameter("contactTel");
            String contactGsm = request.getParameter("contactGsm");
            String contactFax = request.getParameter("contactFax");
            int userCnt = safeIntParse(request.getParameter("userCnt"));
            int cprjCostStat = safeIntParse(request.getParameter("cprjCostStat"));
            String prjCostReason = request.getParameter("prjCostReason");
            String tboCode = request.getParameter("tboCode");
            String user = request.getParameter("user");
            int channel = safeIntParse(request.getParameter("channel"));

            // Arguments are positional, so this order must match the parameter order of
            // updateCompany exactly. The compiler would not catch two String fields being swapped.
            updateCompanyResultMap = mpsOperationsService.updateCompany(
                    compId, laCode, cactType, adminCode, adminFName,
                    adminLName, adminEmail, adminTel, adminGsm, adminFax,
                    contact1FName, contact1LName, contact2FName, contact2LName,
                    contactEmail, contactTel, contactGsm, contactFax, userCnt,
                    cprjCostStat, prjCostReason, tboCode, user, channel);

            int result = (Integer) updateCompanyResultMap.get("RESULT");

            // Any negative RESULT counts as failure and shows the service's p_errmsg; zero or a
            // positive value means success.
            if (result < 0) {
                ajaxFormResult.setSuccess(false);
                ajaxFormResult.addData("errorDesc", (String) updateCompanyResultMap.get("p_errmsg"));
            } else {
                
                ajaxFormResult.setSuccess(true);
                
                // Logged only after a successful update. If logging throws, the catch turns the
                // response into a failure even though updateCompany has already returned a
                // non-negative result.
                mpsOperationsService.insertContactHistoryLog(userObj, customer, gsm.getGsmNumber(),
                        MPS_UPDATE_COMPANY_SR_CODE, MPS_UPDATE_COMPANY_AT_CODE,
                        null, "", "");
            }

        } catch (Exception ex) {
            // Also covers a RESULT entry that is absent, which throws when unboxed to int.
            log.error(ex.toString(), ex);
            ajaxFormResult.setSuccess(false);
            ajaxFormResult.addData("errorDesc", ex.getMessage());
        }

        response.setContentType("text/html;charset=iso-8859-9");

        response.getWriter().write(JSON.encode(ajaxFormResult));

        return null;
    }

    /**
     * Returns 0 for null or non-numeric text such as "abc", while "42" gives 42.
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
}
