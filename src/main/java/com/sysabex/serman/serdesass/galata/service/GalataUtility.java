/*
 * Spring service holding shared helpers for APN correction processing. It reads and writes APN
 * process records and log rows through DAO calls that return maps of named values, and turns those
 * maps into entities or OperationResult objects. sendSms moves the requested send time into a
 * 09:00 to 22:00 window, sends through VasNIFSms, and then saves the outcome on the entity it was
 * given through updateGalataApnTable. APN names and numeric ids come from an in-memory map filled
 * by the constructor, and dates are formatted with shared static formatters.
 */
package com.sysabex.serman.serdesass.galata.service;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.galata.data.ReadLastProcessDao;
import com.sysabex.serman.serdesass.galata.data.ReadTrxIdDao;
import com.sysabex.serman.serdesass.galata.data.SaveApnDao;
import com.sysabex.serman.serdesass.galata.data.SaveApnLogDao;
import com.sysabex.serman.serdesass.galata.data.model.GalataApnEntity;
import com.sysabex.serman.serdesass.galata.data.model.GalataApnLogEntity;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GalataUtility {

	@Autowired
	private ResourceBundleReader resourceUtility;

	@Autowired
	VasNIFSms vasNIFSms;

	@Autowired
	private SaveApnDao saveApnDao;

	@Autowired
	private SaveApnLogDao saveApnLogDao;

	@Autowired
	private ReadTrxIdDao readTrxIdDao;

	@Autowired
	private ReadLastProcessDao readLastProcessDao;

	/**
	 * Filled once in the constructor. getApnNameIdMap returns this same instance, so any caller
	 * that changes it also changes what getApnId and getApnName find.
	 */
	private final Map<String, Integer> apnNameIdMap = new HashMap<String, Integer>();

	private static final StandardLogger logger = StandardLoggerFactory.getLogger(GalataUtility.class);

	/**
	 * SimpleDateFormat is not thread-safe, and these shared static instances are used by every
	 * caller; the methods that format with them are synchronized.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * sendSms reads fixed positions of this pattern: the day is in characters 0 and 1, and the
	 * 24-hour hour is in characters 6 and 7.
	 */
	public static final SimpleDateFormat dateTimeFormatForVasNIF = new SimpleDateFormat("ddMMyyHHmmss");

	/**
	 * Format selectors for dateToString. Any value other than DATE_FORMAT, including
	 * DATE_TIME_FORMAT_VASNIF, selects dateTimeFormat there.
	 */
	public static final int DATE_FORMAT = 0;
	public static final int DATE_TIME_FORMAT = 1;
	public static final int DATE_TIME_FORMAT_VASNIF = 2;

	/**
	 * Seeds exactly three name-to-id pairs. The ids are distinct, so getApnName has at most one
	 * match for each id.
	 */
	public GalataUtility() {
		this.getApnNameIdMap().put("internet", 1234);
		this.getApnNameIdMap().put("mms", 120);
		this.getApnNameIdMap().put("wap", 444);
	}

	public GSM getGSM(String gsmNo) throws Exception {
		return (GSM) SearchUtility.getProductByMSISDN(gsmNo);
	}

	public Customer getCustomer(HttpServletRequest request) {
		return (Customer) request.getSession().getAttribute("selectedCustomer");
	}

	/**
	 * Returns the current moment as an XMLGregorianCalendar, or null after logging the error if no
	 * DatatypeFactory can be created.
	 */
	public XMLGregorianCalendar getGregorianCalendar() {
		XMLGregorianCalendar gregDate = null;
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(System.currentTimeMillis());
		try {
			gregDate = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
		} catch (DatatypeConfigurationException e) {
			logger.error("Error:{}", new Object[] { e });
		}
		return gregDate;
	}

	/**
	 * Starts with the error-7 result and sets code 0 only when both the VasNIF send and the table
	 * update succeed. Either way, lastProcess is changed and saved with stepId as its status.
	 */
	public OperationResult sendSms(Integer trxId, String stepId, String apnName, String msisdn, String message,
			GalataApnEntity lastProcess) {
		OperationResult operationResult = new OperationResult();
		operationResult.setResultCode(GalataConstants._RESULT_CODE_SEND_SMS_ERROR_7);
		operationResult.setResultDescription("Send sms not successfull");

		long stime = System.currentTimeMillis();

		Date smsSendDate = Calendar.getInstance().getTime();
		String paramSendDate = GalataUtility.dateToStringForVasNIF(smsSendDate);
		// Both values come from the VasNIF string. For a time of 23:15, currentHour is 23 and
		// takes the branch for the next day.
		int currentDay = Integer.parseInt(paramSendDate.substring(0, 2));
		int currentHour = Integer.parseInt(paramSendDate.substring(6, 8));

		logger.info("Date :" + paramSendDate);
		logger.info("Day :" + currentDay);
		logger.info("Hour :" + currentHour);

		Date newDate = smsSendDate;

		// Outside 09:00-22:00 the SMS is scheduled for 09:00
		if (currentHour >= 22) {
			// One Calendar.DATE on is the same time tomorrow; only its year, month
			// and day are used below.
			smsSendDate = dateAdd(Calendar.DATE, 1);
			paramSendDate = GalataUtility.dateToStringForVasNIF(smsSendDate);
			currentDay = Integer.parseInt(paramSendDate.substring(0, 2));
			// The deprecated Date constructor takes a year counted from 1900 and a zero-based
			// month, which is what getYear and getMonth return. The result is that calendar day at
			// 09:00:00. Times from 09:00 to 21:59 leave newDate as the current moment.
			newDate = new Date(smsSendDate.getYear(), smsSendDate.getMonth(), currentDay, 9, 0, 0);
		} else if (currentHour < 9) {
			// Before 09:00 the send moves to 09:00 on the same day, so a time of 07:40 becomes
			// 09:00 today.
			newDate = new Date(smsSendDate.getYear(), smsSendDate.getMonth(), currentDay, 9, 0, 0);
		}

		logger.info("New Date :" + GalataUtility.dateToStringForVasNIF(newDate));

		try {
			// A failed lookup of any of these keys throws into the catch, which records the send
			// as failed.
			String variantId = this.getResourceParameter("GALATA.SMS.VARIANT");
			String sender = this.getResourceParameter("GALATA.SMS.SENDER");
			String shortNumber = this.getResourceParameter("GALATA.SMS.SHORTCODE");

			this.vasNIFSms.sendNIFSms(variantId, sender, shortNumber, "", msisdn, message,
					GalataUtility.dateToStringForVasNIF(newDate));
			logger.info("END;t:{}Send VasNIFSms successful.msisdn:{}, message:{}",
					new Object[] { System.currentTimeMillis() - stime, msisdn, message });

			lastProcess.setStatus(stepId);
			lastProcess.setDescription("Send VasNIFSms-sendSms successful.");
			// The stored send date is the one passed to VasNIF.
			lastProcess.setSmsSendDate(newDate);
			// At this point the SMS has already been handed to VasNIF. A nonzero save code still
			// returns the error-7 result.
			if (this.updateGalataApnTable(lastProcess).getResultCode() != 0)
				return operationResult;

			operationResult.setResultCode(0);
			operationResult.setResultDescription("Send VasNIFSms successful");

		} catch (Exception e) {
			logger.error("END;t:{};Send VasNIFSms failed.msisdn:{}, message:{}, {}",
					new Object[] { System.currentTimeMillis() - stime, msisdn, message, e });

			lastProcess.setStatus(stepId);
			lastProcess.setDescription("Send VasNIFSms-sendSms failed");
			lastProcess.setSmsSendDate(null);
			// The result of this save is not checked, and the error-7 result is returned whatever
			// it is.
			this.updateGalataApnTable(lastProcess);
			operationResult.setResultCode(GalataConstants._RESULT_CODE_SEND_SMS_ERROR_7);
			operationResult.setResultDescription("Send VasNIFSms failed.Exception :" + e);
		}

		return operationResult;
	}

	/**
	 * Looks each key up in the serdesassMessages.properties bundle through ResourceBundleReader.
	 */
	public String getResourceParameter(String param) throws Exception {
		return resourceUtility.getMessage("serdesassMessages.properties", param);
	}

	/**
	 * Stamps the modify date on the caller's entity before saving it. The return code and
	 * description come from the "p_returnCode" and "p_returnDesc" entries of the DAO's map.
	 */
	public OperationResult updateGalataApnTable(GalataApnEntity log) {
		logger.debug(log.toString());

		log.setModifyDate(Calendar.getInstance().getTime());
		Map<String, Object> resultMap = saveApnDao.execute(log);

		OperationResult operationResult = new OperationResult();
		operationResult.setResultCode((Integer) resultMap.get("p_returnCode"));
		operationResult.setResultDescription(((String) resultMap.get("p_returnDesc")));

		return operationResult;
	}

	/**
	 * Builds a log entity from the arguments and saves it. This DAO's map uses the lowercase keys
	 * "p_returncode" and "p_returndesc".
	 */
	public OperationResult insertGalataApnLogTable(Integer logId, Integer oprResult, String oprResultDesc,
			String oprExceptionDesc, Date oprStartDate, Date oprEndDate) {
		GalataApnLogEntity log = new GalataApnLogEntity();
		log.setLogId(logId);
		log.setOprResult(oprResult);
		log.setOprResultDesc(oprResultDesc);
		log.setOprExceptionDesc(oprExceptionDesc);
		log.setOprStartDate(oprStartDate);
		log.setOprEndDate(oprEndDate);

		logger.debug(log.toString());

		Map<String, Object> resultMap = saveApnLogDao.execute(log);

		OperationResult operationResult = new OperationResult();
		operationResult.setResultCode((Integer) resultMap.get("p_returncode"));
		operationResult.setResultDescription((String) resultMap.get("p_returndesc"));

		logger.debug("SP2MNG.T_GALATA_APN_LOG.NID=" + operationResult.getResultCode());

		return operationResult;
	}

	/**
	 * Passes apnType before msisdn, the reverse of this method's own parameter order. Returns
	 * whatever "p_returnId" holds, which may be null.
	 */
	public Integer getTrxId(String msisdn, String apnType) {
		Map<String, Object> resultMap = readTrxIdDao.execute(apnType, msisdn);

		Integer id = (Integer) resultMap.get("p_returnId");

		logger.debug("SP2MNG.T_GALATA_APN.ID=" + id);

		return id;
	}

	/**
	 * The status is copied from the argument, not from the map, and the MSISDN comes from the
	 * argument too.
	 */
	public GalataApnEntity getLastProcess(String msisdn, String apnType, String status) {
		Map<String, Object> resultMap = readLastProcessDao.execute(msisdn, apnType, status);

		GalataApnEntity lastProcess = null;
		// No id means no matching record was found, and null is returned.
		if (resultMap.get("p_id") != null) {
			lastProcess = new GalataApnEntity();
			lastProcess.setLogID((Integer) resultMap.get("p_id"));
			lastProcess.setMsisdn(msisdn);
			lastProcess.setWrongApnName((String) resultMap.get("p_wrong_apn_name"));
			lastProcess.setCorrectApnName((String) resultMap.get("p_correct_apn_name"));
			lastProcess.setDescription((String) resultMap.get("p_description"));
			lastProcess.setStatus(status);
			lastProcess.setSmsSendDate((Date) resultMap.get("p_sms_send_date"));
			if (lastProcess.getSmsSendDate() != null) {
				// Used only for the console print. The kk pattern shows hours from 1 to 24, so
				// midnight prints as 24.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss.SSS");
				System.out.println("SMS Send Date :" + sdf.format(lastProcess.getSmsSendDate()));
			}
			lastProcess.setSmsResponseDate((Date) resultMap.get("p_sms_response_date"));
			lastProcess.setSmsResponseMessage((String) resultMap.get("p_sms_response_message"));
			lastProcess.setSmsResponseStatus((String) resultMap.get("p_sms_response_status"));
			lastProcess.setOtapConfigurationSendDate((Date) resultMap.get("p_otap_configuration_send_date"));
			lastProcess.setSmsConfigureManuelDate((Date) resultMap.get("p_sms_configure_manual_date"));
			lastProcess.setCreateDate((Date) resultMap.get("p_create_date"));
			lastProcess.setModifyDate((Date) resultMap.get("p_modify_date"));
		}

		return lastProcess;
	}

	/**
	 * Exact, case-sensitive key lookup; any other name, such as "MMS", returns null.
	 */
	public Integer getApnId(String apnName) {
		return this.getApnNameIdMap().get(apnName);
	}

	/**
	 * Scans the map for the entry whose id equals the parsed argument, so "120" gives "mms" and an
	 * unknown id gives null. Integer.valueOf throws NumberFormatException for a non-numeric
	 * string.
	 */
	public String getApnName(String apnId) {
		String apnName = null;

		for (String key : apnNameIdMap.keySet()) {
			if (apnNameIdMap.get(key).compareTo(Integer.valueOf(apnId)) == 0) {
				apnName = key;
				break;
			}
		}

		return apnName;
	}

	public Map<String, Integer> getApnNameIdMap() {
		return apnNameIdMap;
	}

	/**
	 * Integer division truncates toward zero, so a 90-minute gap with Calendar.HOUR gives 1. Any
	 * interval other than Calendar.HOUR, including Calendar.HOUR_OF_DAY, is measured in whole
	 * days. The result is negative when endDate is before startDate.
	 */
	public Integer getDateDiff(Date startDate, Date endDate, int interval) {
		Long diff = endDate.getTime() - startDate.getTime();

		// Convert milliseconds to hours
		if (interval == Calendar.HOUR) {
			diff = diff / (60 * 60 * 1000);
		} else {
			// Convert milliseconds to days
			diff = diff / (60 * 60 * 24 * 1000);
		}

		return diff.intValue();
	}

	/**
	 * Uses the date-only pattern dd/MM/yyyy.
	 */
	public static String dateToString(Date value) {
		return dateToString(value, DATE_FORMAT);
	}

	/**
	 * The static synchronized method locks the class, so only one thread at a time uses the shared
	 * formatters here. A null date gives an empty string.
	 */
	public static synchronized String dateToString(Date value, int format) {
		if (value != null) {
			return format == DATE_FORMAT ? dateFormat.format(value) : dateTimeFormat.format(value);
		} else {
			return "";
		}
	}

	/**
	 * Unlike dateToString, this method has no null branch.
	 */
	public static synchronized String dateToStringForVasNIF(Date value) {
		return dateTimeFormatForVasNIF.format(value);
	}

	/**
	 * Shifts the current moment by amount units of the given Calendar field, and a negative amount
	 * moves it back.
	 */
	public static Date dateAdd(int field, int amount) {
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(new Date());
		calendar1.add(field, amount);
		return calendar1.getTime();
	}
}
