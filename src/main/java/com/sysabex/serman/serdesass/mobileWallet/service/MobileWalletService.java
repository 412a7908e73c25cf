/*
 * Declares the mobile wallet operations: MSISDN-keyed status, eligibility and service-detail
 * queries, an add-on list, blacklist checks, activation with a code, and lost/stolen, found,
 * delete and cancel calls that report a boolean. It also covers a parametric value lookup by id
 * and storing an NFC document. Maps and lists are raw types, so callers cast what they read.
 */
package com.sysabex.serman.serdesass.mobileWallet.service;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.document.hobim.TAMDocument;

import java.util.List;
import java.util.Map;

public interface MobileWalletService {

	/**
	 * MobileWalletServiceQueryController puts keys into the returned map, so an implementation has
	 * to return a modifiable map.
	 */
	public Map queryMobileWalletStatus(String msisdn) throws Exception;
	
	public Map queryMobileWalletEligibility(String msisdn) throws Exception;
	
	public List queryAddons() throws Exception;
	
	public boolean queryBlacklistStatus(Customer customer, User user) throws Exception;
	
	public boolean queryTHSBlacklistStatus(String msisdn) throws Exception;
	
	public Map activateMobileWallet(String msisdn, String code) throws Exception;
	
	public boolean lostStolenMobileWallet(String msisdn) throws Exception;
	
	public boolean lostStolenFoundMobileWallet(String msisdn) throws Exception;
	
	public boolean deleteMobileWallet(String msisdn) throws Exception;
	
	public boolean cancelMobileWallet(String msisdn) throws Exception;
	
	public List queryMobileWalletServiceDetail(String msisdn, String serviceId) throws Exception;
	
	public String getParametricValue(int paramId) throws Exception;
	
	public int insertNFCDocument(Product product, Customer customer, TAMDocument tamDoc) throws Exception;
}
