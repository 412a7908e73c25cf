/*
 * Runs Telco Market operations for a customer: virtual MSISDN activation and deactivation,
 * wholesale commitments and packages, password contacts and contact history. Activation checks the
 * SRM reservation, then creates the wholesale customer through a new WholeSaleApiInvokerToska. It
 * then creates the CRM line through GroupMessageCellOperations, deleting the wholesale customer
 * again if that step throws. Commitment and package methods build a new invoker per call and pass
 * the user's uid on as the acting user. Screen-facing methods report their outcome as an
 * AjaxFormResult, while exceptions from the SRM lookup and the wholesale create still propagate.
 */
package com.sysabex.serman.serdesass.telco.service.impl;

import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerCommitmentOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.ManageCustomerPackageOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.PackDetailsType;
import com.ralvetro.jaxwsclient.wholesaleapi.UpdateCustomerCommitmentOutput;
import com.sysabex.serman.serdesass.telco.data.TelcoOperationsDao;
import com.sysabex.serman.serdesass.telco.data.model.PackageDetails;
import com.sysabex.serman.serdesass.telco.service.TelcoConstants;
import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.ejb.core.GroupMessageCellOperations;
import com.sysabex.toska.ejb.core.SrmManageResources;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.CttResult;
import com.sysabex.toska.model.core.GmcVirtualMsisdnCommitmentDetail;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;
import com.sysabex.toska.model.core.VirtualMsisdn;
import com.sysabex.toska.model.srm.SrmHeader;
import com.sysabex.toska.model.srm.SrmNumberListResult;
import com.sysabex.toska.webserviceClient.groupMessageCell.WholeSaleApiInvokerToska;

import isola.model.core.AjaxFormResult;
import isola.model.core.NameValuePair;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Telco Market subscriptions: virtual MSISDNs on numbers reserved in SRM (wholesale API, then the
 * CRM line), their commitments and packages in the wholesale API, the password delivery contacts of
 * a product as its addresses, and contact history.
 */
@Service
public class TelcoSubscriptionServiceImpl implements TelcoSubscriptionService {

	/**
	 * Used for failures that are logged instead of returned, in activation and in contact history.
	 */
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(TelcoSubscriptionServiceImpl.class);

	/**
	 * Address usages of a product's password delivery contacts: the e-mail address and the GSM
	 * number, each in address line 1.
	 */
	public static final int USAGPAR_PASSWORD_EMAIL = 11;
	public static final int USAGPAR_PASSWORD_GSM = 12;

	/**
	 * Reservation type and status filters passed verbatim to SRM getNumbers; the # characters are
	 * part of the values.
	 */
	private static final String RSV_TYPE_TIKLAKONUS = "#3#";
	private static final String RSV_STAT_RESERVED = "#4#";

	@Autowired
	private TelcoOperationsDao telcoOperationsDao;

	@Autowired
	private ProductUtilOperations productUtilOperations;

	@Autowired
	private SrmManageResources srmManageResources;

	/**
	 * Creates and deletes the CRM side of a virtual MSISDN, while the wholesale side goes through
	 * WholeSaleApiInvokerToska.
	 */
	@Autowired
	private GroupMessageCellOperations groupMessageCellOperations;

	@Autowired
	private AddressOperations addressOperations;

	@Autowired
	private CustomerTouchTrackOperations customerTouchTrackOperations;

	/**
	 * Builds a light GSM with only id and number set, enough for the address usage update; no
	 * other product fields are loaded.
	 */
	public GSM getGSM(long gsmId) throws Exception {
		GSM gsm = new GSM();
		gsm.setId(gsmId);
		gsm.setGsmNumber(productUtilOperations.productId2Msisdn(gsmId));
		return gsm;
	}

	public List<Map<String, Object>> getVirtualMsisdnList(Customer customer) throws Exception {
		return telcoOperationsDao.getVirtualMsisdnList(customer.getId());
	}

	public ArrayList<GmcVirtualMsisdnCommitmentDetail> getCommitmentsOfVirtualMsisdn(String vMsisdn, User user) throws Exception {
		// Commitments are read live from the wholesale API on each call; nothing is cached.
		return new WholeSaleApiInvokerToska().getCustomerCommitments(vMsisdn);
	}

	public ArrayList<NameValuePair> getCommitmentList(User user) throws Exception {
		ArrayList<NameValuePair> commitmentList = new ArrayList<NameValuePair>();
		// A returned entry with key K and value V becomes NameValuePair(V, K). Order follows the
		// returned map's iteration.
		for (Map.Entry<String, String> type : new WholeSaleApiInvokerToska().getCommitmentList().entrySet())
			commitmentList.add(new NameValuePair(type.getValue(), type.getKey()));
		return commitmentList;
	}

