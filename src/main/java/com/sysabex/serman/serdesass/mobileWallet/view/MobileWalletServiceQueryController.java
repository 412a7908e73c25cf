/*
 * Builds the mobile wallet service page for the product and customer selected in the session. It
 * first asks the injected validation service about the product, and on false it redirects to the
 * portal search page with user, contact and selection data as query parameters. Otherwise it takes
 * the status map from MobileWalletService and adds an active-line flag, an allowed-type flag, the
 * add-on list and the parametric value for id 112 as waitInterval. The JSP is then rendered with
 * that map named mw.
 */
package com.sysabex.serman.serdesass.mobileWallet.view;

import com.sysabex.serman.serdesass.mobileWallet.service.MobileWalletService;
import com.sysabex.serman.serdesass.mobileWallet.validation.service.TeaWaitingOperationValidationService;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

@Controller
public class MobileWalletServiceQueryController extends AbstractController{

	@Autowired
	private MobileWalletService mws;
	@Autowired
	private TeaWaitingOperationValidationService twov;
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// No try block guards this method, so a missing selectedProduct, selectedCustomer or
		// tea.user attribute raises a NullPointerException that propagates to the caller.
		GSM gsm = (GSM) request.getSession().getAttribute("selectedProduct");
		Customer customer = (Customer)request.getSession().getAttribute("selectedCustomer");
		String gsmNumber = gsm.getGsmNumber();
		User user = (User) request.getSession().getAttribute("tea.user");
												
		// Validation runs before any wallet query, so a rejected product triggers no
		// MobileWalletService calls.
		boolean teaOrderValidation = twov.validate(gsm.getProduct());
		
		if(!teaOrderValidation){
			StringBuffer searchLink = getSearchURL(request, user);
			// The product and customer ids follow the base parameters built by getSearchURL.
			searchLink.append("&selectedNprdPC=").append(gsm.getId());
			searchLink.append("&selectedNcstPC=").append(customer.getId());
			// The link climbs from /mobilewallet/view/ to the root, where the portal is. The false flag
			// means it is not resolved against the context path.
			return new ModelAndView(new RedirectView("../../" + searchLink.toString(), false));
		}
				
		
		// The service's map is changed in place below, so it must be modifiable.
		Map mw = mws.queryMobileWalletStatus(gsm.getGsmNumber());
		// This uses the same rule as the other wallet pages: only statuses 0 and 99 count as
		// active.
		if(gsm.getStatus() != 0  && gsm.getStatus() != 99 ){
			mw.put("activeProduct",false);
		}else{
			mw.put("activeProduct",true);
		}
		
		// For example, type 5 gives true and type 3 gives false.
		boolean isAllowedProduct = isAllowedProductType(gsm.getProduct().getType());
		mw.put("isAllowedProduct", isAllowedProduct);
		
		List addons = mws.queryAddons();
		mw.put("addons", addons);
		
		mw.put("waitInterval", mws.getParametricValue(112));
		
		
		return new ModelAndView("/jsp/mobileWallet/mobileWalletService.jsp", "mw", mw);
		
	}
	
/**
 * Builds the relative search URL. Parameters that take session values are always written, with an
 * empty value when the attribute is absent, and user values are concatenated directly, so a null
 * one appears as the text null.
 */
private StringBuffer getSearchURL(HttpServletRequest request, User user) {
		
		StringBuffer confirmationLink = new StringBuffer("cusinfman/search/search.html?error=takeOverFinished");
		confirmationLink.append("&currentProjectPC=" + request.getContextPath());
		confirmationLink.append("&selectedTBOPC=" + user.getTboDealerId());
		
		// Unlike the session-based parameters, selectedTBONamePC is left out entirely when the
		// cost center or its code is null.
		if (user.getCostCenter() != null && user.getCostCenter().getCostCenterCode() != null) {
			confirmationLink.append("&selectedTBONamePC=" + user.getCostCenter().getCostCenterCode());
		}
		
		confirmationLink.append("&selectedTAMPC=" + user.getTamCode());
		
		confirmationLink.append("&_contactIdPC_=");
		if (request.getSession().getAttribute("_contactId_") != null) {
			confirmationLink.append(request.getSession().getAttribute("_contactId_"));
		}
			
		confirmationLink.append("&_interactionIdPC_=");
		if (request.getSession().getAttribute("_interactionId_") != null) {
			confirmationLink.append(request.getSession().getAttribute("_interactionId_"));
		}
		
		confirmationLink.append("&_aqSidPC_=");
		if (request.getSession().getAttribute("_aqSid_") != null) {
			confirmationLink.append(request.getSession().getAttribute("_aqSid_"));
		}
			
		// The two user modes are joined with an underscore, so modes A and B give
		// _contactModePC_=A_B.
		confirmationLink.append("&_contactModePC_=" + user.getContactMode() + "_" + user.getEnabledContactMode());
		confirmationLink.append("&selectedContactMethodPC=" + user.getContactMethod());
		
		return confirmationLink;
	}

private boolean isAllowedProductType(int productType)	{
		
	// The set is rebuilt on every call; only types 1, 2, 5, 33 and 34 pass.
	Set<Integer> allowedSet = new HashSet<Integer>();
		allowedSet.add(1);
		allowedSet.add(2);
		allowedSet.add(5);
		allowedSet.add(33);
		allowedSet.add(34);
		
		return allowedSet.contains(productType);
	}

}
