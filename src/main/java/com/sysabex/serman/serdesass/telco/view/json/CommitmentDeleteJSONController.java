/*
 * Handles an AJAX request that deletes a commitment from a virtual MSISDN. It passes the
 * commitment, a penalty flag and the session user to
 * TelcoSubscriptionService.deleteCustomerCommitment. A response code of 0 in the returned update
 * output counts as success and records a contact history entry; any other code is returned with
 * its description. The AjaxFormResult is JSON-encoded straight into the response, and no view is
 * rendered.
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.ralvetro.jaxwsclient.wholesaleapi.UpdateCustomerCommitmentOutput;
import com.sysabex.serman.serdesass.telco.service.TelcoConstants;
import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import isola.model.core.AjaxFormResult;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class CommitmentDeleteJSONController extends AbstractController {
    @Autowired
    private TelcoSubscriptionService telcoSubscriptionService;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        AjaxFormResult ajaxFormResult = new AjaxFormResult();
        UpdateCustomerCommitmentOutput updateCustomerCommitmentOutput = null;
        String virtualMsisdn = request.getParameter("virtualMsisdn");
        String commitment = request.getParameter("commitment");
        // The penalty flag is forwarded as the raw request string, unparsed and null when the
        // parameter is absent.
        String applyPenaltyFlag = request.getParameter("applyPenaltyFlag");

        User user = (User) request.getSession().getAttribute("tea.user");
        Product product = (Product) request.getSession().getAttribute("selectedProduct");
        Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");

        // Deletion returns an UpdateCustomerCommitmentOutput, so the outcome is read from the
        // update response structure.
        updateCustomerCommitmentOutput = telcoSubscriptionService.deleteCustomerCommitment(virtualMsisdn, commitment, applyPenaltyFlag, user);

        if (updateCustomerCommitmentOutput.getUpdateCustomerCommitmentResponse().getUpdateCustomerCommitment().getOperationResult().getResponseCode().longValue() == 0) {
            // Only on code 0 does the handler log a contact history key, using the deactivation SR
            // and activity codes and the user's caller type parsed as an int.
            ajaxFormResult.setSuccess(true);
            ajaxFormResult.addData("message", "Taahhüt silindi");

            //Add contact key
            telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()), "Telco Market. Taahhüt Silme", TelcoConstants.SR_CODE_COMMITMENT_DEACTIVATION, TelcoConstants.ACTIVITY_CODE_COMMITMENT_DEACTIVATION);
        } else {
            ajaxFormResult.setSuccess(false);
            // Failure text ends in code, colon, description after an HTML break; code 7 with
            // description Y gives "...<br><br>7:Y".
            ajaxFormResult.addData("message", "Taahhüt silme işleminde hata oluştu: <br><br>" + updateCustomerCommitmentOutput.getUpdateCustomerCommitmentResponse().getUpdateCustomerCommitment().getOperationResult().getResponseCode().longValue() + ":" + updateCustomerCommitmentOutput.getUpdateCustomerCommitmentResponse().getUpdateCustomerCommitment().getOperationResult().getResponseDes());
        }

        HttpUtility.setHttpHeadersForHtml(response);
        HashMap<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("ajaxFormResult", ajaxFormResult);
        String enc = JSON.encode(ajaxFormResult);
        response.getWriter().write(enc);
        // The JSON is already written, so null stops Spring MVC from resolving a view.
        return null;
    }
}
