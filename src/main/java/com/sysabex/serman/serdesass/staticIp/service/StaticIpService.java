/*
 * Static IP lookup contract: an operation limit per GSM number, a customer's GSM products of a
 * given type, and parameter values, with the overload that takes an id returning a String.
 */
package com.sysabex.serman.serdesass.staticIp.service;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;

import java.util.Vector;

public interface StaticIpService {

	public int getStaticIpOperationLimit(String gsmNo) throws Exception;
	
	public Vector<GSM> getCustomerProducts(Customer customer, Integer type) throws Exception;
	
	public int getParameterValue() throws Exception;
	
	public String getParameterValue(int parameterId) throws Exception;
	
}
