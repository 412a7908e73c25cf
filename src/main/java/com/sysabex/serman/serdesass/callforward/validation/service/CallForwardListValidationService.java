package com.sysabex.serman.serdesass.callforward.validation.service;

/**
 * Validates the list of forwardings ("forwardType:msisdn;...") the screen sends, returning true when it is accepted.
 */
public interface CallForwardListValidationService {

	public boolean validate(String msisdnList) ;
	
}
