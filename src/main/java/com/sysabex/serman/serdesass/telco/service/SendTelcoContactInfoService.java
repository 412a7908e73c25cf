/*
 * Service contract for sending contact information to a number or an address by SMS, by mail, or
 * both, each returning an OperationResult.
 */
package com.sysabex.serman.serdesass.telco.service;

import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface SendTelcoContactInfoService {
	
	OperationResult sendSMS(String msisdn, String message) throws Exception;
	
	OperationResult sendMail(String email, String content) throws Exception;
	
	OperationResult sendSMSMail(String number, String email) throws Exception;
}