	/**
	 * The caller passes the payment type, service type, reserved number and partner id. The number
	 * must be reserved for the customer in SRM; it becomes a wholesale customer, then a CRM line,
	 * and the wholesale customer is deleted again when the CRM line cannot be created.
	 */
	public AjaxFormResult invokeTelcoSubscription(Customer customer, Product product, int paymentType, String serviceType,
			String reservedNumber, long partnerId, User user) throws Exception {
		SrmHeader srmHeader = new SrmHeader();
		srmHeader.setApplication("Telco");
		srmHeader.setOpearationName("TelcoCreateVirtualMsisdn");
		srmHeader.setUserId(user.getUid());
		// Looks up reservedNumber held for this customer id, filtered by the reservation type and
		// status constants.
		SrmNumberListResult reserved = srmManageResources.getNumbers(srmHeader, reservedNumber, customer.getId(), null,
				RSV_TYPE_TIKLAKONUS, RSV_STAT_RESERVED, null, null, null, null);
		// A null and an empty array both mean no matching reservation. Activation then stops
		// before any wholesale call.
		if (reserved.getNumbers() == null || reserved.getNumbers().length == 0)
			return result(false, "Numara müşteriye ayrılmış değil: " + reservedNumber);

		// One input object feeds the wholesale create, the CRM create and the compensating delete.
		// All three therefore see the same number, customer, channel and user.
		InputParamsToGroupMessageCellOperations input = virtualMsisdnInput(customer, reservedNumber, user);
		input.setNprd(product.getId());
		input.setPaymentType(String.valueOf(paymentType));
		input.setUsageType(serviceType);
		input.setPartnerId(partnerId);
		HashMap created = new WholeSaleApiInvokerToska().createWholeSaleCustomer(input);
		// The status arrives as a BigInteger. Any non-zero value stops activation here, before the
		// CRM line exists, so nothing needs undoing.
		if (((BigInteger) created.get("status")).intValue() != 0)
			return result(false, "Sanal MSISDN oluşturulamadı: " + created.get("description"));
		// The current milliseconds become the operation id shared by the CRM create and the
		// compensating delete.
		long operationId = new Date().getTime();
		try {
			// Success is judged only by the call not throwing.
			groupMessageCellOperations.callingQDBCreateVirtualMsisdn(input, new OutputValuesFromGroupMessageCellOperations(), operationId);
		} catch (Exception e) {
			logger.error("Sanal MSISDN QDB'de oluşturulamadı", e);
			// Removes the wholesale customer just created so it does not outlive the failed CRM
			// line. If this delete throws, that exception propagates instead of the failure
			// result.
			groupMessageCellOperations.callingBCDeleteVirtualMsisdn(input, operationId);
			return result(false, "Sanal MSISDN oluşturulamadı: " + e.getMessage());
		}
		return result(true, "Sanal MSISDN aktive edildi: " + reservedNumber);
	}

	/**
	 * The CRM line of the customer's virtual MSISDN is closed first, then its wholesale customer.
	 */
	public AjaxFormResult invokeTelcoDeactivation(Customer customer, String msisdn, User user) throws Exception {
		InputParamsToGroupMessageCellOperations input = virtualMsisdnInput(customer, msisdn, user);
		long operationId = new Date().getTime();
		try {
			// The CRM line is deleted before the wholesale customer, the reverse of creation. An
			// exception from either call becomes a failure result.
			groupMessageCellOperations.callingQDBDeleteVirtualMsisdn(input, operationId);
			groupMessageCellOperations.callingBCDeleteVirtualMsisdn(input, operationId);
		} catch (Exception e) {
			return result(false, "Sanal MSISDN deaktive edilemedi: " + e.getMessage());
		}
		return result(true, "Sanal MSISDN deaktive edildi: " + msisdn);
	}

	/**
	 * Sets only the virtual number, customer id, channel and user. Activation adds the product,
	 * payment type, usage type and partner on top.
	 */
	private InputParamsToGroupMessageCellOperations virtualMsisdnInput(Customer customer, String msisdn, User user) {
		InputParamsToGroupMessageCellOperations input = new InputParamsToGroupMessageCellOperations();
		VirtualMsisdn virtualMsisdn = new VirtualMsisdn();
		virtualMsisdn.setVirtualMsisdn(msisdn);
		input.setVirtualMsisdn(virtualMsisdn);
		input.setNcst(customer.getId());
		input.setChannel(user.getChannel());
		input.setUser(user.getUid());
		return input;
	}

	/**
	 * The caller passes the GSM contact's address id and number, then the e-mail contact's address
	 * id and address. Each contact is stored as a new address that takes its usage's place on the
	 * product.
	 */
	public AjaxFormResult savePasswordAddress(Customer customer, Integer gsmAddressId, String passwordGsm,
			Integer emailAddressId, String passwordMailAddress, long gsmId, User user) throws Exception {
		GSM gsm = getGSM(gsmId);
		// The GSM contact is saved before the e-mail one, so an exception on the e-mail leaves the
		// GSM contact already stored.
		savePasswordContact(gsm, USAGPAR_PASSWORD_GSM, passwordGsm, customer, user);
		savePasswordContact(gsm, USAGPAR_PASSWORD_EMAIL, passwordMailAddress, customer, user);
		return result(true, "Şifre gönderim bilgileri kaydedildi.");
	}

