/*
 * Registers a bank card against the subscriber's mobile wallet and writes a JSON reply straight to
 * the response. The customer and GSM product come from the session, and the card digits and bank
 * come from request parameters. These are packed into a header and data payload and sent through
 * BankCardOperationsService. A result code of "0" triggers a contact-history entry through
 * insertCHLog. Any other code, or any exception, yields success=false with the service or
 * exception message.
 */
package com.sysabex.serman.serdesass.mobileWallet.view.json;

import com.sysabex.serman.serdesass.apn.service.APNUtility;
import com.sysabex.serman.serdesass.mobileWallet.service.BankCardOperationsService;
import com.sysabex.toska.enterprise.filter.ConfirmationAndAuthorizationFilter;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.ralvara.mfs.mno.AddBankCardRequest;
import com.ralvara.mfs.mno.AddBankCardRequestData;
import com.ralvara.mfs.mno.WSRequestHeader;
import com.ralvara.mfs.mno.WSResponseHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class MobileWalletBankCardOperationsJSONController extends AbstractController {

	@Autowired
	BankCardOperationsService bankCardOperationsService;

	@Autowired
	private APNUtility chUtility;

	/**
	 * Both codes go unchanged into every contact-history entry this controller writes.
	 */
	private static String BANK_CARD_SR_CODE = "SR-93364";

	private static String BANK_CARD_AT_CODE = "AT-901945";

	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		Map resultMap = new HashMap();
		// The session must hold selectedCustomer and selectedProduct, because these reads run
		// outside the try and a missing product fails the request before any JSON is written.
		Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
		User user = UserUtility.getUser(request);
		String appName = user.getAppName();

		// get GSM
		GSM gsmProduct = (GSM) request.getSession().getAttribute("selectedProduct");
		String msisdn = gsmProduct.getGsmNumber();
		String teaUsername = UserUtility.getUser(request).getUid();

		String cardNumberSix = request.getParameter("cardNumberSix");
		String bankId = request.getParameter("selectedBank");
		boolean isSuccessfulQuery = false;
		logger.info("Mobile Wallet Bank Card Operations addBankCard method : Agent Ismi : " + user.getUid()
				+ " msisdn: " + msisdn + "gsm no ve KK son 6 hane bank ile paylaşılacak onayı verildi.");
		try {

			WSRequestHeader requestHeader = new WSRequestHeader();
			// Each call gets a fresh id and timestamp from the two private helpers below.
			requestHeader.setTransactionId(this.getTransactionId());
			requestHeader.setApplication(appName);
			requestHeader.setUserId(user.getUid());
			requestHeader.setOperationName("Add Bank Card");
			requestHeader.setTransactionDate(this.getTransactionDate());

			AddBankCardRequestData requestData = new AddBankCardRequestData();
			requestData.setCardNumber6(cardNumberSix);
			// A missing or non-numeric selectedBank makes Integer.valueOf throw, and the outer
			// catch turns that into success=false with the exception message.
			requestData.setIssuerIca(Integer.valueOf(bankId));
			requestData.setMsisdn(msisdn);
			requestData.setRegistrationChannelId(1);
			requestData.setUserId(user.getUid());

			// Dealer codes depend on the calling application: MAYA takes them from the user, TAP
			// from the filter's session values, and any other application sends none.
			if (ConfirmationAndAuthorizationFilter.isApplicationMAYA(request)) {
				requestData.setDealerCode(user.getTamCode());
				requestData.setSubDealerCode(user.getSubdealerCode());
			} else if (ConfirmationAndAuthorizationFilter.isApplicationTAP(request)) {
				try {
					ConcurrentHashMap<String, String> sessionMap = ConfirmationAndAuthorizationFilter
							.getSessionValues(request);
					if (sessionMap != null) {
						// A key absent from the session map leaves its code as an empty string
						// rather than null, while a null map leaves both codes unset.
						String s_dealerCode = "";
						String sub_dealerCode = "";
						if (sessionMap.get("tdmCode") != null)
							s_dealerCode = sessionMap.get("tdmCode");
						if (sessionMap.get("tsnCode") != null)
							sub_dealerCode = sessionMap.get("tsnCode");
						requestData.setDealerCode(s_dealerCode);
						requestData.setSubDealerCode(sub_dealerCode);
					}
				} catch (Exception ex) {
					// A failure here is only logged, so the card request still goes out without
					// dealer codes.
					logger.error("Banka Kartı ekleme- TSN , TDM bilgileri alma sırasında hata oluştu: " + ex.toString(),
							ex);
				}
			}

			AddBankCardRequest addBankCardRequest = new AddBankCardRequest();

			addBankCardRequest.setHeader(requestHeader);
			addBankCardRequest.setData(requestData);

			WSResponseHeader result = bankCardOperationsService.addBankCard(addBankCardRequest);

			// Only resultCode "0" counts as success, and a null code throws and lands in the outer
			// catch.
			if (result.getResultCode().equals("0")) {
				resultMap.put("message", result.getDisplayMessage());
				// History is written only on success, and insertCHLog swallows its own errors so
				// they never change the reply.
				insertCHLog(user, customer, msisdn);
				isSuccessfulQuery = true;
			} else {
				resultMap.put("message", result.getDisplayMessage());
				logger.info("Banka kartı ekleme servisi işlemini tamamlayamadı.  Result Description : "
						+ result.getResultDescription() + " , Result Message :" + result.getDisplayMessage());
			}
		} catch (Exception exp) {
			logger.error("Banka Kartı ekleme sırasında hata oluştu: " + exp.toString(), exp);
			resultMap.put("message", exp.getMessage());
			isSuccessfulQuery = false;
		}
		resultMap.put("success", isSuccessfulQuery);
		HttpUtility.setHttpHeadersForHtml(response);
		String jsonMsg = JSON.encode(resultMap);

		response.getWriter().write(jsonMsg);
		// Returning null tells Spring the response is already written and no view should be
		// rendered.
		return null;

	}

	/**
	 * Writes one contact-history row tagged with the bank-card codes. A null touchId is passed as
	 * null and the other ids are parsed to Long. Any exception, including a parse failure, is
	 * logged and dropped.
	 */
	private void insertCHLog(User user, Customer customer, String msisdn) {
		try {
			// insert contact history log
			chUtility.insertContactHistoryLog(user.getUid(),
					user.getTouchId() != null ? Long.valueOf(user.getTouchId()) : null, msisdn,
					Long.valueOf(customer.getId()), user.getTamCode(), "", BANK_CARD_SR_CODE, BANK_CARD_AT_CODE,
					user.getTerminalInfo().getIPAddress(), "", "", "Sysabex Cuzdan");
		} catch (Exception exp) {
			logger.error("Error occured when logging into new CH." + exp.toString(), exp);
		}
	}

	/**
	 * With a 13-digit millisecond value such as 1234567890123, padding gives 123456789012300000
	 * and the cut keeps 1234567890123000. The id then becomes the 19-character
	 * 9891234567890123000.
	 */
	@SuppressWarnings("deprecation")
	private String getTransactionId() {
		// "989" followed by the first 16 characters of the zero-padded timestamp
		return "989" + String.valueOf(new Date().getTime()).concat("00000").substring(0, 16);
	}

	private String getTransactionDate() {

		// A new formatter is made on each call, since SimpleDateFormat keeps mutable state and
		// would otherwise be shared across concurrent requests.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();

		return dateFormat.format(date);
	}

}
