/*
 * Shared constants and product checks for the FTS screens, reached through one eagerly created
 * instance. The constants are status labels, status ids and names of timeout and URL settings. The
 * three checks look only at the fields of the product they are given. isLineOfCustomer is the
 * guard that the activate and deactivate controllers run before calling the service for a number.
 */
package com.sysabex.serman.serdesass.fts.service;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

public class FtsOperationsUtility {

	public static final String NO_PROFILE_ASSIGNED = "Servis Yok";
	public static final String SELECT_PROFILE = "Profil Seçiniz";
	public static final String SDP_SOLUTIONOFFER_WS_TIMEOUT = "SDP_SOLUTIONOFFER_WS_TIMEOUT";
	public static final String SDP_SUBSCRIPTIONS_WS_TIMEOUT = "SDP_SUBSCRIPTIONS_WS_TIMEOUT";
	public static final String SO_WS_TIMEOUT = "SO_WS_TIMEOUT";
	public static final String SOF36_WS_URL_TIMEOUT = "SOF36_WS_URL_TIMEOUT";

	public static final String SOF38_WS_URL_TIMEOUT = "SOF38_WS_URL_TIMEOUT";
	public static final String SDP_SOLUTIONOFFER_WS_URL = "SDP_SOLUTIONOFFER_WS_URL";
	public static final String SDP_SUBSCRIPTIONS_WS_URL = "SDP_SUBSCRIPTIONS_WS_URL";
	public static final String SOF36_WS_URL = "SOF36_WS_URL";
	public static final String SOF36_STB_WS_URL = "SOF36_STB_WS_URL";
	public static final String SDP_STB_SUBSCRIPTIONS_WS_URL = "SDP_STB_SUBSCRIPTIONS_WS_URL";

	public static final String SO_WS_URL = "SO_WS_URL";

	public static final String SOF38_WS_URL = "SOF38_WS_URL";

	/**
	 * STATUS_SUCCESS is text while the status ids below are ints, so compare each with a value of
	 * the same type.
	 */
	public static final String STATUS_SUCCESS = "0";
	public static final int STATUS_ACTIVE = 1;

	public static final String AUTHORIZED_MSISDN = "AUTHORIZED_MSISDN";
	public static final String SERVICE_PROFILE = "ServiceProfile";
	public static final String ACTIVE = "Aktif";
	public static final String DEACTIVE = "Deaktif";
	public static final String PENDING = "Bekleyen talep var";
	public static final int ACTIVE_STATUSID = 1;
	public static final int SUSPEND_STATUSID = 2;
	public static final int DEACTIVE_STATUSID = 3;
	public static final int PENDING_STATUSID = 4;
	public static final int ABI_PROCESS_ID_FOR_ASSIGNMENT = 457;

	/**
	 * The instance is created when the class loads and the class has no instance fields, so every
	 * caller shares the same stateless object.
	 */
	private static FtsOperationsUtility instance = new FtsOperationsUtility();

	public static FtsOperationsUtility getInstance() {
		return instance;
	}

	/**
	 * The line belongs to the selected customer: the FTS calls refuse a line of another customer.
	 */
	public boolean isLineOfCustomer(Product line, Customer customer) {
		// Returns false when the line has no customer. Customers are matched by id, not by
		// reference. The customer argument is dereferenced only when the line has a customer.
		return line.getCustomer() != null && line.getCustomer().getId() == customer.getId();
	}

	public boolean isActiveProduct(Product currentItem) {
		// Status 0 counts as active, the same rule the controllers apply with getStatus() == 0.
		if (currentItem.getStatus() != 0)
			return false;
		return true;
	}

	public boolean isValidProduct(Product currentItem) {

		// Accepts five product type codes, a narrower set than the ten codes the product list
		// controller accepts when it lists candidates.
		if (currentItem.getType() != 1 && currentItem.getType() != 2
				&& currentItem.getType() != 78 && currentItem.getType() != 34
				&& currentItem.getType() != 33)

			return false;

		return true;

	}

}
