/*
 * Deactivates the given virtual MSISDN for the selected customer through the subscription service
 * and writes the result as JSON. When the encoded result contains "success" and ":true", it then
 * records a deactivation contact-history entry against the session's product and customer.
 */
package com.sysabex.serman.serdesass.telco.view.json;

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
public class TelcoSubscriptionDeactivateJSONController extends AbstractController {
	
	@Autowired
	private TelcoSubscriptionService telcoSubscriptionService;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest req, HttpServletResponse res) throws Exception {
    	
    	User user = (User) req.getSession().getAttribute("tea.user");
    	Product product = (Product) req.getSession().getAttribute("selectedProduct");
		Customer customer = (Customer) req.getSession().getAttribute("selectedCustomer");
		String virtualMsisdn = req.getParameter("virtualMsisdn"); 
		
		// The service builds the whole result, including success and message; this controller only
		// relays it.
		AjaxFormResult afr = telcoSubscriptionService.invokeTelcoDeactivation(customer, virtualMsisdn, user);
		HttpUtility.setHttpHeadersForHtml(res);
		
		HashMap<String,Object> jsonMap = new HashMap<String, Object>();
		
        String enc = JSON.encode(afr);
        res.getWriter().write(enc);
		// This runs after the response body is written, so a failure here cannot change the reply
		// already sent.
		if (enc.contains("success") && enc.contains(":true")) {					
			telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()), "Deaktivasyon - Telco Market", TelcoConstants.SR_CODE_VIRTUAL_MSISDN_DEACTIVATION, TelcoConstants.ACTIVITY_CODE_VIRTUAL_MSISDN_DEACTIVATION);
		}
		return null;
		
    }
       
}
