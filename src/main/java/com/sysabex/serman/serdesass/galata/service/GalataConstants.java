/*
 * Integer result codes shared by the service: zero means success and failures are negative, with
 * each name ending in the code's absolute value.
 */
package com.sysabex.serman.serdesass.galata.service;

public class GalataConstants {

	public static final int _SUCCESS_0=0;
	
	/**
	 * These eleven and the timeout code below are all distinct, and -5 is not used.
	 */
	public static final int _RESULT_CODE_INVALID_APN_TYPE_2=-2;
	public static final int _RESULT_CODE_NO_GALATA_REQUEST_FOUND_3=-3;
	public static final int _RESULT_CODE_UDM_ERROR_6=-6;
	public static final int _RESULT_CODE_SEND_SMS_ERROR_7=-7;
	public static final int _RESULT_CODE_OTAP_ERROR_10=-10;
	public static final int _RESULT_CODE_BSCS_APN_CONTROL_ERROR_11=-11;
	public static final int _RESULT_CODE_UCAPI_APN_ACTIVATION_ERROR_12=-12;
	public static final int _RESULT_CODE_F10_ERROR_14=-14;
	public static final int _RESULT_CODE_CUSTOMER_IN_BLACK_LIST_4=-4;
	public static final int _RESULT_CODE_GALATA_INVALID_REQUEST_8=-8;
	public static final int _RESULT_CODE_SMSTEXT_INVALID_9=-9;
	
	public static final int _RESULT_CODE_SMS_RESPONSE_TIMEOUT_16=-16;
	
	/**
	 * Shares the value 0 with _SUCCESS_0, so a bare 0 cannot tell the two apart.
	 */
	public static final int _UDM_DEVICE_CONF_SUPPORTED_0=0;
	public static final int _APN_NOT_ACTIVE							= -1;
	
	public static final int _UDM_DEVICE_CONF_NOT_SUPPORTED_13=-13;
	public static final int _OTAP_DEVICE_CONF_NOT_DEFINED_15=-15;
	
}
