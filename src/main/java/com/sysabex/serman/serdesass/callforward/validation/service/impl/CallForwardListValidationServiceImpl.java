/*
 * Checks each ';'-separated item against the item pattern and then against the CALL_FORWARD_REASON
 * table through CallForwardService. The whole list is rejected at the first bad item.
 */
package com.sysabex.serman.serdesass.callforward.validation.service.impl;

import com.sysabex.serman.serdesass.callforward.service.CallForwardService;
import com.sysabex.serman.serdesass.callforward.validation.service.CallForwardListValidationService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Validates the list "forwardType:msisdn;forwardType:msisdn" the screen sends: every item needs a
 * known forward type and a ten-digit number.
 */
@Service
public class CallForwardListValidationServiceImpl implements CallForwardListValidationService {

	/**
	 * A type of one to six digits, a colon, then exactly ten digits. matches() requires the whole
	 * item to fit, so spaces fail.
	 */
	private static final Pattern FORWARD_ITEM = Pattern.compile("(\\d{1,6}):(\\d{10})");

	@Autowired
	private CallForwardService callForwardService;

	public boolean validate(String msisdnList) {
		// A null or blank list is invalid.
		if (msisdnList == null || msisdnList.trim().length() == 0) {
			return false;
		}
		// A limit of -1 keeps trailing empty items, so "1:1234567890;" fails on its empty last
		// item.
		for (String forwardTypeAndMsisdn : msisdnList.split(";", -1)) {
			Matcher matcher = FORWARD_ITEM.matcher(forwardTypeAndMsisdn);
			// Six digits always fit in an int. A type whose code has no description, which comes
			// back as null, is rejected.
			if (!matcher.matches() || callForwardService.convertCallForwardReasonCode(matcher.group(1)) == null) {
				return false;
			}
		}
		return true;
	}

}
