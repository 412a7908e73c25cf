/*
 * Builds the model for the single-line APN activate/deactivate page from the session's selected
 * customer, product and user, then forwards to its JSP. handleRequestInternal calls
 * initializePage, which reads the session attributes, sets suspension and deactivation flags from
 * the contract status and checks the user's principals. If anything fails, the page still renders,
 * with a null model and an error message. The selected product in the session must be a GSM,
 * because its contract is reached through that cast.
 */
package com.sysabex.serman.serdesass.apn.view;

import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.security.Principal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class ApnActivateDeactivateController extends AbstractController {
	/** The logger. */
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(ApnActivateDeactivateController.class);
	/*
	 * (non-Javadoc)
	 *
	 * @see org.springframework.web.servlet.mvc.AbstractController#handleRequestInternal(javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse)
	 */
	@SuppressWarnings("unused")
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception { //NOPMD
		// Stays null if initializePage throws, so the JSP must handle a null model whenever
		// errorMessage is set.
		Map<String, Object> model = null;
		try {
			model = initializePage(request);
			if (model.get("errCode") != null) {
				request.setAttribute("errorMessage", model.get("errMsg"));
			}
		} catch (Exception ex) { //NOPMD
			// A fixed error text is shown here; the exception itself was already logged inside
			// initializePage.
			request.setAttribute("errorMessage",
					"Ekran alanlari icin sorgulama esnasinda hata alindi.");
		}
		return new ModelAndView("/jsp/apn/apnActivateDeactivate.jsp", "model", model);
	}

	/**
	 * Initialize the page.
	 *
	 * @param request
	 *            the HttpServletRequest
	 * @return a Map containing the response details
	 * @throws Exception
	 *             the exception
	 */
	private Map<String, Object> initializePage(HttpServletRequest request) throws Exception {
		// Any exception below is logged and thrown on, so the caller shows the page's error
		// message.
		Map<String, Object> model = new HashMap<String, Object>();
		try {
			User user = (User) request.getSession().getAttribute("tea.user");
			Product product = (Product)request.getSession().getAttribute("selectedProduct");
			// Throws ClassCastException when the selected product is not a GSM; like a missing
			// session attribute, this is logged below and rethrown.
			GSM gsm = (GSM) product;
			Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
			Contract contract = gsm.getContract();
			model.put("selectedNcst", customer.getId());
			model.put("subscriberNprd", product.getId());
			model.put("contractId", contract.getId());
			// The status comparison ignores case: "s" or "S" makes isSuspended true and "D" makes
			// isDeactivated true. Any other status leaves both false.
			model.put("isSuspended", contract.getContractStatus().getContractStatus().equalsIgnoreCase("S") ? true : false);
			model.put("isDeactivated", contract.getContractStatus().getContractStatus().equalsIgnoreCase("D") ? true : false);

			List prnList = user.getPrincipals(); //tumm apn listesini dogrudan tedarikcisinden getir
			boolean isAuthorizedForGetAllAPNs = false;
			// Stops at the first principal named TUMAPNLIST01, compared without regard to case;
			// with no principals the flag stays false.
			for(int i = 0; i < prnList.size(); i++) {
				if(((Principal)prnList.get(i)).getName().equalsIgnoreCase("TUMAPNLIST01")) {
					isAuthorizedForGetAllAPNs = true;
					break;
				}
			}
			model.put("isAuthorizedForGetAllAPNs", (isAuthorizedForGetAllAPNs ? true : false));
			return model;
		} catch (Exception e) {
			logger.error(e.toString(),e);
			throw e;
		}
	}
	/**
	 * Returns null when no customer is selected in the session.
	 */
	protected Customer getCustomer(HttpServletRequest request){
		return (Customer) request.getSession().getAttribute("selectedCustomer");
	}

	protected Product getProduct(HttpServletRequest request){
		return (Product)request.getSession().getAttribute("selectedProduct");
	}
}
