package com.sysabex.serman.serdesass.galata.service.impl;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.galata.data.model.GalataApnEntity;
import com.sysabex.serman.serdesass.galata.data.model.Header;
import com.sysabex.serman.serdesass.galata.service.GalataConstants;
import com.sysabex.serman.serdesass.galata.service.GalataOperationsUtil;
import com.sysabex.serman.serdesass.galata.service.GalataService;
import com.sysabex.serman.serdesass.galata.service.GalataUtility;
import com.sysabex.serman.serdesass.galata.service.ejb.GalataServiceLocal;
import com.sysabex.serman.serdesass.galata.service.ejb.GalataServiceRemote;
import com.sysabex.toska.model.GSM;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Galata flow for a request Galata wrote for a line (SP2MNG.T_GALATA_APN): checkApn runs the
 * checks and asks the subscriber by SMS, sendSetting follows the subscriber's answer with the APN
 * and the device configuration. Each step writes its status to the request row; each call that
 * finds its request writes a log row.
 */
@Service
public class GalataServiceImpl implements GalataService, GalataServiceLocal, GalataServiceRemote {

	/** A request as Galata writes it, waiting for checkApn */
	private static final String STATUS_REQUEST = "1000";
	/** BSCS check of checkApn: 1030 then 1040 */
	private static final int STATUS_CHECK_BSCS = 1030;
	/** The SMS is sent, waiting for the subscriber's answer (sendSetting) */
	private static final String STATUS_SMS_SENT = "2100";
	/**
	 * sendSetting was called at or after the allowed hours from the SMS.
	 */
	private static final String STATUS_SMS_RESPONSE_TIMEOUT = "2110";
	/** BSCS check of sendSetting: 3000 then 3010 */
	private static final int STATUS_SETTING_BSCS = 3000;
	/**
	 * Written only when sendSetting had to activate the APN itself. The flow goes on to F10 after
	 * it.
	 */
	private static final String STATUS_APN_ACTIVATED = "3020";
	/**
	 * Final status of a successful sendSetting.
	 */
	private static final String STATUS_SETTING_SENT = "3030";

	@Autowired
	private GalataUtility galataUtility;

	@Autowired
	private GalataOperationsUtil galataOperationsUtil;

	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;

	/**
	 * Works only on a request still in status 1000.
	 */
	public OperationResult checkApn(Header header, String msisdn, String apnType) throws Exception {
		return run(header, msisdn, apnType, STATUS_REQUEST);
	}

	/**
	 * Works only on a request in status 2100, that is, after checkApn sent its SMS.
	 */
	public OperationResult sendSetting(Header header, String msisdn, String apnType) throws Exception {
		return run(header, msisdn, apnType, STATUS_SMS_SENT);
	}

	/**
	 * The request of the line for the apn type, in the status the operation starts from, then the
	 * operation's steps and the log row.
	 */
	private OperationResult run(Header header, String msisdn, String apnType, String status) throws Exception {
		// Start of the call, written with its end to the log row.
		Date startDate = new Date();
		// An unknown apn type, no request, or no request in the expected status all return early
		// without a log row, because there is no request to log against.
		if (galataUtility.getApnId(apnType) == null) {
			return new OperationResult(GalataConstants._RESULT_CODE_INVALID_APN_TYPE_2, "Invalid apn type: " + apnType);
		}
		Integer trxId = galataUtility.getTrxId(msisdn, apnType);
		if (trxId == null) {
			return new OperationResult(GalataConstants._RESULT_CODE_NO_GALATA_REQUEST_FOUND_3, "No galata request found");
		}
		GalataApnEntity lastProcess = galataUtility.getLastProcess(msisdn, apnType, status);
		if (lastProcess == null) {
			return new OperationResult(GalataConstants._RESULT_CODE_GALATA_INVALID_REQUEST_8, "Galata request is not in status " + status);
		}

		OperationResult result;
		try {
			GSM gsm = galataUtility.getGSM(msisdn);
			if (STATUS_REQUEST.equals(status)) {
				result = check(trxId, startDate, header, msisdn, apnType, gsm, lastProcess);
			} else {
				result = send(header, msisdn, apnType, gsm, lastProcess);
			}
		} catch (Exception e) {
			// A failing step is logged with the exception text and no result code, then rethrown
			// so the caller still sees the failure.
			galataUtility.insertGalataApnLogTable(lastProcess.getLogID(), null, null, e.toString(), startDate, new Date());
			throw e;
		}
		// Every call that found its request writes a log row with its result, success or not.
		galataUtility.insertGalataApnLogTable(lastProcess.getLogID(), result.getResultCode(), result.getResultDescription(), null, startDate, new Date());
		return result;
	}

