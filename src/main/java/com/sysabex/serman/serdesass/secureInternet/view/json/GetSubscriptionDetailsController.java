/*
 * Builds the JSON for one page of the secure-internet subscription grid. handleRequestInternal
 * reads the session's selected line and its subscription, then shows either that single line or a
 * page of the gsmLineList that UploadTxtFileJSONController stores in the session, optionally
 * filtered by the query text. The rows on the page go through validateProductList, which checks
 * each number against the selected customer's products and fills in its subscription details or a
 * rejection message. The model is then encoded with JSONIC and written straight to the response.
 */
package com.sysabex.serman.serdesass.secureInternet.view.json;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetService;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetUtility;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.functors.EqualPredicate;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class GetSubscriptionDetailsController extends AbstractController{ 

	@Autowired
	private SecureInternetService secureInternetService;	
		
	private SecureInternetUtility utilityInstance = SecureInternetUtility.getInstance();
	private ResourceBundleReader resourceBundle = ResourceBundleReader.getInstance();
	protected final Logger logger = Logger.getLogger("tea.serdesass");
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		Map<String,Object> model = new HashMap<String,Object>();			
		Product product = (Product)request.getSession().getAttribute("selectedProduct");
		// The session's selectedProduct must be a GSM; this cast and the getGsmNumber call in the
		// log line run before the try block, so a missing or other-typed product ends the request
		// with an exception instead of JSON.
		GSM gsm = (GSM)product;
		
		String query = request.getParameter("query");
		String fields = request.getParameter("fields");
		String[] fieldList = null;
		String propValue = "";
		// Strips brackets and quotes so a JSON-style list such as ['gsmNumber','profileName']
		// becomes gsmNumber,profileName, then splits on commas; fieldList only switches the query
		// filter on, and that filter always matches against gsmNumber.
		if(fields != null && !fields.equals("")){
			fields = fields.replace("[", "");
			fields = fields.replace("]", "");
			fields = fields.replace("'", "");
			fields = fields.replace("\"", "");
			fieldList = fields.split(",");
		}
		logger.error("GetSubscriptionDetailsController.getSubscriptionDetails start " + gsm.getGsmNumber());		
		try {
            SubscriptionDetailsDO subscriptionDetailsDO = secureInternetService.getSubscriptionDetails(gsm.getGsmNumber());			
			// With no subscription, a placeholder row with the fixed "Servis Yok" profile and an
			// empty authorized number is used, so the next check falls back to the line's own
			// number.
			if(subscriptionDetailsDO == null){
				subscriptionDetailsDO = new SubscriptionDetailsDO();
				subscriptionDetailsDO.setProfileName("Servis Yok");
				subscriptionDetailsDO.setAuthorizedMsisdn("");
			}
			if(subscriptionDetailsDO != null && subscriptionDetailsDO.getAuthorizedMsisdn()!= null && !subscriptionDetailsDO.getAuthorizedMsisdn().equalsIgnoreCase("")){
				model.put("authorizedMsisdn", subscriptionDetailsDO.getAuthorizedMsisdn());				
			}else{
				model.put("authorizedMsisdn", gsm == null ? "" : gsm.getGsmNumber());
			}
			model.put("searchedGSM", gsm == null ? "" : gsm.getGsmNumber());
			model.put("isErrorRaised", false);
			model.put("abiMessage", "null");
			
			// Both checks write the same errorMessage key, so when both fail the .001 message from
			// the validity check replaces the .003 one.
			if(!utilityInstance.isActiveProduct(product)){
				model.put("errorMessage", resourceBundle.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".003"));
				model.put("isErrorRaised", true);				
			}
			
			if(!utilityInstance.isValidProduct(gsm)){
				model.put("errorMessage", resourceBundle.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".001"));
				model.put("isErrorRaised", true);				
			}
			// Paging defaults to the first 10 rows; a non-numeric start or limit makes parseInt
			// throw, which the outer catch only logs, so the response body stays empty.
			int iStart = 0;
			int iLimit = 10;
			
			if(request.getParameter("start") != null && !request.getParameter("start").equals("")){
				iStart = Integer.parseInt(request.getParameter("start"));
			}
			if(request.getParameter("limit") != null && !request.getParameter("limit").equals("")){
				iLimit = Integer.parseInt(request.getParameter("limit"));
			}	 
			subscriptionDetailsDO.setGsmNumber(gsm.getGsmNumber());
			String selectedProfile = subscriptionDetailsDO.getProfileName();
			List<SubscriptionDetailsDO> liste = new ArrayList<SubscriptionDetailsDO>();
			List<SubscriptionDetailsDO> listForRender = new ArrayList<SubscriptionDetailsDO>();
			List<SubscriptionDetailsDO> listForFilter = new ArrayList<SubscriptionDetailsDO>();
			int listSize = 0;
			// Without an uploaded list the grid shows only the selected line and the pager is told
			// there is one row; an uploaded list that is empty is not null, so it yields an empty
			// page instead.
			if(request.getSession().getAttribute("gsmLineList") == null){
				listForRender.add(subscriptionDetailsDO);
				liste.add(subscriptionDetailsDO);
				listSize = 1;
			}else{
				liste = (ArrayList<SubscriptionDetailsDO>)request.getSession().getAttribute("gsmLineList");
				if(query != null && !query.equals("")){					
					if(fieldList != null){
						
						// Keeps rows whose gsmNumber contains the query anywhere, e.g. query 532
						// matches both 5321234567 and 5553212222.
						for(int s=0; s<liste.size(); s++){
							propValue = BeanUtils.getProperty(liste.get(s), "gsmNumber");
							if(propValue != null && propValue.contains(query))
								listForFilter.add(liste.get(s));
						}
					}else{
						listForFilter = liste;
					}
				}else{
					listForFilter = liste;
				}
				// listSize is the filtered total, sent as array_size so the pager counts filtered
				// rows. The limit is cut to the rows left: with 23 rows, start 20 and limit 10 it
				// becomes 3 and rows 20 to 22 are shown; a start past the end makes it negative
				// and the page empty.
				listSize = listForFilter.size();
				if(listSize < iStart + iLimit)
					iLimit = listSize - iStart;
				// Rows are added by reference, so the validation below writes its results into the
				// same objects held in the session's gsmLineList.
				for(int index = iStart; index < iStart + iLimit; index++){		 					
					listForRender.add(listForFilter.get(index));
				}
			}
			logger.error("GetSubscriptionDetailsController.getSubscriptionDetails validate start" + gsm.getGsmNumber());
			listForRender = validateProductList(request, listForRender);
			logger.error("GetSubscriptionDetailsController.getSubscriptionDetails validate end " + gsm.getGsmNumber());
			// Stores the profile of the session's own line as read, before the validation marked
			// its row, not of any row on the page.
			request.getSession().setAttribute("selectedProfile", selectedProfile);
			logger.error("GetSubscriptionDetailsController.getSubscriptionDetails end " + gsm.getGsmNumber());
			HttpUtility.setHttpHeadersForHtml(response);
			model.put("resultList",listForRender);
			model.put("array_size",listSize);
			model.put("recordCount", resourceBundle.getMessage("serdesassMessages.properties", "RECORD_COUNT_ON_PAGE"));
			String enc = JSON.encode(model);
			response.getWriter().write(enc);
		} catch (Exception exp) {
			logger.error(exp.toString(), exp);
		}
		// Returning null after writing the JSON tells Spring MVC there is no view to render.
		return null;
	}
	
	/**
	 * Annotates each row in place and returns the same list. Checks run in order: ten digits
	 * without a leading 0, not already accepted in this call, starting with 5, owned by the
	 * selected customer, active and valid product; a failing row gets a fixed Turkish message as
	 * profile name and statusId -1. Any exception is logged and the list is returned with only the
	 * rows handled so far updated.
	 */
	private List<SubscriptionDetailsDO> validateProductList(HttpServletRequest request, List<SubscriptionDetailsDO> msisdnList)	throws Exception {
		try {
			Customer selectedCustomer = (Customer)request.getSession().getAttribute("selectedCustomer");
			// The customer's lines are loaded once per call and wrapped as a Collection so
			// CollectionUtils.select can search them for every row.
			Vector<GSM> productsVector = secureInternetService.getCustomerProducts(selectedCustomer, null);			
			GSM[] products = new GSM[productsVector.size()];	
			Collection<GSM> gsmCol = Arrays.asList(productsVector.toArray(products));
			// Numbers accepted so far in this call; only rows passing all checks are added, so a
			// repeat of a rejected number is checked again rather than marked duplicate, and
			// repeats on different pages are not detected.
			Map map = new HashMap();
			for (SubscriptionDetailsDO subscriptionDO : msisdnList) {				
				// For example 5321234567 passes this test, while 05321234567 (11 characters) or
				// 532123456 (9) gets the format message.
				if(subscriptionDO.getGsmNumber().length() == 10 && !subscriptionDO.getGsmNumber().startsWith("0")){
					if(map.containsKey(subscriptionDO.getGsmNumber())){
						subscriptionDO.setProfileName("Mükerrer kayıttır. Listede daha önceden mevcuttur");
						subscriptionDO.setStatusId(-1L);
						continue;
					}
					if(!subscriptionDO.getGsmNumber().startsWith("5")){
						subscriptionDO.setProfileName("Hat bilgilerine ulaşılamadı");
						subscriptionDO.setStatusId(-1L);
						continue;
					}
					// Selects the customer's GSM objects whose gsmNumber property equals this
					// row's number exactly.
					EqualPredicate nameEqlPredicate = new EqualPredicate(subscriptionDO.getGsmNumber());
					BeanPredicate beanPredicate = new BeanPredicate("gsmNumber", nameEqlPredicate);
					Collection<GSM> selectedGSMs = CollectionUtils.select(gsmCol, beanPredicate);
					if(selectedGSMs == null || selectedGSMs.size() == 0){
						subscriptionDO.setProfileName("Numara müşterinin değil");
						subscriptionDO.setStatusId(-1L);
						continue;
					}
					GSM foundGSM = null;
					if(selectedGSMs.size() == 1){
						foundGSM = selectedGSMs.iterator().next();						
					}else if(selectedGSMs.size() > 1){
						// several lines share the number: take the first one with status 0
						Iterator itr = selectedGSMs.iterator();
						while(itr.hasNext()){
							GSM gsm = (GSM)itr.next();
							if(gsm != null && gsm.getStatus() == 0){
								foundGSM = gsm;
								break;
							}
						}						
					}
					
					 // A number shared by several lines with none at status 0 reaches here with
					 // foundGSM null and is rejected like an inactive or invalid product.
					 if(foundGSM == null || !utilityInstance.isActiveProduct(foundGSM.getProduct()) || !utilityInstance.isValidProduct(foundGSM.getProduct())){
						subscriptionDO.setProfileName("Hat bilgilerine ulaşılamadı");
						subscriptionDO.setStatusId(-1L);
						continue;
					}
					
					String selectedProfile = null;						
					// Each accepted row costs one more service call for its own subscription; with
					// none, the profile shows "Servis Yok" and the other fields keep whatever they
					// held before.
					SubscriptionDetailsDO tempDO = secureInternetService.getSubscriptionDetails(subscriptionDO.getGsmNumber());
					if(tempDO != null)
						selectedProfile = tempDO.getProfileName();
										
					if(selectedProfile == null){
						selectedProfile = "Servis Yok";
					}
					subscriptionDO.setProfileName(selectedProfile);
					if(tempDO != null){
						subscriptionDO.setAuthorizedMsisdn(tempDO.getAuthorizedMsisdn());
						subscriptionDO.setCatalogServiceVariantID(tempDO.getCatalogServiceVariantID());
						subscriptionDO.setProfileID(tempDO.getProfileID());
						subscriptionDO.setStatusId(tempDO.getStatusId());
						subscriptionDO.setSubscriptionOfferID(tempDO.getCatalogOfferId());
						subscriptionDO.setSubscriptionServiceVariantID(tempDO.getSubscriptionServiceVariantID());						
					}
					map.put(subscriptionDO.getGsmNumber(), "");
				}else{
					subscriptionDO.setProfileName("GSM numaraları 10 haneli olmalı ve başlarında 0 (sıfır) bulunmamalıdır");
					subscriptionDO.setStatusId(-1L);
				}
			}
		} catch (Exception exp) {
			logger.error(exp.toString(), exp);
		}
		return msisdnList;
	}
}
