package com.sysabex.serman.serdesass.staticIp.service.impl;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.staticIp.data.StaticIpDeactivasyonDao;
import com.sysabex.serman.serdesass.staticIp.data.StaticIpSubscriptionDao;
import com.sysabex.serman.serdesass.staticIp.data.model.StaticIpModel;
import com.sysabex.serman.serdesass.staticIp.service.StaticIpSOService;
import com.sysabex.serman.serdesass.staticIp.service.StaticIpUtility;
import com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceLocal;
import com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Product;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A line's subscription to a static IP catalog offer on the service delivery platform; also serves
 * the StaticIpSO EJB views. The parameters follow the EJB views' names (msisdn, offerId, userId,
 * channelId), as the other systems call them.
 */
@Service
public class StaticIpSOServiceImpl implements StaticIpSOService, StaticIpSOServiceLocal, StaticIpSOServiceRemote {

	private static final StandardLogger logger = StandardLoggerFactory.getLogger(StaticIpSOServiceImpl.class);

	/** Subscription status of an ended subscription. */
	private static final int STATUS_ENDED = 3;

	@Autowired
	private StaticIpDeactivasyonDao staticIpDeactivasyonDao;

	@Autowired
	private StaticIpSubscriptionDao staticIpSubscriptionDao;

	/**
	 * 0 when the line may subscribe to the offer; 1 when it is not an active line of a type the
	 * static IP offers take; 2 when it already has a subscription to the offer that has not ended.
	 */
	public OperationResult validateSubscription(String msisdn, String offerId) throws Exception {
		// A number with no product counts as unsuitable (code 1), the same as an inactive or
		// wrong-type line.
		Product product = SearchUtility.getProductByMSISDN(msisdn);
		if (product == null || !StaticIpUtility.getInstance().isActiveProduct(product)
				|| !StaticIpUtility.getInstance().isValidProduct(product))
			return new OperationResult(1, msisdn + " statik IP için uygun aktif bir hat değil.");
		// Rows in any status other than ended block a new subscription. No rows, or only ended
		// ones, let it through.
		for (StaticIpModel subscription : staticIpDeactivasyonDao.getDeactivasyonStatus(
				Collections.singletonList(msisdn), offerId, offerId))
			if (subscription.getDeactivasyonStatusIdInt() != STATUS_ENDED)
				return new OperationResult(2, msisdn + " hattının " + offerId + " teklifine aboneliği zaten var.");
		return new OperationResult(0, "");
	}

	public OperationResult subscribeForStaticIp(String msisdn, String offerId, String userId, String channelId) throws Exception {
		// The subscription is written only when validation returns 0. Codes 1 and 2 come back
		// unchanged, with nothing written.
		OperationResult result = validateSubscription(msisdn, offerId);
		if (result.getResultCode() == 0) {
			logger.info("Static IP subscription of " + msisdn + " to offer " + offerId + " by " + userId);
			staticIpSubscriptionDao.subscribe(msisdn, offerId, userId, channelId);
		}
		return result;
	}

	public OperationResult unsubscribeForStaticIp(String msisdn, String offerId, String userId) throws Exception {
		// No validation is run here, and the log line is written before the attempt. The result
		// rests only on the count of rows ended: 0 rows ended is reported as code 1.
		logger.info("Static IP unsubscription of " + msisdn + " from offer " + offerId + " by " + userId);
		if (staticIpSubscriptionDao.unsubscribe(msisdn, offerId, userId) == 0)
			return new OperationResult(1, msisdn + " hattının " + offerId + " teklifine süren aboneliği yok.");
		return new OperationResult(0, "");
	}
}
