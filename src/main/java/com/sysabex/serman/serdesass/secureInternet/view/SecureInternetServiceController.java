/*
 * Builds the model for the single-line secure internet page from the product in the session
 * "selectedProduct" attribute. handleRequestInternal calls initializePage, which asks
 * SecureInternetService for the line's subscription, fills the view flags and stores the
 * subscription in the session as "list" and "selectedProfile" for later requests. It also clears
 * "gsmLineList", so the Excel export served after this page falls back to that one-row "list". The
 * active and valid checks from SecureInternetUtility put an error message into the model rather
 * than stopping the page.
 */
package com.sysabex.serman.serdesass.secureInternet.view;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetService;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetUtility;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * This class is controller for getting corporate customerS secure internet profile.
 * 
 * 
 */
@Controller
public class SecureInternetServiceController extends AbstractController {

	@Autowired
	private SecureInternetService secureIntServiceImpl;
	
	private SecureInternetUtility utilityInstance = SecureInternetUtility.getInstance();
	
	private ResourceBundleReader resourceBundle = ResourceBundleReader.getInstance();

	protected final Logger logger = Logger.getLogger("tea.serdesass");
	
	protected ModelAndView handleRequestInternal(
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Stays null if initializePage throws; the JSP is then rendered with a null model and only
		// the generic error message in the request.
		Map<String, Object> model = null;
		
		try {
			model = initializePage(request);
			// Clearing the bulk line list makes ExcelFileExportJSONController export the single
			// line in "list" instead of an earlier bulk selection.
			request.getSession().setAttribute("gsmLineList", null);
			if(model.get("errCode") != null){
				request.setAttribute("errorMessage", model.get("errMsg"));				
			}
		} catch (Exception e) {
			request.setAttribute("errorMessage", "Ekran alanlari icin sorgulama esnasinda hata alindi.");	
		}
	    return new ModelAndView("/jsp/secureInternet/secureInternetService.jsp","model", model);
	}

	/**
	 * This method initialize page.
	 * 
	 * @param request
	 * @return 
	 * @throws Exception
	 */
	private Map<String, Object> initializePage(HttpServletRequest request)
			throws Exception {
		// Builds the page model. Any exception inside is logged and thrown on, so the caller
		// shows the page's error message.
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("abiMessage","null");
		
		try {
			Product product = (Product) (request.getSession()).getAttribute("selectedProduct");
			// Assumes the selected product is a GSM line. Any other product type fails the cast,
			// and the catch then throws it on.
			GSM gsm = (GSM)product;
			
			SubscriptionDetailsDO subscriptionDetailsDO = secureIntServiceImpl.getSubscriptionDetails(gsm.getGsmNumber());
			
			// When the service finds no subscription for the number, a placeholder record named
			// "Servis Yok" stands in, so the page, the session list and the export still show one
			// row for the line.
			if(subscriptionDetailsDO == null)
			{
				subscriptionDetailsDO = new SubscriptionDetailsDO();
				subscriptionDetailsDO.setProfileName("Servis Yok");
			}
			
			// An empty or missing authorized number falls back to the line's own number, so the
			// view always gets a value for "authorizedMsisdn".
			if(subscriptionDetailsDO!= null && subscriptionDetailsDO.getAuthorizedMsisdn() != null && !subscriptionDetailsDO.getAuthorizedMsisdn().equalsIgnoreCase(""))
			{
				model.put("authorizedMsisdn", subscriptionDetailsDO.getAuthorizedMsisdn());
			}
			else
			{
				model.put("authorizedMsisdn", gsm == null ? "" : gsm.getGsmNumber());
			}
			
			model.put("searchedGSM", gsm == null ? "" : gsm.getGsmNumber());
			model.put("isErrorRaised", false);
			model.put("abiMessage","null");
			if(!utilityInstance.isActiveProduct(product))
			{
				model.put("errorMessage", resourceBundle.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".003"));
				model.put("isErrorRaised", true);
			}
			// Runs after the active check and writes the same key, so for a product that is both
			// inactive and invalid the .001 message replaces the .003 one; "isErrorRaised" is true
			// either way.
			if(!utilityInstance.isValidProduct(product))
			{
				model.put("errorMessage", resourceBundle.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".001"));
				model.put("isErrorRaised", true);
			}
			
			// The number is copied onto the record, placeholder included, because the export reads
			// getGsmNumber from the list entries.
			subscriptionDetailsDO.setGsmNumber(gsm.getGsmNumber());
			
			List<SubscriptionDetailsDO> liste = new ArrayList<SubscriptionDetailsDO>();
			liste.add(subscriptionDetailsDO);
			request.getSession().setAttribute("selectedProfile", subscriptionDetailsDO.getProfileName());
			request.getSession().setAttribute("list", liste);
			
			model.put("recordCount", resourceBundle.getMessage("serdesassMessages.properties", "RECORD_COUNT_ON_PAGE"));
			
			model.put("isCorporateCustomer", product.getCustomer() instanceof CompanyCustomer ? "true" : "false");
		} catch (Exception exp) {
			logger.error(exp.toString(), exp);
			throw exp;
		} 			  
		return model;
	}
}