	/**
	 * Blacklist, APN on BSCS, device on UDM, its setting on OTAP, then the SMS asking the subscriber
	 * (its text tells whether the APN will be defined as well).
	 */
	private OperationResult check(Integer trxId, Date startDate, Header header, String msisdn, String apnType, GSM gsm, GalataApnEntity lastProcess) throws Exception {
		OperationResult result = galataOperationsUtil.checkBlackList(trxId, header, apnType, gsm.getCustomer(), lastProcess);
		if (result.getResultCode() != 0) {
			return result;
		}
		// Result 0 means BSCS already has the APN. Only error 11 stops here; any other code just
		// switches the SMS to the text that also defines the APN.
		OperationResult apnOnBSCS = checkApnListOnBSCS(apnType, gsm, lastProcess, STATUS_CHECK_BSCS);
		if (apnOnBSCS.getResultCode() == GalataConstants._RESULT_CODE_BSCS_APN_CONTROL_ERROR_11) {
			return apnOnBSCS;
		}
		result = galataOperationsUtil.checkUDM(trxId, startDate, header, msisdn, apnType, "checkApn", lastProcess);
		if (result.getResultCode() != GalataConstants._UDM_DEVICE_CONF_SUPPORTED_0) {
			return result;
		}
		// checkUDM returns brand and model as "brand,model". Limit 2 keeps later commas in the
		// model: "X,Y,Z" gives X and "Y,Z". A description without a comma throws
		// ArrayIndexOutOfBoundsException.
		String[] brandModel = result.getResultDescription().split(",", 2);
		result = galataOperationsUtil.checkOTAPConfiguration(trxId, header, msisdn, apnType, brandModel[0], brandModel[1], lastProcess);
		if (result.getResultCode() != 0) {
			return result;
		}
		String message = galataUtility.getResourceParameter(apnOnBSCS.getResultCode() == 0 ? "GALATA.SMS.TEXT" : "GALATA.SMS.TEXT.APN");
		if (message == null) {
			return new OperationResult(GalataConstants._RESULT_CODE_SMSTEXT_INVALID_9, "No sms text");
		}
		// apnType fills placeholder {0} of the text. MessageFormat treats single quotes as
		// escapes, so a literal quote in the text must be doubled.
		return galataUtility.sendSms(trxId, STATUS_SMS_SENT, apnType, msisdn, MessageFormat.format(message, apnType), lastProcess);
	}

	/**
	 * Within the allowed hours after the SMS: the APN activated on UCAPI when BSCS does not have it,
	 * then the device configuration sent with F10.
	 */
	private OperationResult send(Header header, String msisdn, String apnType, GSM gsm, GalataApnEntity lastProcess) throws Exception {
		// a null send date marks that no SMS went out
		if (lastProcess.getSmsSendDate() == null) {
			return new OperationResult(GalataConstants._RESULT_CODE_GALATA_INVALID_REQUEST_8, "No sms was sent for the galata request");
		}
		// The answer time is now, kept on the entity along with the status updates that follow.
		lastProcess.setSmsResponseDate(new Date());
		// The parameter must be a number. The difference is in hours, and reaching the limit
		// counts as late: with 24 allowed, an SMS sent 24 hours ago times out.
		int allowedHours = Integer.parseInt(galataUtility.getResourceParameter("GALATA.SMS.RESPONSE.HOURS"));
		if (galataUtility.getDateDiff(lastProcess.getSmsSendDate(), lastProcess.getSmsResponseDate(), Calendar.HOUR) >= allowedHours) {
			return step(lastProcess, STATUS_SMS_RESPONSE_TIMEOUT, "SMS response timeout", GalataConstants._RESULT_CODE_SMS_RESPONSE_TIMEOUT_16);
		}
		// Only error 11 stops here. _APN_NOT_ACTIVE leads to the UCAPI activation, and any other
		// code goes straight to F10.
		OperationResult result = checkApnListOnBSCS(apnType, gsm, lastProcess, STATUS_SETTING_BSCS);
		if (result.getResultCode() == GalataConstants._RESULT_CODE_BSCS_APN_CONTROL_ERROR_11) {
			return result;
		}
		if (result.getResultCode() == GalataConstants._APN_NOT_ACTIVE) {
			// Activates the APN by the id of its type, as the user named in the header.
			UcapiResponse ucapiResponse = apnActivateDeactivateService.apnActivate(gsm, String.valueOf(galataUtility.getApnId(apnType)), null, header.getUserID());
			if (ucapiResponse.getSTATUS_CODE() != 0) {
				return new OperationResult(GalataConstants._RESULT_CODE_UCAPI_APN_ACTIVATION_ERROR_12, ucapiResponse.getRESPONSE_CODE() + "," + ucapiResponse.getRESPONSE_DES());
			}
			step(lastProcess, STATUS_APN_ACTIVATED, "APN activated on UCAPI", 0);
		}
		// Only an exception from F10 stops the flow, and run then writes it to the log row.
		galataOperationsUtil.callF10(header, msisdn, apnType, null, null);
		lastProcess.setOtapConfigurationSendDate(new Date());
		return step(lastProcess, STATUS_SETTING_SENT, "Device configuration sent with F10", GalataConstants._SUCCESS_0);
	}

	private OperationResult checkApnListOnBSCS(String apnType, GSM gsm, GalataApnEntity lastProcess, int initialStatus) {
		try {
			return galataOperationsUtil.checkApnListOnBSCS(apnType, gsm, lastProcess, initialStatus);
		} catch (Exception e) {
			return new OperationResult(GalataConstants._RESULT_CODE_BSCS_APN_CONTROL_ERROR_11, "BSCS apn control error: " + e);
		}
	}

	/** Writes the status and its description to the request row. */
	private OperationResult step(GalataApnEntity lastProcess, String status, String description, int resultCode) {
		lastProcess.setStatus(status);
		lastProcess.setDescription(description);
		galataUtility.updateGalataApnTable(lastProcess);
		return new OperationResult(resultCode, description);
	}
}
