/*
 * Saves the GSM number and email address used for password delivery on the selected product, then
 * reports the service's result as JSON. The numeric parameters are parsed first, and the service
 * alone decides success and the message. After the response is written, a contact-history entry is
 * added when the encoded result shows success.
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
public class TelcoPasswordAddressSaveJSONController extends AbstractController {
	
	@Autowired
	private TelcoSubscriptionService  telcoSubscriptionService;
	

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest req, HttpServletResponse res) throws Exception {
    	String passwordGsm = req.getParameter("passwordGsm");
    	String passwordMailAddress = req.getParameter("passwordMailAddress");
    	// The read controller reports 0 for these ids when no record exists; a missing or
    	// non-numeric value throws NumberFormatException before the save is attempted.
    	Integer emailAddressInfoId = Integer.valueOf(req.getParameter("emailAddressInfoId"));
    	Integer phoneAddressInfoId = Integer.valueOf(req.getParameter("phoneAddressInfoId"));
    	long selectedProductIdOnGrid = Long.valueOf(req.getParameter("selectedProductIdOnGrid"));
    	User user = (User) req.getSession().getAttribute("tea.user");
    	Product product = (Product) req.getSession().getAttribute("selectedProduct");
    	Customer customer = (Customer) req.getSession().getAttribute("selectedCustomer");
    	
    	// The controller passes the raw parameters to the service without checking them.
    	AjaxFormResult ajaxFormResult = telcoSubscriptionService.savePasswordAddress(customer, phoneAddressInfoId, passwordGsm, emailAddressInfoId, passwordMailAddress, selectedProductIdOnGrid, user);
		
    	HttpUtility.setHttpHeadersForHtml(res);
		HashMap<String,Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("ajaxFormResult", ajaxFormResult);
	    String enc = JSON.encode(ajaxFormResult);
		res.getWriter().write(enc);
		// Success is found by searching the encoded text: {"success":true,...} contains both
		// "success" and ":true", so history is recorded after the body has already been written.
		if (enc.contains("success") && enc.contains(":true")) {					
			telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()), "Değişiklik - Telco Market Yetkili Bilgi Güncelleme", TelcoConstants.SR_CODE_AUTHORIZED_PERSON_UPDATE, TelcoConstants.ACTIVITY_CODE_AUTHORIZED_PERSON_UPDATE);
		}
        return null;
    }
       
   
}