	private void savePasswordContact(GSM gsm, int usage, String contact, Customer customer, User user) throws Exception {
		StreetAddress address = new StreetAddress();
		address.setAddress1(contact);
		// Every save inserts a new address row, and its generated id is set on the object before
		// the usage links it.
		address.setId(addressOperations.insertAddressInfo(address, customer, user));
		AddressUsage addressUsage = new AddressUsage();
		addressUsage.setUsage(usage);
		addressUsage.setAddressInfo(address);
		// updateProductAddressUsage takes a list of products, so the single GSM is wrapped in a
		// Vector.
		Vector<Product> products = new Vector<Product>();
		products.add(gsm);
		addressOperations.updateProductAddressUsage(products, addressUsage, user, null);
	}

	public AddCustomerCommitmentOutput addCustomerCommitment(String msisdn, String commitmentCode, Date effectiveDate, User user) throws Exception {
		// effectiveDate is passed through unchanged, and the user's uid is recorded as the acting
		// user.
		return new WholeSaleApiInvokerToska().addCustomerCommitment(msisdn, commitmentCode, effectiveDate, user.getUid());
	}

	/**
	 * The caller passes the apply-penalty flag; the commitment ends today.
	 */
	public UpdateCustomerCommitmentOutput deleteCustomerCommitment(String msisdn, String commitmentCode, String applyPenaltyFlag,
			User user) throws Exception {
		// applyPenaltyFlag is forwarded unchanged to endCustomerCommitment.
		return new WholeSaleApiInvokerToska().endCustomerCommitment(msisdn, commitmentCode, applyPenaltyFlag, user.getUid());
	}

	public List<PackDetailsType> getPackageList(User user) throws Exception {
		return new WholeSaleApiInvokerToska().getPackageList();
	}

	public ManageCustomerPackageOutput addCustomerPackage(String msisdn, String packageCode, Date effectiveDate, User user) throws Exception {
		// Uses the same manageCustomerPackage call as updateCustomerPackage, here with action "A"
		// and the given effective date.
		return new WholeSaleApiInvokerToska().manageCustomerPackage(msisdn, packageCode, "A", effectiveDate, user.getUid());
	}

	public List<PackageDetails> getCustomerPackage(String msisdn, User user) throws Exception {
		List<PackageDetails> packages = new ArrayList<PackageDetails>();
		// Each wholesale entry is copied into a PackageDetails, with its effective date as
		// validFrom. An empty answer gives an empty list.
		for (PackDetailsType pack : new WholeSaleApiInvokerToska().getCustomerPackages(msisdn)) {
			PackageDetails details = new PackageDetails();
			details.setPackageCode(pack.getPackageCode());
			details.setPackageName(pack.getPackageName());
			details.setValidFrom(pack.getEffectiveDate());
			packages.add(details);
		}
		return packages;
	}

	/**
	 * The caller passes the virtual MSISDN and the package code: the package is removed from it.
	 */
	public ManageCustomerPackageOutput updateCustomerPackage(String msisdn, String packageCode, User user) throws Exception {
		// The "D" action is sent without an effective date.
		return new WholeSaleApiInvokerToska().manageCustomerPackage(msisdn, packageCode, "D", null, user.getUid());
	}

	/**
	 * The callers pass a description, the SR code and the activity code. A record the contact
	 * history refuses or fails to take is only logged.
	 */
	public void addContactHistoryKey(Product product, Customer selectedCustomer, User user, Integer callerType,
			String description, String srCode, String activityCode) throws RemoteException {
		// Only a GSM product carries a number; any other product records the touch with a null
		// msisdn.
		String msisdn = product instanceof GSM ? ((GSM) product).getGsmNumber() : null;
		// A new formatter per call because SimpleDateFormat is not thread-safe. The touch time is
		// this server's current time.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// The touch id goes in as a Long only when the user has one. The user's terminal info
			// is read inside the try, so a failure there is logged like any other.
			CttResult result = customerTouchTrackOperations.manageTouchTrack(
					TelcoConstants.CUSTOMER_TOUCH_TRACK_OPERATIONCODE_CTT001, sdfDate.format(new Date()), user.getUid(),
					user.getTouchId() != null ? Long.valueOf(user.getTouchId()) : null, msisdn, (long) selectedCustomer.getId(),
					callerType, 40, "Telco Market", user.getTamCode(), "", null, srCode, activityCode,
					null, null, null, null, null, null, user.getTerminalInfo().getIPAddress(), null, null, null, null,
					description, null);
			if (result.getResultCode() != 0)
				logger.error("Yeni contact history'e log atarken hata olustu: " + result.getResultDesc());
		} catch (Exception e) {
			logger.error("Yeni contact history'e log atarken hata olustu: " + e.toString());
		}
	}

	/**
	 * Both success and failure results carry their text under the key "message".
	 */
	private AjaxFormResult result(boolean success, String message) {
		AjaxFormResult result = new AjaxFormResult();
		result.setSuccess(success);
		result.addData("message", message);
		return result;
	}
}
