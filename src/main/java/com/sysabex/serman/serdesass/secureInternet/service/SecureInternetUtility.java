package com.sysabex.serman.serdesass.secureInternet.service;

import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;

/**
 * Holds the shared constants and product checks; one eagerly created instance is reused by every
 * caller.
 */
public class SecureInternetUtility {

    public static final String NO_PROFILE_ASSIGNED = "Servis Yok";
    public static final String SELECT_PROFILE = "Profil Seçiniz";
    /**
     * These names are configuration keys for timeouts and service URLs, not the values themselves.
     */
    public static final String SDP_SOLUTIONOFFER_WS_TIMEOUT = "SDP_SOLUTIONOFFER_WS_TIMEOUT";
    public static final String SDP_SUBSCRIPTIONS_WS_TIMEOUT = "SDP_SUBSCRIPTIONS_WS_TIMEOUT";
    public static final String SO_WS_TIMEOUT = "SO_WS_TIMEOUT";
    public static final String SOF36_WS_URL_TIMEOUT = "SOF36_WS_URL_TIMEOUT";
    public static final String SDP_SOLUTIONOFFER_WS_URL = "SDP_SOLUTIONOFFER_WS_URL";
    public static final String SDP_SUBSCRIPTIONS_WS_URL = "SDP_SUBSCRIPTIONS_WS_URL";
    public static final String SOF36_WS_URL = "SOF36_WS_URL";
    public static final String SO_WS_URL = "SO_WS_URL";
    public static final String STATUS_SUCCESS = "0";
    public static final int STATUS_ACTIVE = 1;
    public static final String AUTHORIZED_MSISDN = "AUTHORIZED_MSISDN";
    public static final String SERVICE_PROFILE = "ServiceProfile";
    /**
     * Display texts must stay equal to the SubscriptionStatusEnum descriptions so status names and
     * comparisons agree.
     */
    public static final String ACTIVE="Aktif";
    public static final String DEACTIVE="Deaktif";
    public static final String PENDING="Bekleyen talep var";
    public static final int ACTIVE_STATUSID = 1;
    public static final int SUSPEND_STATUSID = 2;
    public static final int DEACTIVE_STATUSID = 3;
    public static final int PENDING_STATUSID = 4;
    
    public  static final int ABI_PROCESS_ID_FOR_ASSIGNMENT = 457;

    private static SecureInternetUtility instance = new SecureInternetUtility();
    
    /**
     * Returns the shared instance of <code>SecureInternetUtility</code>.
     * 
     * @return {@link SecureInternetUtility}
     */
    public static SecureInternetUtility getInstance() {

        return instance;
    }

    /**
     * Method will determine whether a customer is mobile (GSM) and has an active
     * contract or not.
     * 
     * @param prod a <code>Product</code> object.
     * @return <code>true</code> or <code>false</code> according to the whether
     * customer's contract is active or not.
     */
    public boolean isActiveProduct(Product prod) {

        // Casts to GSM unconditionally, so a product of another type throws ClassCastException;
        // status zero and barring zero together mean active.
        if (((prod.getStatus() == 0) && (((GSM) prod).getContract()
		.getContractBarringStatus().getValue() == 0))) {
                return true;
        }

        return false;
    }

    /**
     * Accepts every product.
     * 
     * @param prod a <code>Product</code> object.
     * @return always <code>true</code>.
     */
    public boolean isValidProduct(Product prod) {
        return true;
    }
}
