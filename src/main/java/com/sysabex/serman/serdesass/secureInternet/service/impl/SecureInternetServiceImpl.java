package com.sysabex.serman.serdesass.secureInternet.service.impl;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.model.Order;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.secureInternet.data.SecureInternetSubscriptionDao;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetService;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetUtility;
import com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceLocal;
import com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote;
import com.sysabex.serman.serdesass.secureInternet.view.json.AssignMultipleProfileJSONController;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.WSAuthorizedPerson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

/**
 * Secure internet profile operations on the SDP's subscription data; also serves the secure
 * internet EJB views. The first number of subscribe, update, unassign and the unassignment
 * validation is the product id of the line, as the callers pass it.
 */
@Service
public class SecureInternetServiceImpl implements SecureInternetService, SecureInternetServiceLocal, SecureInternetServiceRemote {

	private static final StandardLogger logger = StandardLoggerFactory.getLogger(SecureInternetServiceImpl.class);

	/**
	 * Validation codes: "-1" is valid, any other code has the message "<code>.text".
	 */
	private static final String VALID = "-1";
	private static final String PROFILE_NOT_OFFERED = "4020301";
	private static final String INVALID_AUTHORIZED_MSISDN = "4020302";
	private static final String NO_SUBSCRIPTION_TO_UNASSIGN = "4020303";
	/**
	 * An int rather than a String, because it is used as an OperationResult code, not as a
	 * validation code.
	 */
	private static final int SUBSCRIPTION_NOT_FOUND = 4020304;

	@Autowired
	private SecureInternetSubscriptionDao secureInternetSubscriptionDao;

	@Autowired
	private ProductUtilOperations productUtilOperations;

	@Autowired
	private OrderManagement orderManagement;

	@Autowired
	private ContactHistory contactHistory;

	public SubscriptionDetailsDO getSubscriptionDetails(String msisdn) throws Exception {
		return secureInternetSubscriptionDao.getCurrentSubscription(msisdn);
	}

	/**
	 * Dates are dd/MM/yyyy; the end date's day is included.
	 */
	public List<SubscriptionDetailsDO> getHistoryChangesBetweenDates(String msisdn, String startDate, String endDate) throws Exception {
		// The DAO's upper bound is exclusive, so the end date moves to midnight of the next day.
		// An end date of day D therefore covers records up to the end of D. The start date counts
		// from its own midnight. Unparsable dates throw ParseException.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		Calendar end = Calendar.getInstance();
		end.setTime(formatter.parse(endDate));
		end.add(Calendar.DATE, 1);
		return secureInternetSubscriptionDao.getHistory(msisdn, formatter.parse(startDate), end.getTime());
	}

	/**
	 * The caller passes the MSISDN of the line.
	 */
	public List<SubscriptionDetailsDO> getLastTenHistoryDetails(String msisdn) throws Exception {
		return secureInternetSubscriptionDao.getLastHistory(msisdn, 10);
	}

	public List<SDPSolutionOffer> getAllSecureInternetProfiles(boolean getAllCampaignValues) throws Exception {
		return secureInternetSubscriptionDao.getSolutionOffers(getAllCampaignValues);
	}

	/**
	 * A pending request or a subscription to the same profile is refused; a subscription to another
	 * profile is ended first.
	 */
	public OperationResult subscribeForInternetProfile(long nprd, String uid, String contractId, String profileId, String authorizedMsisdn) throws Exception {
		// The first number is a product id. It is turned into the MSISDN that the DAO keys on.
		String msisdn = productUtilOperations.productId2Msisdn(nprd);
		SubscriptionDetailsDO current = secureInternetSubscriptionDao.getCurrentSubscription(msisdn);
		if (current != null) {
			// A pending request blocks any new subscription, even one to another profile.
			if (current.getStatusId() == SecureInternetUtility.PENDING_STATUSID) {
				return new OperationResult(AssignMultipleProfileJSONController.EXP_ID_SUBSCRIPTION_ALREADY_REQUESTED, "Hattın bekleyen bir profil talebi var.");
			}
			// The ids are compared as decimal strings, so a profileId of "042" is not taken as
			// offer 42, even though parseLong below accepts it.
			if (String.valueOf(current.getCatalogOfferId()).equals(profileId)) {
				return new OperationResult(AssignMultipleProfileJSONController.EXP_ID_ALREADY_SUBSCRIBED, "Hat bu profile zaten abone.");
			}
			// Passing the current status makes the end match the row that is in that status. The
			// old subscription ends before the new one is added.
			secureInternetSubscriptionDao.endSubscription(msisdn, current.getCatalogOfferId(), (int) current.getStatusId(), "Profil değişti", uid);
		}
		logger.info("Subscribing " + msisdn + " (contract " + contractId + ") to secure internet profile " + profileId);
		secureInternetSubscriptionDao.addSubscription(msisdn, Long.parseLong(profileId), authorizedMsisdn, "Abone olundu", uid);
		return new OperationResult(0, null);
	}

