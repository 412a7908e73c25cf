/*
 * Returns the secure internet profile offers as JSON for the selected product's customer. A
 * company customer gets the corporate catalogue and any other customer the personal one, chosen by
 * the flag passed to SecureInternetService.getAllSecureInternetProfiles. Each offer is copied into
 * an InternetProfileOfferDO, and the list is written with its size under "result" and
 * "array_size".
 */
package com.sysabex.serman.serdesass.secureInternet.view.json;

import com.sysabex.serman.serdesass.secureInternet.data.InternetProfileOfferDO;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

/**
 * This class gets all internet profile list from SDP.
 * 
 * 
 */
@Controller
public class GetAllInternetProfileListJSONController extends
		AbstractController {

	@Autowired
	private SecureInternetService secureInternetService;

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		List<InternetProfileOfferDO> profileList = new ArrayList<InternetProfileOfferDO>();
		Product product = (Product) (request.getSession()).getAttribute("selectedProduct");

		// Any customer that is not a CompanyCustomer counts as personal, so this flag is the
		// inverse of the isCorporateCustomer value the page controller sets.
		boolean isPersonalCustomer = product.getCustomer() instanceof CompanyCustomer ? false : true;
		logger.error("GetAllInternetProfileListJSONController.getAllSecureInternetProfiles start " + isPersonalCustomer);
		List<SDPSolutionOffer> secureInternetProfileList = secureInternetService.getAllSecureInternetProfiles(isPersonalCustomer);

		for (SDPSolutionOffer offer : secureInternetProfileList) {
			InternetProfileOfferDO profileDO = new InternetProfileOfferDO();
			profileDO.setCatalogOfferId(offer.getCatalogOfferId());
			profileDO.setProfileDescription(offer.getDescription());
			profileDO.setProfileName(offer.getName());
			// Only the first service variant of each offer is kept; an offer with an empty variant
			// array throws here, and with no catch in this method the exception goes to Spring
			// instead of a JSON reply.
			profileDO.setCatalogServiceVariantId(offer
					.getSolutionServiceVariantCollection()[0]
					.getCatalogServiceVariantId());
			profileList.add(profileDO);
		}
		
		logger.error("GetAllInternetProfileListJSONController.getAllSecureInternetProfiles end " + isPersonalCustomer);

		HttpUtility.setHttpHeadersForHtml(response);
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("result", profileList);
		result.put("array_size", profileList.size());

		String enc = JSON.encode(result);
		response.getWriter().write(enc);
		return null;
	}
}
