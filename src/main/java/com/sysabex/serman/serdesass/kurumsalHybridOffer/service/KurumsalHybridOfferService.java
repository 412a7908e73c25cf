/*
 * Declares, without implementing, the hybrid offer operations: listing offers, finding a product
 * by MSISDN, activating and deactivating subscriptions for a whole Order (results as a map) or for
 * one MSISDN and offer id, reading a resource parameter by code, and recording contact history.
 * Every method declares Exception except the two history methods, which declare only
 * RemoteException.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer.service;

import com.sysabex.abi.model.Order;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.util.OperationResult;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

public interface KurumsalHybridOfferService {
	
	public ArrayList<SDPSolutionOffer> getHybridOfferList() throws Exception;
	
	public Product getProductByMsisdn(String msisdn) throws Exception;
	
	public Map<String,Object> activateMultipleSubsription(Order order) throws Exception;
	
	public Map<String,Object> deactivateMultipleSubsription(Order order) throws Exception;
	
	public OperationResult activateSingleSubscription(String msisdn, String offerId, String externalId) throws Exception;
	
	public OperationResult deactivateSingleSubscription(String msisdn, String offerId, String externalId) throws Exception;
	
	public  String getResourceParameter(String parameterCode) throws Exception;
	
	public void addContactHistoryKey (Product product, Customer customer,
			User user, Integer isdhKey, String isdhValue,
			String isdhOlcut, String isdhStr) throws RemoteException;
	
	/**
	 * Takes the same arguments as addContactHistoryKey except that isdhStr is replaced by
	 * isdhValueDesc and a listValues string.
	 */
	public void addContactHistoryKeyList (Product product, Customer customer,
			User user, Integer isdhKey, String isdhValue,
			String isdhOlcut, String isdhValueDesc,String listValues) throws RemoteException;
}
