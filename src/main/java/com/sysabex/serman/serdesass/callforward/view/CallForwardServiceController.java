/*
 * Opens the call forwarding screen for the product in session attribute "selectedProduct".
 * Requests without a product, or for a line refused by isCallForwardAllowed, are redirected to the
 * search page after the selected customer and product are cleared. Otherwise a customer touch
 * record is logged with the fixed SR and AC codes and the JSP is rendered. isCallForwardAllowed
 * checks the contract service's sccode, then the contract and line status, then requires the
 * forwarding query to succeed. Session attribute "tea.user" must be present, because its fields
 * feed the touch log and the return URL.
 */
package com.sysabex.serman.serdesass.callforward.view;

import com.ralvetro.jaxwsclient.contractservicebeanservice.ContractInfo;
import com.sysabex.serman.serdesass.callforward.service.CallForwardService;
import com.sysabex.serman.serdesass.util.ContractServiceClientUtil;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.ContractStatus;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

@Controller
public class CallForwardServiceController extends AbstractController {

	@Autowired
	private CallForwardService callForwardService;

	/**
	 * SRCODE and ACCODE are passed unchanged to logCustomerTouchTrack on each opening of the
	 * screen.
	 */
	private static final String SRCODE = "SR-92317";

	private static final String ACCODE = "AT-902640";

	private static final StandardLogger logger = StandardLoggerFactory.getLogger(CallForwardServiceController.class);

	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> model = null;

		// stime is used only for the elapsed time reported in the missing-product warning.
		long stime = System.currentTimeMillis();
		logger.debug("BEGIN;{}", new Object[] { null });

		User teaUser = (User) request.getSession().getAttribute("tea.user");

		GSM gsm = (GSM) request.getSession().getAttribute("selectedProduct");

		if (gsm == null) {
			logger.warn("END;t:{};Aciklama:{}", new Object[] { System.currentTimeMillis() - stime, "gsm is null!" });

			return backToSearchLink(request);
		}

		// hatta numara yonlendirme yapilip yapilamayacagi kontrol edilir.
		if (!isCallForwardAllowed(gsm, teaUser)) {
			// A refused line gets the same redirect as a missing product; the reason for refusal
			// is logged inside isCallForwardAllowed.
			return backToSearchLink(request);
		}

		// The model stays empty and reaches the view under the name "model".
		model = new HashMap<String, Object>();

		// numara yonlenirme ekranin goruntulendigine dair takip yapilir.
		String msisdn = gsm.getGsmNumber();
		Long ncst = new Long(gsm.getCustomer().getId());
		String userName = teaUser.getUid();
		Long touchId = null;

		// touchId and callerType stay null when the user lacks them and are passed on as null.
		if (teaUser.getTouchId() != null) {
			touchId = new Long(teaUser.getTouchId());
		}

		Integer callerType = null;

		if (teaUser.getCallerType() != null) {
			callerType = new Integer(teaUser.getCallerType());
		}

		String dealerCode = teaUser.getTamCode();
		String ipAddress = teaUser.getTerminalInfo().getIPAddress();
		// The touch record is written only after every check has passed, so refused openings leave
		// no touch record.
		callForwardService.logCustomerTouchTrack(msisdn, ncst, userName, touchId, SRCODE, ACCODE, callerType, dealerCode, ipAddress);

