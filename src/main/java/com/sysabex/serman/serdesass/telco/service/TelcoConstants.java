/*
 * String codes for telco operations: one customer touch-track operation code, then service-request
 * (SR) codes and activity (AT) codes for each kind of change.
 */
package com.sysabex.serman.serdesass.telco.service;

public class TelcoConstants {

	public static final String CUSTOMER_TOUCH_TRACK_OPERATIONCODE_CTT001 = "CTT001";
	public static final String SR_CODE_PERSONAL_INFORMATION = "SR-92378";
	public static final String SR_CODE_VIRTUAL_MSISDN_ACTIVATION = "SR-92379";
	/**
	 * Activation and deactivation share one SR code for virtual MSISDN, and also for commitments
	 * and packages, so only the activity code tells the two directions apart.
	 */
	public static final String SR_CODE_VIRTUAL_MSISDN_DEACTIVATION = "SR-92379";
	public static final String SR_CODE_COMMITMENT_ACTIVATION = "SR-92387";
	public static final String SR_CODE_COMMITMENT_DEACTIVATION = "SR-92387";
	public static final String SR_CODE_PACKAGE_ACTIVATION = "SR-92388";
	public static final String SR_CODE_PACKAGE_DEACTIVATION = "SR-92388";
	public static final String SR_CODE_AUTHORIZED_PERSON_UPDATE = "SR-92389";
	public static final String SR_CODE_ADDRESS_UPDATE = "SR-92390";
	
	/**
	 * Every activity code here is distinct, unlike the SR codes above. For example, activation
	 * uses AT-902699 and deactivation uses AT-902706, though both use SR-92379.
	 */
	public static final String ACTIVITY_CODE_PERSONAL_INFORMATION = "AT-902698";
	public static final String ACTIVITY_CODE_VIRTUAL_MSISDN_ACTIVATION = "AT-902699";
	public static final String ACTIVITY_CODE_VIRTUAL_MSISDN_DEACTIVATION = "AT-902706";
	public static final String ACTIVITY_CODE_COMMITMENT_ACTIVATION = "AT-902700";
	public static final String ACTIVITY_CODE_COMMITMENT_DEACTIVATION = "AT-902701";
	public static final String ACTIVITY_CODE_PACKAGE_ACTIVATION = "AT-902702";
	public static final String ACTIVITY_CODE_PACKAGE_DEACTIVATION = "AT-902703";
	public static final String ACTIVITY_CODE_AUTHORIZED_PERSON_UPDATE = "AT-902704";
	public static final String ACTIVITY_CODE_ADDRESS_UPDATE = "AT-902705";

}
