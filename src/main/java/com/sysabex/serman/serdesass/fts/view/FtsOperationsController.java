/*
 * Renders the FTS operations page from three session attributes: the logged-in user, the selected
 * product and the selected customer. The model handed to the JSP holds the customer id, the
 * contract id of the selected line, whether the customer is a company customer and whether the
 * line is active. The JSON controllers then work against the same session customer.
 */
package com.sysabex.serman.serdesass.fts.view;

import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class FtsOperationsController extends AbstractController {

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		Map model = new HashMap();
		User user = (User) request.getSession().getAttribute("tea.user");
		Product product = (Product) request.getSession().getAttribute(
				"selectedProduct");
		// The selected product is cast to GSM without a check. The page therefore needs a GSM line
		// to be selected, and any other product type throws ClassCastException here.
		GSM currentGsmProduct = (GSM) product;
		Customer customer = (Customer) request.getSession().getAttribute(
				"selectedCustomer");

		Contract contract = currentGsmProduct.getContract();
		// A missing selectedCustomer or selectedProduct in the session makes these lines throw,
		// because nothing checks for null.
		model.put("selectedNcst", customer.getId());
		model.put("contractId", contract.getId());
		// is company customer?
		boolean isCompanyCustomer = customer instanceof CompanyCustomer ? true
				: false;
		model.put("isCompanyCustomer", isCompanyCustomer);
		// Status 0 is treated as active, matching FtsOperationsUtility.isActiveProduct.
		if (currentGsmProduct.getStatus() == 0) {
			model.put("isProductActive", true);
		} else {
			model.put("isProductActive", false);
		}
		return new ModelAndView("/jsp/fts/ftsOperations.jsp", "model", model);

	}

	/**
	 * These helpers read the same session keys as handleRequestInternal, so subclasses can use
	 * them.
	 */
	protected Customer getCustomer(HttpServletRequest request) {
		return (Customer) request.getSession().getAttribute(
				"selectedCustomer");
	}

	protected Product getProduct(HttpServletRequest request) {
		return (Product) request.getSession().getAttribute(
				"selectedProduct");
	}

}