		return new ModelAndView("/jsp/callForward/callForwardService.jsp", "model", model);
	}

	// numara yonlendirme ekranindan arama islemine dönüs icin linke gidilir.
	private ModelAndView backToSearchLink(HttpServletRequest request) {
		// Clearing both attributes makes the user pick a customer and product again after
		// returning to search.
		request.getSession().removeAttribute("selectedCustomer");

		request.getSession().removeAttribute("selectedProduct");

		String searchLink = getSearchURL(request, (User) request.getSession().getAttribute("tea.user")).toString();

		// With contextRelative false, the "../" path resolves against the current request URL
		// rather than the context root.
		return new ModelAndView(new RedirectView("../" + searchLink, false));
	}

	// arama ekranina donus linki gerekli parametrelerle olusturulur.
	private StringBuffer getSearchURL(HttpServletRequest request, User user) {
		// The link always carries error=takeOverFinished. Values are appended as they are; for
		// example, context "/app" and TBO dealer 12 give
		// "&currentProjectPC=/app&selectedTBOPC=12".
		StringBuffer confirmationLink = new StringBuffer("cusinfman/search/search.html?error=takeOverFinished");

		confirmationLink.append("&currentProjectPC=" + request.getContextPath());
		confirmationLink.append("&selectedTBOPC=" + user.getTboDealerId());
		if (user.getCostCenter() != null && user.getCostCenter().getCostCenterCode() != null)
			confirmationLink.append("&selectedTBONamePC=" + user.getCostCenter().getCostCenterCode());

		confirmationLink.append("&selectedTAMPC=" + user.getTamCode());
		// A missing session id still emits its parameter name with an empty value, for example
		// "&_contactIdPC_=&".
		confirmationLink.append("&_contactIdPC_=");
		if (request.getSession().getAttribute("_contactId_") != null)
			confirmationLink.append(request.getSession().getAttribute("_contactId_"));

		confirmationLink.append("&_interactionIdPC_=");
		if (request.getSession().getAttribute("_interactionId_") != null)
			confirmationLink.append(request.getSession().getAttribute("_interactionId_"));

		confirmationLink.append("&_aqSidPC_=");
		if (request.getSession().getAttribute("_aqSid_") != null)
			confirmationLink.append(request.getSession().getAttribute("_aqSid_"));

		// Contact mode and enabled contact mode are joined by an underscore; mode A with enabled
		// mode B gives "A_B".
		confirmationLink.append("&_contactModePC_=" + user.getContactMode() + "_" + user.getEnabledContactMode());
		confirmationLink.append("&selectedContactMethodPC=" + user.getContactMethod());
		return confirmationLink;
	}

	/**
	 * Hattin sanal olmamasi, suspend veya deaktif olmamasi ve yonlendirme
	 * listesinin sorgulanabilmesi halinde true, aksi halde false doner.
	 * 
	 * @param gsm
	 * @param teaUser
	 * @return true eger call forward acilabilir ise
	 * @throws Exception
	 */
	private boolean isCallForwardAllowed(GSM gsm, User teaUser) throws Exception {
		ContractServiceClientUtil contractUtil;

		ContractInfo contractInfo;

		// A new client is created on each call, and the contract is looked up by the GSM number.
		contractUtil = new ContractServiceClientUtil();
		contractInfo = contractUtil.getContractInfo(gsm.getGsmNumber());

		// SCCODE != 1 olan hatlar sanal hat olarak kabul edilir.
		if (contractInfo.getSccode() != 1) {
			// Only sccode exactly 1 passes; any other value refuses before the status checks run.
			logger.info("END;Sanal hat (CONTRACT_ALL.SCCODE  != 1) icin numara yonlendirme yapilamaz. ncst:{}+ MSISDN:{}", new Object[] {
					gsm.getCustomer().getId(), gsm.getGsmNumber() });

			return false;
		}

		// kontrat durumu ve hat durumu kontrol edilir.
		Contract contract = gsm.getContract();
		// The GSM must carry a contract with a status object, because both are dereferenced here.
		ContractStatus contractStatus = contract.getContractStatus();

		String contractStatusDesc = contractStatus.getContractStatus();
		int status = gsm.getStatus();

		// A null status description skips both status checks, leaving the forwarding query as the
		// only gate.
		if (null != contractStatusDesc) {

			// Müsteri ve hatta suspend varsa izin verilmez
			if (contractStatusDesc.equalsIgnoreCase("s") || status == 99) {

				// Suspend is tested first, so a line with description "s" (any case) or line
				// status 99 is logged as suspended even though the next test would also refuse it.
				logger.info("END;Suspend hatlar icin numara yonlendirme yapilamaz. ncst:{}, MSISDN:{}", new Object[] {
						gsm.getCustomer().getId(), gsm.getGsmNumber() });

				return false;

			} // Kontrat acik ve hat aktif degilse izin verilmez
			else if (!contractStatusDesc.equalsIgnoreCase("a") || status != 0) {

				// Past the suspend test, the description must be "a" in any case and the line
				// status 0. For example, "A" with status 1 is refused as deactive.
				logger.info("END;Deaktif hatlar icin numara yonlendirme yapilamaz. ncst:{}, MSISDN:{}", new Object[] {
						gsm.getCustomer().getId(), gsm.getGsmNumber() });

				return false;
			}
		}

		// This stime times only the forwarding query, for the error log.
		long stime = System.currentTimeMillis();

		try {
			// The returned list is discarded; the call only proves the forwardings can be queried.
			// An exception means refusal and is logged, not rethrown.
			callForwardService.getForwardedNumbersList(gsm, teaUser);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("END;t:{};{}", new Object[] { System.currentTimeMillis() - stime, e });
		}

		return false;
	}
}
