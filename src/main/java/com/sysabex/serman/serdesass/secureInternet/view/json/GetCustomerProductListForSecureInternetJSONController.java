/*
 * Loads every GSM line of the session's selected customer for bulk profile assignment and keeps
 * the active, valid ones in the session as "gsmLineList". The JSON reply carries only "success"
 * with either a message or the count under "array_size"; the lines themselves stay in the session
 * for later bulk steps such as the Excel export. A configurable line limit, 100 when unset,
 * decides whether this on-screen route is allowed at all.
 */
package com.sysabex.serman.serdesass.secureInternet.view.json;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetService;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetUtility;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * This class is a json controller to get customerS products from cusman to use in the profile assignment.
 * 
 * 
 */
@Controller
public class GetCustomerProductListForSecureInternetJSONController extends
		AbstractController {

	@Autowired
	private SecureInternetService secureInternetService;

	private SecureInternetUtility utilityInstance = SecureInternetUtility.getInstance();
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();

		// The old list is dropped first, and a fresh list is stored at the end, so a refused or
		// failed call never leaves an earlier customer's lines behind.
		request.getSession().removeAttribute("gsmLineList");
		
		List<SubscriptionDetailsDO> validatedMsisdnList = new ArrayList<SubscriptionDetailsDO>();
		try {
			Customer selectedCustomer = (Customer) (request.getSession()).getAttribute("selectedCustomer");
			// get customer's gsm lines from cusman
			Vector<GSM> products = secureInternetService.getCustomerProducts(selectedCustomer, null);
			
			String limit = ResourceBundleReader.getInstance().getMessage("serdesassMessages.properties",	"NLIMIT_FOR_PRODUCT_LIST_SECURE_INTERNET");

			// Example: with the key unset, a customer with 150 lines exceeds 100 and gets the
			// "100'den fazla ..." message with success false. A non-numeric value makes parseInt
			// throw, which the catch below logs.
			if (limit == null || limit.trim().length() == 0) {
				limit = "100";
			}
			
			if (products.size() > Integer.parseInt(limit)) {
                String message = limit + "'den fazla abonesi olan müşteriler için bu işlemi yalnızca TXT dosyadan aktararak yapabilirsiniz.";
				result.put("message", message);
				result.put("success", false);
			}
			else 
			{
				// add valid msisdn records to the msisdn list
				for (GSM gsm : products) {
					// Both utility checks must pass; an inactive or invalid line is left out and
					// not counted in "array_size".
					if(utilityInstance.isActiveProduct(gsm) && utilityInstance.isValidProduct(gsm))
					{
						SubscriptionDetailsDO subscriptionDetailsDO = new SubscriptionDetailsDO();
						subscriptionDetailsDO.setProfileName("Servis Yok");
						subscriptionDetailsDO.setGsmNumber(gsm.getGsmNumber());
						validatedMsisdnList.add(subscriptionDetailsDO);
					}
				}
				
				result.put("success", true);
				result.put("resultList", new ArrayList<SubscriptionDetailsDO>());
				result.put("array_size", validatedMsisdnList.size());
			}
		} catch (Exception exp) {
			logger.error(exp.toString(), exp);
		}
		
		// Stored even when the limit was exceeded, as an empty list, which keeps the export from
		// falling back to the single-line "list".
		request.getSession().setAttribute("gsmLineList", validatedMsisdnList);
		
		HttpUtility.setHttpHeadersForHtml(response);
		String enc = JSON.encode(result);
		response.getWriter().write(enc);
		return null;
	}
}
