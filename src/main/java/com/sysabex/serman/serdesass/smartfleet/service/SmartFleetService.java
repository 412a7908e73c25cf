/*
 * Back-end contract for SmartFleet company and subscription work: company query, save, update,
 * activation and deactivation, virtual number creation and removal, password sending, product
 * listings, per-number activation, deactivation and attribute update, lookups and error logging.
 * Every method declares throws Exception, so callers must catch or rethrow it. Channel is an int
 * in some methods and a String in others, so callers must match each signature.
 */
package com.sysabex.serman.serdesass.smartfleet.service;

import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.List;
import java.util.Map;

public interface SmartFleetService {

	public CompanyInfo queryCompany(int ncst, String user, int channel) throws Exception;
	/**
	 * Takes the company key ncst as an int, plus large account, admin and tbo details, and returns
	 * an untyped name-to-value map.
	 */
	public Map<String, Object> saveCompany(int ncst, String laCode, String adminCode, String adminFName, 
			String adminLName, String adminEmail, String adminGsm, 
			String tboCode, String user, int channel) throws Exception;
	/**
	 * updateCompany, activateCompany and deactivateCompany share one shape: a CompanyInfo, a user
	 * name, a String channel and a catalog line id.
	 */
	public Map<String, Object> updateCompany(CompanyInfo companyInfo, String userName, String channel, int catalogLineId) throws Exception;
	public Map<String, Object> activateCompany(CompanyInfo companyInfo, String userName, String channel, int catalogLineId) throws Exception;
	public Map<String, Object> createVirtualMsisdn(String msisdn, String contactGsm1, String channel, User user, Product product, Customer customer, int customerId) throws Exception;
	public Map<String, Object> deactivateCompany(CompanyInfo companyInfo, String userName, String channel, int catalogLineId) throws Exception;
	public Map<String, Object> sendPassword(int customerId, String username, String password, String channel, String phone, String info, String subscriber) throws Exception;
	/**
	 * Elements are raw Maps, so callers cast each value themselves.
	 */
	public List<Map> getAllSmartFleetProducts(int customerId) throws Exception;
	public List<Map> getInactiveSmartFleetProducts(int customerId) throws Exception;
	public String getTEMCodeDesc(String tKod, int nvalueKod) throws Exception;
	public Map<String, Object> activateMsisdn(String msisdn, String laCode, String contactGsm1, String contactGsm2, String contactGsm3, String userName, 
			String channel, String cservicetype, String ncst) throws Exception;
	public Map<String, Object> deleteVirtualMsisdnFromQDB(String msisdn, String user, int channel) throws Exception;
	public Map<String, Object> deactivateMsisdn(String msisdn, String laCode, String passCode, String gsmNo, String contactGsm1, String userName, String channel, String cservicetype) throws Exception;
	public Map<String, Object> updateSmartFleetSubs(String msisdn, String updatedAttributeName, String updatedAttributeValue, 
			String userName, String channel, String cservicetype, int catalogLineId) throws Exception;
	public int findProductId(String msisdn) throws Exception;
	/**
	 * Returns an int rather than a boolean, so callers rely on the implementation for what each
	 * value means.
	 */
	public int isSmartFleetFollowedMsisdn(String msisdn, String cservicetype, String user, int channel) throws Exception;
	public Map<String, Object> getComDetForMsisdn(String msisdn) throws Exception;
	/**
	 * Error log entry tied to a large account code, msisdn, user and channel.
	 */
	public void errLog(String laCode, String msisdn, int corpCode, int errcode, String errtext, String description, String user, int channel) throws Exception;
	public List getServiceNonSubscriberProducts(Customer customer, Product product, User user, String channel) throws Exception;
	public String getLacode(String ncst) throws Exception;
}
