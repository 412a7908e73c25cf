/*
 * Manages FTS subscriptions of lines in the SDP through SdpSubscriptionDao. Subscribe, unassign
 * and the active-subscription read use the variant id read from CRM parameter 997. Each operation
 * returns code 0 with no text on success. On failure it returns code 1 with a message looked up in
 * the messages bundle under the class's simple name plus a three-digit number. Subscribing checks,
 * in order, that the line exists, that it has no active subscription and that the insert took.
 * Contact history entries are written separately.
 */
package com.sysabex.serman.serdesass.fts.service.impl;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.fts.data.dao.SdpSubscriptionDao;
import com.sysabex.serman.serdesass.fts.service.FtsOperationsService;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.CommonCodeManager;

import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * FTS ("FILO Takip") subscriptions of lines, kept in the SDP: the subscriptions to the catalog
 * service variant of CRM parameter 997.
 */
@Service
public class FtsOperationsServiceImpl implements FtsOperationsService {

	@Autowired
	private SdpSubscriptionDao sdpSubscriptionDao;

	@Autowired
	private ResourceBundleReader resourceBundleReader;

	@Autowired
	private ContactHistory contactHistory;

	public OperationResult subscribeForFts(String gsmNo, String uid, String tamCode, String msisdn1, String msisdn2,
			String msisdn3) throws Exception {
		// The cast assumes the line's product is a GSM. A null product means there is no such
		// line, which gives error 001.
		GSM gsm = (GSM) SearchUtility.getProductByMSISDN(gsmNo);
		if (gsm == null)
			return error("001");
		// An existing active subscription blocks a new one with error 002.
		if (getSDPSubscription(gsmNo).length > 0)
			return error("002");
		// The contract id, as text, becomes the owner account. A count of 0 means the catalog has
		// no such variant, which gives error 003.
		if (sdpSubscriptionDao.insertSubscription(gsmNo, ftsServiceVariantId(),
				Long.toString(gsm.getContract().getId()), uid, tamCode, msisdn1, msisdn2, msisdn3) == 0)
			return error("003");
		return new OperationResult(0, null);
	}

	public OperationResult unassignSubscription(String gsmNo, String subStatus, String profileId, String uid)
			throws Exception {
		// Zero rows ended means nothing active was found to end, which gives error 004.
		if (sdpSubscriptionDao.deactivateSubscriptions(gsmNo, ftsServiceVariantId(), uid) == 0)
			return error("004");
		return new OperationResult(0, null);
	}

	/**
	 * A CRM contact history entry on the line (TEA): the description, and the call's status and
	 * detail as the new value of its one detail.
	 */
	public void insertContactHistoryLog(String logDesc, User userObj, String callStatus, String gsmNo,
			String callDetail, int ncst) throws Exception {
		ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
		// Status and detail are joined by a colon, so "OK" and "answered" become "OK:answered".
		contactHistoryLogDetails.setNewValue(callStatus + ":" + callDetail);
		Vector logDetailVector = new Vector();
		logDetailVector.add(contactHistoryLogDetails);

		ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
		contactHistoryLog.setOpCondType(1);
		contactHistoryLog.setOpCond(gsmNo);
		contactHistoryLog.setAppName("TEA");
		// The user's uid is upper-cased for the application user, so userObj and its uid must not
		// be null.
		contactHistoryLog.setAppUser(userObj.getUid().toUpperCase());
		contactHistoryLog.setUser(userObj);
		contactHistoryLog.setContactHistoryLogDetails(logDetailVector);
		contactHistoryLog.setDescription(logDesc);
		contactHistory.insertLog(contactHistoryLog);
	}

	public SDPSubscription[] getSDPSubscription(String msisdn) throws Exception {
		// An empty list becomes a zero-length array, which is what subscribeForFts tests.
		return sdpSubscriptionDao.selectActiveSubscriptions(msisdn, ftsServiceVariantId()).toArray(
				new SDPSubscription[0]);
	}

	/**
	 * The arguments come in the order of the only caller, FtsUpdateSubscriptionJSONController.
	 */
	public OperationResult updateMessagingMsisdn(String msisdn, String subscriptionId, String uid,
			String contractId, String subscriptionServiceVariantId, String catalogOfferId, String msisdn1,
			String msisdn2, String msisdn3) throws Exception {
		// The ids arrive as strings and must parse as longs, or NumberFormatException propagates.
		// contractId is matched as the owner account id.
		if (sdpSubscriptionDao.updateMessagingMsisdn(msisdn, Long.parseLong(subscriptionId), contractId,
				Long.parseLong(subscriptionServiceVariantId), Long.parseLong(catalogOfferId), uid, msisdn1,
				msisdn2, msisdn3) == 0)
			return error("005");
		return new OperationResult(0, null);
	}

	private long ftsServiceVariantId() {
		// Parameter 997 must hold a number, or the parse throws.
		return Long.parseLong(CommonCodeManager.getParameterValue(997));
	}

	private OperationResult error(String messageNo) {
		// For example, error("002") looks up the key FtsOperationsServiceImpl.002.
		return new OperationResult(1, resourceBundleReader.getMessage(ResourceBundleReader.MESSAGES_PROPERTIES,
				getClass().getSimpleName() + "." + messageNo));
	}
}
