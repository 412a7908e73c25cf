/*
 * Declares call forwarding operations on one GSM on behalf of a user: querying, cancelling and
 * adding forwardings. It also declares helpers for reason codes and touch logging.
 * CallForwardServiceController uses the query as a permission probe and the touch log when the
 * screen opens.
 */
package com.sysabex.serman.serdesass.callforward.service;

import com.sysabex.serman.serdesass.callforward.data.model.ForwardedMsisdn;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

import java.util.List;

public interface CallForwardService {

	/*
	 * Numara Yönlendirme sorgulama servisidir.
	 */
	public List<ForwardedMsisdn> getForwardedNumbersList(GSM gsm, User user) throws Exception;
	
	/*
	 * Yönlendirmeyi iptal servisidir.
	 */
	void cancelForwardedMsisdn(User user, GSM gsm,
			String forwardType, List<ForwardedMsisdn> forwardedMsisdns) throws Exception;

	/*
	 * Yönlendirme EKLE  servisidir.
	 */
	void callForward(User user, GSM gsm, String forwardTypeAndMsisdn) throws Exception;

	String convertCallForwardReasonCode(String reason_code_str);
	
	/**
	 * The controller passes touchId and callerType as null when the user lacks them.
	 */
	void logCustomerTouchTrack(String msisdn, Long ncst, String userName,
			Long touchId, String srCode, String acCode, Integer callerType,
			String dealerCode, String ipAddress);

}
