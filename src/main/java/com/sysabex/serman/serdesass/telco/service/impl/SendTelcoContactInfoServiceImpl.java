package com.sysabex.serman.serdesass.telco.service.impl;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.telco.data.TelcoOperationsDao;
import com.sysabex.serman.serdesass.telco.service.SendTelcoContactInfoService;
import com.sysabex.serman.serdesass.telco.service.ejb.SendTelcoContactInfoServiceLocal;
import com.sysabex.serman.serdesass.telco.service.ejb.SendTelcoContactInfoServiceRemote;
import com.sysabex.toska.ejb.vas.VasNIFSms;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Sends Telco Market contact information by SMS (VasNIF) and by mail; also serves the
 * SendTelcoContactInfo EJB views. Result code 0 for success, -1 when the message is not sent.
 */
@Service
public class SendTelcoContactInfoServiceImpl implements SendTelcoContactInfoService, SendTelcoContactInfoServiceLocal,
		SendTelcoContactInfoServiceRemote {

	@Autowired
	private VasNIFSms vasNIFSms;

	@Autowired
	private TelcoOperationsDao telcoOperationsDao;

	@Autowired
	private ResourceBundleReader resourceBundleReader;

	public OperationResult sendSMS(String msisdn, String message) throws Exception {
		try {
			// The variant, sender and short code come from the messages bundle. The send time is
			// formatted as day, month, two-digit year, hours, minutes and seconds with no
			// separators.
			vasNIFSms.sendNIFSms(getMessage("TELCO.SMS.VARIANT"), getMessage("TELCO.SMS.SENDER"), getMessage("TELCO.SMS.SHORTCODE"),
					"", msisdn, message, new SimpleDateFormat("ddMMyyHHmmss").format(new Date()));
		} catch (Exception e) {
			// Any failure of the SMS call becomes code -1 instead of an exception.
			return new OperationResult(-1, "SMS gönderilemedi: " + e.getMessage());
		}
		return new OperationResult(0, "SMS gönderildi.");
	}

	public OperationResult sendMail(String email, String content) throws Exception {
		// The mail is only queued in mail_outbox. Code 0 means the row was written, not that the
		// mail went out. An insert failure is thrown to the caller.
		telcoOperationsDao.insertMail(email, content);
		return new OperationResult(0, "E-posta gönderildi.");
	}

	/**
	 * Sends the Telco Market contact text naming both contacts to the number by SMS, then to the
	 * address by mail.
	 */
	public OperationResult sendSMSMail(String number, String email) throws Exception {
		// The text takes the number as {0} and the address as {1}.
		String content = MessageFormat.format(getMessage("SendTelcoContactInfoServiceImpl.001"), number, email);
		OperationResult result = sendSMS(number, content);
		// When the SMS fails, no mail is queued and the -1 result comes back alone.
		if (result.getResultCode() != 0)
			return result;
		return sendMail(email, content);
	}

	private String getMessage(String key) {
		return resourceBundleReader.getMessage(ResourceBundleReader.MESSAGES_PROPERTIES, key);
	}
}
