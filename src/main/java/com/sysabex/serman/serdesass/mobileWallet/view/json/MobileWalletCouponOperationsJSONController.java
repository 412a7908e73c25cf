/*
 * Queries the subscriber's mobile-wallet coupons for a date range and status and writes the
 * outcome as JSON straight to the response. The session supplies the customer, user and GSM
 * number. Request parameters supply startDate, endDate and couponStatus, which pass unchanged to
 * CouponOperationsService.getCoupons. A contact-history entry follows every query that returns
 * from the service. The reply always carries couponData and success, plus a message when nothing
 * is found or an error occurs.
 */
package com.sysabex.serman.serdesass.mobileWallet.view.json;

import com.sysabex.serman.serdesass.apn.service.APNUtility;
import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletCouponDO;
import com.sysabex.serman.serdesass.mobileWallet.service.CouponOperationsService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

import java.util.ArrayList;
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
public class MobileWalletCouponOperationsJSONController extends AbstractController {

	@Autowired
	CouponOperationsService couponOperationsService;

	@Autowired
	private APNUtility chUtility;

	/**
	 * Both codes go into each contact-history entry written by insertCHLog.
	 */
	private static String COUPON_QUERY_SR_CODE = "SR-91459";

	private static String COUPON_QUERY_AT_CODE = "AT-901764";

	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		Map resultMap = new HashMap();
		Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
		User user = (User) request.getSession().getAttribute("tea.user");

		// get GSM
		GSM gsmProduct = (GSM) request.getSession().getAttribute("selectedProduct");
		String msisdn = gsmProduct.getGsmNumber();
		String startDate = request.getParameter("startDate");
		String endDate = request.getParameter("endDate");
		String couponStatus = request.getParameter("couponStatus");
		String teaUsername = UserUtility.getUser(request).getUid();
		logger.info("Query Coupons metod: INPUT parameters; " + "startDate: " + startDate + " endDate: " + endDate
				+ " msisdn: " + msisdn + ", couponStatus: " + couponStatus);
		List<MobileWalletCouponDO> couponList = new ArrayList<MobileWalletCouponDO>();
		boolean isSuccessfulQuery = false;
		// Seeded with an empty list so couponData is present in the JSON even when the query fails
		// or returns nothing.
		resultMap.put("couponData", couponList);
		try {

			// A blank status stops the query: the catch reports the message with success=false.
			if (couponStatus == null || couponStatus.trim().equals("")) {
				throw new Exception("Kupon sorgulaması sırasında hata oluştu.");
			}

			couponList = couponOperationsService.getCoupons(msisdn, startDate, endDate, couponStatus, teaUsername);
			// History is logged before the count is checked, so an empty result still produces an
			// entry.
			insertCHLog(user, customer, msisdn, couponStatus);
			// An empty list raises no error but still reports success=false, with a not-found
			// message in place of data.
			if (couponList.size() > 0) {
				resultMap.put("couponData", couponList);
				isSuccessfulQuery = true;
			} else
				resultMap.put("message", "Sorgulanacak kayıt bulunamamıştır.");
		} catch (Exception exp) {
			logger.error("Kupon sorgulaması sırasında hata oluştu: " + exp.toString(), exp);
			resultMap.put("message", exp.getMessage());
			isSuccessfulQuery = false;
		}
		resultMap.put("success", isSuccessfulQuery);
		HttpUtility.setHttpHeadersForHtml(response);
		String jsonMsg = JSON.encode(resultMap);

		response.getWriter().write(jsonMsg);
		return null;

	}

	/**
	 * Does the same history write as the bank-card controller but with the coupon codes. A null
	 * touchId is passed as null, and any exception is logged and dropped so the query reply is
	 * unaffected.
	 */
	private void insertCHLog(User user, Customer customer, String msisdn, String couponStatus) {
		try {
			// insert contact history log
			chUtility.insertContactHistoryLog(user.getUid(),
					user.getTouchId() != null ? Long.valueOf(user.getTouchId()) : null, msisdn,
					Long.valueOf(customer.getId()), user.getTamCode(), "", COUPON_QUERY_SR_CODE, COUPON_QUERY_AT_CODE,
					user.getTerminalInfo().getIPAddress(), "", "", "Sysabex Cuzdan");
		} catch (Exception exp) {
			logger.error("Error occured when logging into new CH." + exp.toString(), exp);
		}
	}

}
