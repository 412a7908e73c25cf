/*
 * Declares the phone-settings operations: reading a subscriber's phone model by MSISDN and PIN,
 * querying SIM support by SIM id, listing phone models for a make and then their settings, sending
 * WAP, updateSMSP and MMS requests to a number, and logging contact history.
 */
package com.sysabex.serman.serdesass.phoneSettings.service;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Equipment;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.rmi.RemoteException;
import java.util.ArrayList;

public interface PhoneSettingsService {
	public String readSubsPhoneModelFromUDM(String msisdn, String pin) throws Exception;
	public String inquireSIMOTASupport(String simId) throws Exception;
 	public ArrayList<Equipment> readPhoneModels(String makeId) throws Exception;
	/**
	 * Returns a raw ArrayList, so callers must cast its elements themselves.
	 */
	public ArrayList getSettings(Equipment equipment) throws Exception;
	public void addContactHistoryKey(Product product, Customer customer, User user, Integer transactionType, String transactionFailureId, String contactNotes, String reason) throws RemoteException;
	public String setWap(String profileName, String homePage, String origin, String proxyAddress, String proxyPort, String MSISDN)throws Exception;
	public String updateSMSP(String MSISDN)throws Exception;
	public String sendMMS(String MSISDN)throws Exception;
}
