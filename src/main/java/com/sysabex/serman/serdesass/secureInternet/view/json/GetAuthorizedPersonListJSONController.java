/*
 * Lists the selected company's contacts as JSON choices for the authorized-person field. The
 * customer id from the session product is passed to AuthorizedPersonServiceRemote, and each
 * returned Contact becomes an AuthorizedPersonDO whose name and value are both "name surname". A
 * "Yetkili Yok" entry with an empty value is always placed first, so the list has at least one
 * item even when the company has no contacts.
 */
package com.sysabex.serman.serdesass.secureInternet.view.json;

import com.sysabex.cusman.cusinfman.authorizedperson.data.model.Contact;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.GetCorporateContactInformationAndPostalAddressResult;
import com.sysabex.cusman.cusinfman.authorizedperson.service.ejb.AuthorizedPersonServiceRemote;
import com.sysabex.serman.serdesass.secureInternet.data.AuthorizedPersonDO;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * This class is a json controller to get authorized persons (yetkili kisiler).
 * 
 * 
 */
@Controller
public class GetAuthorizedPersonListJSONController extends AbstractController {

	@Autowired
	private AuthorizedPersonServiceRemote authorizedPersonServiceRemote;

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		logger.info("GetAuthorizedPersonListJSONController.getCorporateContactInformationAndPostalAddress start ");

		List<AuthorizedPersonDO> authorizedPersonList = new ArrayList<AuthorizedPersonDO>();
		Product product = (Product) (request.getSession())
				.getAttribute("selectedProduct");

		// The customer id is the company key sent to the remote lookup; without a
		// "selectedProduct" in the session this line throws before any response is written.
		int companyNcst = product.getCustomer().getId();
		GetCorporateContactInformationAndPostalAddressResult apr = null;
		
		apr = authorizedPersonServiceRemote.getCorporateContactInformationAndPostalAddress(new Long(
				companyNcst), null, null, Long.parseLong("1"), null, null,
				null, Long.parseLong("0"), null);

		// Contacts are collected into a HashSet, so their order after the placeholder need not
		// follow the service's order, and whether two alike contacts merge depends on
		// AuthorizedPersonDO's equals and hashCode.
		Set<AuthorizedPersonDO> authorizedPersonDOs = new HashSet<AuthorizedPersonDO>();
		AuthorizedPersonDO authorizedPersonDO = new AuthorizedPersonDO();
		authorizedPersonDO.setName("Yetkili Yok");
		authorizedPersonDO.setValue("");
		authorizedPersonList.add(authorizedPersonDO);

		for (Contact person : apr.getListOfCorporateContacts()) {
			authorizedPersonDO = new AuthorizedPersonDO();
			authorizedPersonDO.setName(person.getName() + " "
					+ person.getSurname());
			authorizedPersonDO.setValue(person.getName() + " "
					+ person.getSurname());
			authorizedPersonDO.setNcst(person.getId());
			authorizedPersonDO.setAuthType(1);
			authorizedPersonDOs.add(authorizedPersonDO);
		}

		for (AuthorizedPersonDO authorizedPerson : authorizedPersonDOs) {
			authorizedPersonList.add(authorizedPerson);
		}
		
		logger.info("GetAuthorizedPersonListJSONController.getCorporateContactInformationAndPostalAddress end " + companyNcst);
		
		HttpUtility.setHttpHeadersForHtml(response);
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("result", authorizedPersonList);
		// The count includes the placeholder, so a company with two distinct contacts reports 3.
		result.put("array_size", authorizedPersonList.size());

		String enc = JSON.encode(result);
		response.getWriter().write(enc);
		return null;
	}
}
