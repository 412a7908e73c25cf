/*
 * Serves the customer-package AJAX endpoint, choosing its work from the "action" request
 * parameter. "P" and "L" write the service's package list straight to the response as a JSON map
 * with "result" and "array_size". "A" adds a package and "U" removes one, each judged by the
 * service's operation response code. Those two, and any unknown or missing action, fill one
 * AjaxFormResult that is encoded at the end. The session's user, selected product and selected
 * customer are shared by all branches, and a contact-history entry is written only after a
 * successful add or remove.
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.ralvetro.jaxwsclient.wholesaleapi.ManageCustomerPackageOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.PackDetailsType;
import com.sysabex.serman.serdesass.telco.data.model.PackageDetails;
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
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.util.HtmlUtils;

@Controller
public class ManageCustomerPackageJSONController extends AbstractController {
	

    /**
     * Every package lookup, add, update and contact-history write goes through this service.
     */
    @Autowired
    private TelcoSubscriptionService telcoSubscriptionService;

   
    
    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest req, HttpServletResponse res) throws Exception {
   	
	    // Filled only by the add, update and error branches; the "P" and "L" branches return
	    // before it is written.
	    AjaxFormResult ajaxFormResult = new AjaxFormResult();
		
	    // The user is passed to every service call, and its caller type is parsed as an int when
	    // history is recorded, so a non-numeric caller type throws NumberFormatException there.
	    User user = (User) req.getSession().getAttribute("tea.user");
	    String action = req.getParameter("action");
	    String virtualMsisdn = req.getParameter("virtualMsisdn");
	    String packageId = req.getParameter("packageId");
	    Date validFrom = null;
	    Product product = (Product) req.getSession().getAttribute("selectedProduct");
	    Customer customer = (Customer) req.getSession().getAttribute("selectedCustomer");
	    
	    
	    // validFrom stays null when the parameter is absent or empty; only the "A" branch passes
	    // it on.
	    if (req.getParameter("packageValidFrom")!=null && !req.getParameter("packageValidFrom").equalsIgnoreCase(""))
	    	validFrom = UtilDate.ucapiDateToDate(req.getParameter("packageValidFrom"));
		// Headers are set before any branch writes to the response writer.
		HttpUtility.setHttpHeadersForHtml(res);

	    
		if (action != null) {
			// A list of three packages becomes {"result":[...],"array_size":3}; an empty list
			// gives "array_size":0.
			if (action.equals("P")) {
				List<PackDetailsType> list = telcoSubscriptionService.getPackageList(user);
				HashMap<String, Object> result = new HashMap<String, Object>();
				result.put("result", list);
				result.put("array_size", list.size());
				String enc = JSON.encode(result);
				res.getWriter().write(enc);
				// Returning null tells Spring MVC that the response is already written, so no view
				// is rendered.
				return null;
			} else if (action.equals("L")) {
				// Same output shape as "P", but it lists the packages held by the given virtual
				// MSISDN.
				List<PackageDetails> list = telcoSubscriptionService.getCustomerPackage(virtualMsisdn, user);
				HashMap<String, Object> result = new HashMap<String, Object>();
				result.put("result", list);
				result.put("array_size", list.size());
				String enc = JSON.encode(result);
				res.getWriter().write(enc);
				return null;
			} else if (action.equals("A")) {

				ManageCustomerPackageOutput manageCustomerPackageOutput =  telcoSubscriptionService.addCustomerPackage(virtualMsisdn,packageId,validFrom,user);
				// Response code 0 means success; any other code takes the else branch, which
				// appends the service's response description to the message.
				if (manageCustomerPackageOutput.getManageCustomerPackageResponse().getManageCustomerPackage().getOperationResult().getResponseCode()==0) {
					ajaxFormResult.setSuccess(true);
					ajaxFormResult.addData("message",
					"Paket başarıyla eklendi");
					// History is recorded only after success, using the package activation SR and
					// activity codes.
					telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()), "Değişiklik - Telco Market Paket Ekleme", TelcoConstants.SR_CODE_PACKAGE_ACTIVATION, TelcoConstants.ACTIVITY_CODE_PACKAGE_ACTIVATION);
				} else {
					ajaxFormResult.setSuccess(false);
					ajaxFormResult.addData("message",
					"Paket ekleme işleminde hata oluştu: <br><br>"
				    + manageCustomerPackageOutput.getManageCustomerPackageResponse().getManageCustomerPackage().getOperationResult().getResponseDes() );
				}
			} else if (action.equals("U")) {

				// No valid-from date is sent here; success is reported as a removal and logged
				// with the deactivation codes.
				ManageCustomerPackageOutput manageCustomerPackageOutput = telcoSubscriptionService.updateCustomerPackage(virtualMsisdn,packageId, user);
				if (manageCustomerPackageOutput.getManageCustomerPackageResponse().getManageCustomerPackage().getOperationResult().getResponseCode()==0) {
					ajaxFormResult.setSuccess(true);
					ajaxFormResult.addData("message",
					"Paket başarıyla silinmiştir");
					telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()), "Değişiklik - Telco Market Paket Silme", TelcoConstants.SR_CODE_PACKAGE_DEACTIVATION, TelcoConstants.ACTIVITY_CODE_PACKAGE_DEACTIVATION);

				} else {
					ajaxFormResult.setSuccess(false);
					ajaxFormResult.addData("message",
					"Paket güncelleme işleminde hata oluştu: <br><br>"
				    + manageCustomerPackageOutput.getManageCustomerPackageResponse().getManageCustomerPackage().getOperationResult().getResponseDes() );
				}
			} else {
				ajaxFormResult.setSuccess(false);
				// The unrecognised action value is HTML-escaped before it is echoed into the
				// message.
				ajaxFormResult.addData("message", "Hatalı işlem parametresi: action=" + HtmlUtils.htmlEscape(action));
			}
		} else {
			// Reached when no "action" parameter was sent at all.
			ajaxFormResult.setSuccess(false);
			ajaxFormResult.addData("message",
					"Hatalı işlem parametresi: action="+action);
		}
		
		
	    
		HashMap<String,Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("ajaxFormResult", ajaxFormResult);
	    // The JSON body is the encoded AjaxFormResult itself, not the map that wraps it.
	    String enc = JSON.encode(ajaxFormResult);
		res.getWriter().write(enc);
		
		
		return null;
    }


  
       
   

   
}
