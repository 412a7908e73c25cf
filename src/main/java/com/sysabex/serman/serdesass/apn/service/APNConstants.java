/*
 * Holds the Ehcache name and key under which APNUtility caches the APN description list, plus
 * numeric codes it returns in OperationResult; the negative ones mark input and system errors.
 */
package com.sysabex.serman.serdesass.apn.service;

public class APNConstants {
	public static final String SP_APN_DESC_LIST_CACHE = "cacheableSessionBean";
	public static final String SP_APN_DESC_LIST_KEY = "spApnDescList";
	
	public static final int OPERATION_ID_VALIDATION_FOR_ACTIVATION = 1;
	public static final int OPERATION_ID_VALIDATION_FOR_DEACTIVATION = 2;
	public static final int OPERATION_ID_ACTIVATION = 3;
	public static final int OPERATION_ID_DEACTIVATION = 4;
	public static final int ERROR_CODE_INPUT_VALIDATION = -2;
	public static final int ERROR_CODE_SYSTEM_FAILURE = -1;
}
