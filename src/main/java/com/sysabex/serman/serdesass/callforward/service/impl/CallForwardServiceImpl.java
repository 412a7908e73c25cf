/*
 * Reads, adds and cancels a line's forwardings through CallForwardDao, keyed by the GSM number.
 * Every forward type is labelled with its CALL_FORWARD_REASON text. A new forwarding is refused
 * while a type "0" forwarding exists, and otherwise replaces the same type by delete then insert.
 * Touch tracking is a separate call that records the operation in the customer touch history.
 */
package com.sysabex.serman.serdesass.callforward.service.impl;

import com.sysabex.serman.serdesass.callforward.data.CallForwardDao;
import com.sysabex.serman.serdesass.callforward.data.model.ForwardedMsisdn;
import com.sysabex.serman.serdesass.callforward.service.CallForwardService;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.CttResult;
import com.sysabex.toska.util.CommonCodeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Call forwarding of a line over the forwardings the network holds (CallForwardDao); the forward
 * types and their texts are the CALL_FORWARD_REASON code table.
 */
@Service
public class CallForwardServiceImpl implements CallForwardService {

	private static final StandardLogger logger = StandardLoggerFactory.getLogger(CallForwardServiceImpl.class);

	/**
	 * The forward type whose presence blocks every new forwarding in callForward.
	 */
	private static final String UNCONDITIONAL_FORWARD_TYPE = "0";

	// Ag kosulsuz yonlendirme aktifken yeni yonlendirmeyi bu hata koduyla reddeder.
	private static final int FORWARD_REFUSED_ERROR_CODE = 27;

	@Autowired
	private CallForwardDao callForwardDao;

	@Autowired
	private CustomerTouchTrackOperations customerTouchTrackOperations;

	public List<ForwardedMsisdn> getForwardedNumbersList(GSM gsm, User user) throws Exception {
		List<ForwardedMsisdn> forwardedMsisdns = callForwardDao.getForwardedNumbers(gsm.getGsmNumber());
		for (ForwardedMsisdn forwardedMsisdn : forwardedMsisdns) {
			// The stored type is parsed as an integer for the code lookup, so a non-numeric type
			// throws NumberFormatException.
			forwardedMsisdn.setForwardTypeDesc(convertCallForwardReasonCode(forwardedMsisdn.getForwardType()));
			// The number itself serves as its description.
			forwardedMsisdn.setForwardedMsisdnDesc(forwardedMsisdn.getForwardedMsisdn());
		}
		return forwardedMsisdns;
	}

	/**
	 * The forwarded msisdns are not needed: the network erases the forwarding of the type.
	 */
	public void cancelForwardedMsisdn(User user, GSM gsm, String forwardType, List<ForwardedMsisdn> forwardedMsisdns) throws Exception {
		// Zero deleted rows means the line had no forwarding of that type.
		if (callForwardDao.cancelForwarding(gsm.getGsmNumber(), forwardType) == 0) {
			throw new ToskaException("Hatta iptal edilecek yönlendirme bulunamadı.");
		}
	}

	/**
	 * forwardTypeAndMsisdn is one "forwardType:msisdn" item; a forwarding of the same type is replaced.
	 */
	public void callForward(User user, GSM gsm, String forwardTypeAndMsisdn) throws Exception {
		// Expects the item shape that CallForwardListValidationServiceImpl accepts. For example,
		// "2:1234567890" splits into type "2" and number "1234567890". An item without a colon has
		// no second element, so indexing it throws.
		String[] forwardTypeAndMsisdnArray = forwardTypeAndMsisdn.split(":");
		for (ForwardedMsisdn forwardedMsisdn : callForwardDao.getForwardedNumbers(gsm.getGsmNumber())) {
			// Any existing type "0" row blocks the request, even when the new item is itself type
			// "0". The error carries code 27 and the forwarded number.
			if (UNCONDITIONAL_FORWARD_TYPE.equals(forwardedMsisdn.getForwardType())) {
				throw new ToskaException(FORWARD_REFUSED_ERROR_CODE, "Koşulsuz yönlendirme aktif: " + forwardedMsisdn.getForwardedMsisdn());
			}
		}
		// The delete count is ignored, so a type with no earlier forwarding is simply added.
		callForwardDao.cancelForwarding(gsm.getGsmNumber(), forwardTypeAndMsisdnArray[0]);
		callForwardDao.addForwarding(gsm.getGsmNumber(), forwardTypeAndMsisdnArray[0], forwardTypeAndMsisdnArray[1]);
	}

	public String convertCallForwardReasonCode(String reason_code_str) {
		return CommonCodeManager.getDescriptionOfCode("CALL_FORWARD_REASON", Integer.parseInt(reason_code_str));
	}

	/**
	 * Failures are only logged: the touch record never stops the forwarding operation.
	 */
	public void logCustomerTouchTrack(String msisdn, Long ncst, String userName, Long touchId, String srCode, String acCode,
			Integer callerType, String dealerCode, String ipAddress) {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. The
		// timestamp is text in the server's default time zone.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			CttResult result = customerTouchTrackOperations.manageTouchTrack("CTT001", sdfDate.format(new Date()), userName, touchId,
					msisdn, ncst, callerType, 40, "Numara Yonlendirme", dealerCode, null, null, srCode, acCode,
					null, null, null, null, null, null, ipAddress, null, null, null, null, null, null);
			// A non-zero touch-track result is only logged.
			if (result.getResultCode().intValue() != 0) {
				logger.error("Yeni contact history'e log atarken hata olustu: " + result.getResultDesc());
			}
		} catch (Exception e) {
			logger.error("Yeni contact history'e log atarken hata olustu: " + e.toString(), e);
		}
	}

}
