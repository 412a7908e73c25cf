package com.sysabex.serman.serdesass.callforward.validation.service;

/**
 * Validates a forwarding target number, returning true when it is accepted.
 */
public interface CallForwardListValidationService {

	public boolean validate(String forwardedMsisdn) ;
	
}
