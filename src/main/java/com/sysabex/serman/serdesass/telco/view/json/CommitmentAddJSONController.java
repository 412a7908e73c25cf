/*
 * Handles an AJAX request that adds a commitment to a virtual MSISDN and answers with an
 * AjaxFormResult encoded as JSON. Request parameters and the session user go to
 * TelcoSubscriptionService.addCustomerCommitment. A response code of 0 marks success and also
 * records a contact history entry through the same service; any other code is sent back with its
 * description. The body is written directly, so no view is rendered.
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerCommitmentOutput;
import com.sysabex.serman.serdesass.telco.service.TelcoConstants;
import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.UtilDate;

import isola.model.core.AjaxFormResult;

import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class CommitmentAddJSONController extends AbstractController {
    @Autowired
    private TelcoSubscriptionService telcoSubscriptionService;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        AjaxFormResult ajaxFormResult = new AjaxFormResult();
        AddCustomerCommitmentOutput addCustomerCommitmentOutput = null;
        Date validFrom = new Date();
        String virtualMsisdn = request.getParameter("virtualMsisdn");
        String newCommitment = request.getParameter("newCommitment");
        // commitmentValidFrom must be sent, because equalsIgnoreCase is called on it. An empty
        // value keeps the current time as the start date; anything else is parsed by
        // UtilDate.ucapiDateToDate.
        if (!request.getParameter("commitmentValidFrom").equalsIgnoreCase("")) {
            validFrom = UtilDate.ucapiDateToDate(request.getParameter("commitmentValidFrom"));
        }

        // On success the user's caller type goes through Integer.parseInt, so it must hold a
        // decimal number or the request fails after the commitment was already added.
        User user = (User) request.getSession().getAttribute("tea.user");
        Product product = (Product) request.getSession().getAttribute("selectedProduct");
        Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");

        addCustomerCommitmentOutput = telcoSubscriptionService.addCustomerCommitment(virtualMsisdn, newCommitment, validFrom, user);

        // Success depends only on response code 0 read through the nested output chain, and each
        // level of that chain is dereferenced without a check.
        if (addCustomerCommitmentOutput.getAddCustomerCommitmentResponse().getAddCustomerCommitment().getOperationResult().getResponseCode().longValue() == 0) {
            ajaxFormResult.setSuccess(true);
            ajaxFormResult.addData("message", "Taahhüt başarıyla eklendi");

            //Add contact key
            telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()), "Telco Market. Taahhüt Ekleme", TelcoConstants.SR_CODE_COMMITMENT_ACTIVATION, TelcoConstants.ACTIVITY_CODE_COMMITMENT_ACTIVATION);
        } else {
            ajaxFormResult.setSuccess(false);
            // The error text puts code and description after an HTML line break joined by a colon:
            // code 12 with description X ends in "12:X".
            ajaxFormResult.addData("message", "Taahhüt ekleme işleminde hata oluştu: <br><br>" + addCustomerCommitmentOutput.getAddCustomerCommitmentResponse().getAddCustomerCommitment().getOperationResult().getResponseCode().longValue() + ":" + addCustomerCommitmentOutput.getAddCustomerCommitmentResponse().getAddCustomerCommitment().getOperationResult().getResponseDes());
        }

        HttpUtility.setHttpHeadersForHtml(response);
        HashMap<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("ajaxFormResult", ajaxFormResult);
        // The AjaxFormResult itself is encoded, so its success flag and data appear at the top
        // level of the JSON body.
        String enc = JSON.encode(ajaxFormResult);
        response.getWriter().write(enc);
        // Returning null tells Spring MVC that the response is already complete and no view
        // follows.
        return null;
    }
}