	/**
	 * The caller passes (product id, user, contract id, profile id, catalog offer id of the
	 * subscription, catalog service variant id, subscription service variant id, new authorized
	 * MSISDN); the subscription is found by the line and its catalog offer id.
	 */
	public OperationResult updateAuthorizedMSISDN(long nprd, String uid, String contractId, String profileId, String subscriptionOfferId,
			String catalogServiceVariantId, String subscriptionServiceVariantId, String authorizedMsisdn) throws Exception {
		String msisdn = productUtilOperations.productId2Msisdn(nprd);
		// Only subscriptionOfferId picks the subscription, and a non-number throws
		// NumberFormatException. When no active or suspended subscription matches, the result is
		// SUBSCRIPTION_NOT_FOUND.
		if (secureInternetSubscriptionDao.updateAuthorizedMsisdn(msisdn, Long.parseLong(subscriptionOfferId), authorizedMsisdn, "Yetkili numara güncellendi", uid) == 0) {
			return new OperationResult(SUBSCRIPTION_NOT_FOUND, "Hattın bu profile aktif aboneliği bulunamadı.");
		}
		return new OperationResult(0, null);
	}

	/**
	 * The caller passes (product id, status of the subscription to end, its catalog offer id, user).
	 */
	public OperationResult unassignProfile(long nprd, String subscriptionStatus, String catalogOfferId, String uid) throws Exception {
		String msisdn = productUtilOperations.productId2Msisdn(nprd);
		// subscriptionStatus must equal the subscription's present status. Otherwise nothing ends
		// and SUBSCRIPTION_NOT_FOUND comes back.
		if (secureInternetSubscriptionDao.endSubscription(msisdn, Long.parseLong(catalogOfferId), Integer.parseInt(subscriptionStatus), "Abonelik sonlandırıldı", uid) == 0) {
			return new OperationResult(SUBSCRIPTION_NOT_FOUND, "Hattın bu profile aktif aboneliği bulunamadı.");
		}
		return new OperationResult(0, null);
	}

	/**
	 * Campaign profiles included.
	 */
	public String validateSubscription(long profileId, String msisdn, String authorizedMsisdn) throws Exception {
		return getSubscriptionValidationResultCode(productUtilOperations.msisdn2ProductId(msisdn), String.valueOf(profileId), authorizedMsisdn, true);
	}

	public String validateSubscriptionForUnassignment(long nprd) throws Exception {
		return getUnsubscriptionValidationResultCode(nprd);
	}

	/**
	 * The caller passes (product id, profile id, authorized MSISDN, ...): the profile must be offered
	 * and a given authorized number must be a 10 digit number starting with 5.
	 */
	public String getSubscriptionValidationResultCode(long nprd, String profileId, String authorizedMsisdn, boolean getAllCampaignValues) throws Exception {
		boolean offered = false;
		for (SDPSolutionOffer offer : getAllSecureInternetProfiles(getAllCampaignValues)) {
			// Checks every offer without stopping early, matching on the offer id's decimal
			// string.
			offered = offered || String.valueOf(offer.getCatalogOfferId()).equals(profileId);
		}
		if (!offered) {
			return PROFILE_NOT_OFFERED;
		}
		// A null or empty value means no authorized number and passes. matches needs the whole
		// string to fit, so a leading "0" or "+90" fails.
		if (authorizedMsisdn != null && authorizedMsisdn.length() > 0 && !authorizedMsisdn.matches("5\\d{9}")) {
			return INVALID_AUTHORIZED_MSISDN;
		}
		return VALID;
	}

	/**
	 * The caller passes the product id: the line must have an active or suspended profile.
	 */
	public String getUnsubscriptionValidationResultCode(long nprd) throws Exception {
		SubscriptionDetailsDO current = secureInternetSubscriptionDao.getCurrentSubscription(productUtilOperations.productId2Msisdn(nprd));
		// A pending request counts as nothing to unassign.
		if (current == null || current.getStatusId() == SecureInternetUtility.PENDING_STATUSID) {
			return NO_SUBSCRIPTION_TO_UNASSIGN;
		}
		return VALID;
	}

	/** Nothing calls it. */
	public WSAuthorizedPerson[] getAuthorizedPerson(long subscriptionServiceVariantId) throws Exception {
		throw new UnsupportedOperationException("Yetkili kişi sorgulama desteklenmiyor.");
	}

	/**
	 * The customer's lines, all of them when status is null.
	 */
	public Vector<GSM> getCustomerProducts(Customer customer, Integer status) throws Exception {
		// Lines come from the session or cache lookup. A null status keeps every line.
		Vector<GSM> products = new Vector<GSM>();
		for (Object product : SearchUtility.getProductListAtSessionOrCache(customer, 0)) {
			if (status == null || ((GSM) product).getStatus() == status) {
				products.add((GSM) product);
			}
		}
		return products;
	}

	public Order insertOrder(Order order) throws Exception {
		return orderManagement.insertOrder(order);
	}

	public void insertContactHistoryLog(String msisdn, User requestUser, String reason, String olusanBilgi, String description, int source) throws Exception {
		ContactHistoryLogDetails details = new ContactHistoryLogDetails();
		details.setOpDtlId(source);
		// The reason is stored as the detail's old value and olusanBilgi as its new value, with
		// source as the detail id.
		details.setOldValue(reason);
		details.setNewValue(olusanBilgi);
		Vector<ContactHistoryLogDetails> detailVector = new Vector<ContactHistoryLogDetails>();
		detailVector.add(details);
		ContactHistoryLog log = new ContactHistoryLog();
		log.setOpCondType(1);
		log.setOpCond(msisdn);
		log.setAppName("TEA");
		// The user must have a uid. It is stored upper-cased as the application user.
		log.setAppUser(requestUser.getUid().toUpperCase());
		log.setUser(requestUser);
		log.setDescription(description);
		log.setContactHistoryLogDetails(detailVector);
		contactHistory.insertLog(log);
	}
}
