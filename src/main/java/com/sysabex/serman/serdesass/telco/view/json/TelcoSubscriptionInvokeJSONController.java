/*
 * Starts a telco subscription activation for the session's customer and product and returns the
 * service's result as JSON. All parameter parsing, the service call and the history write sit
 * inside one try block. Any exception, including a missing numeric parameter, is logged with the
 * inherited Spring logger and replaced by a generic error result. The body is written only after
 * that block, so a single JSON string always goes out.
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.sysabex.serman.serdesass.telco.service.TelcoConstants;
import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import isola.model.core.AjaxFormResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class TelcoSubscriptionInvokeJSONController extends AbstractController {
	
	@Autowired
	private TelcoSubscriptionService telcoSubscriptionService;
	
	 	
    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest req, HttpServletResponse res) throws Exception {
    	
    	// Each path overwrites this initial value, either from the service result or from the
    	// error result.
    	String enc = "";
    	try {
    	
	    	User user = (User) req.getSession().getAttribute("tea.user");
	    	Product product = (Product) req.getSession().getAttribute("selectedProduct");
			Customer customer = (Customer) req.getSession().getAttribute("selectedCustomer");
			// paymentType and partnerId throw NumberFormatException when missing or non-numeric,
			// and that lands in the catch below.
			int paymentType = Integer.valueOf(req.getParameter("paymentType"));
			String serviceType = req.getParameter("serviceType");
			String reservedNumber = req.getParameter("reservedNumber"); // ayrilmis numara bilgisi
			long partnerId = Long.valueOf(req.getParameter("partnerId"));
			
			AjaxFormResult afr = telcoSubscriptionService.invokeTelcoSubscription(customer, product, paymentType, serviceType, reservedNumber, partnerId, user);
			
			
	        enc = JSON.encode(afr);
	        // History is written before the response; if this call throws, the catch replaces the
	        // successful result with the generic error.
	        if (enc.contains("success") && enc.contains(":true")) {					
	        	telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()), "Aktivasyon - Telco Market", TelcoConstants.SR_CODE_VIRTUAL_MSISDN_ACTIVATION, TelcoConstants.ACTIVITY_CODE_VIRTUAL_MSISDN_ACTIVATION);
	        }
	        
    	} catch (Exception e) {
    		logger.error("Telco Market aktivasyonunda hata", e);
    		
    		// The error goes through addError under the key "error" rather than through a
    		// "message" data entry.
    		AjaxFormResult afr = new AjaxFormResult();
			afr.setSuccess(false); 
			afr.addError("error", "Hata: <br>Aktivasyon sırasında hata alındı.");
	        enc = JSON.encode(afr);
 
    	}
		
    	// Headers are set after the result is settled, just before the single write.
    	HttpUtility.setHttpHeadersForHtml(res);
    	
        res.getWriter().write(enc);
        return null;
    }
   
}
