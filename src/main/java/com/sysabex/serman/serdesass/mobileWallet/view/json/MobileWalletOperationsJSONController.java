/*
 * Dispatches mobile-wallet actions on the operation request parameter and writes the resulting map
 * as JSON to the response. Every branch acts on the GSM number of the session's selectedProduct
 * through MobileWalletService. Eligibility adds two blacklist flags to the service's own map, and
 * service history wraps a list. Activation may also file a document. The lost/stolen, found,
 * delete and cancel actions each wrap a boolean as opResult.
 */
package com.sysabex.serman.serdesass.mobileWallet.view.json;

import com.sysabex.serman.serdesass.mobileWallet.service.MobileWalletService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.document.hobim.TAMDocument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class MobileWalletOperationsJSONController extends AbstractController {

	@Autowired
	private MobileWalletService mws;

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected ModelAndView handleRequestInternal(HttpServletRequest req, HttpServletResponse resp) throws Exception {
		// The operation parameter must be present, since it is compared with equals. A value
		// matching no branch leaves serviceResponse null, and that null is what gets encoded.
		String operation = req.getParameter("operation");
		GSM gsm = (GSM) req.getSession().getAttribute("selectedProduct");
		User user = (User) req.getSession().getAttribute("tea.user");
		Customer customer = (Customer) req.getSession().getAttribute("selectedCustomer");
		String msisdn = gsm.getGsmNumber();
		Map serviceResponse = null;

		// Mobil cüzdan uygunluk sorgusu
		if (operation.equals("queryMWEligibility")) {
			serviceResponse = mws.queryMobileWalletEligibility(msisdn);
			// The eligibility map returned by the service is extended in place with put, so it has
			// to be mutable.
			serviceResponse.put("blacklist", mws.queryBlacklistStatus(customer, user));
			// THS blacklist sorgulaması
			serviceResponse.put("cbBlacklist", mws.queryTHSBlacklistStatus(msisdn));
		} else if (operation.equals("getServiceHistory")) {
			// Mobil cüzdan servis geçmişi sorgusu
			String serviceId = req.getParameter("serviceId");
			List serviceHistory = mws.queryMobileWalletServiceDetail(msisdn, serviceId);
			serviceResponse = new HashMap();
			serviceResponse.put("serviceHistory", serviceHistory);
		} else if (operation.equals("activateMW")) {
			String addonType = req.getParameter("addonType");
			String mwStatus = req.getParameter("mwStatus");
			serviceResponse = mws.activateMobileWallet(msisdn, addonType);
			// The document is filed only when the client sends mwStatus as the exact string
			// "false", and only after activateMobileWallet has returned. A missing mwStatus
			// therefore fails after the activation call has already been made.
			if (mwStatus.equals("false")) {
				// Operation code 74 and dealer type 1 are fixed here, and the creating user is the
				// session's user.
				TAMDocument document = new TAMDocument();
				document.setOperationCode(74);
				document.setCreateUser(user);
				document.setResponsibleDealerType(1);
				mws.insertNFCDocument(gsm, customer, document);
			}
		} else if (operation.equals("lostStolenMW")) {
			// Mobil cüzdan kayıp çalıntı - Kayıp/çalıntı bildir
			boolean result = mws.lostStolenMobileWallet(msisdn);
			serviceResponse = new HashMap();
			serviceResponse.put("opResult", result);
		} else if (operation.equals("lostStolenFoundMW")) {
			// Mobil cüzdan kayıp çalıntı - Kart geri alındı
			boolean result = mws.lostStolenFoundMobileWallet(msisdn);
			serviceResponse = new HashMap();
			serviceResponse.put("opResult", result);
		} else if (operation.equals("deleteMW")) {
			// Mobil cüzdan kalıcı sil
			boolean result = mws.deleteMobileWallet(msisdn);
			serviceResponse = new HashMap();
			serviceResponse.put("opResult", result);
		} else if (operation.equals("cancelMW")) {
			// Mobil cüzdan iptal et
			boolean result = mws.cancelMobileWallet(msisdn);
			serviceResponse = new HashMap();
			serviceResponse.put("opResult", result);
		}

		HttpUtility.setHttpHeadersForHtml(resp);
		String jsonMsg = JSON.encode(serviceResponse);
		resp.getWriter().write(jsonMsg);
		// Returning null means the body is already written and no view is rendered.
		return null;
	}
}
