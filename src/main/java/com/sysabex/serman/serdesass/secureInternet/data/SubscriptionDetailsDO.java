/*
 * Serializable holder for one secure-internet subscription record: GSM number, profile, offer and
 * service-variant identifiers, status, start and end dates as strings, and the authorized MSISDN.
 * Accessors are plain get/set pairs, except that setStatusName translates its argument through
 * SubscriptionStatusEnum, so the stored value is the display description rather than the name
 * passed in.
 */
package com.sysabex.serman.serdesass.secureInternet.data;

import java.io.Serializable;

public class SubscriptionDetailsDO implements Serializable{

	private static final long serialVersionUID = -3568118884112431309L;

	private String gsmNumber;

	private long profileID;
	
	private String description;
	
	private String profileName;

	/**
	 * Numeric status kept independently of statusName; setting one never updates the other.
	 */
	private long statusId;
	
	private String statusName;
	
	/**
	 * Dates stay unparsed strings in whatever format the caller supplies.
	 */
	private String startDate;
	
	private String endDate;
	
	private String authorizedMsisdn;
	
	private long subscriptionOfferID;
	
	private long catalogServiceVariantID;
	
	private long subscriptionServiceVariantID;
	private long catalogOfferId;
	
	public long getCatalogOfferId() {
		return catalogOfferId;
	}

	public void setCatalogOfferId(long catalogOfferId) {
		this.catalogOfferId = catalogOfferId;
	}

	public long getProfileID() {
		return profileID;
	}

	public void setProfileID(long profileID) {
		this.profileID = profileID;
	}

	public long getStatusId() {
		return statusId;
	}

	public void setStatusId(long statusId) {
		this.statusId = statusId;
	}

	/**
	 * Returns the description stored by setStatusName, or null if it was never called.
	 */
	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		// The argument must be an exact constant name such as "Active" or "Pending"; Enum.valueOf
		// throws IllegalArgumentException for any other string and NullPointerException for null.
		// Example: "Suspend" stores "Aktif" and "Inactive" stores "Deaktif".
		this.statusName = SubscriptionStatusEnum.valueOf(statusName).description();
	}

	public String getAuthorizedMsisdn() {
		return authorizedMsisdn;
	}

	public void setAuthorizedMsisdn(String authorizedMsisdn) {
		this.authorizedMsisdn = authorizedMsisdn;
	}

	/**
	 * 
	 * @param profileName
	 *            the profileName to set
	 */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	/**
	 * @return the profileName
	 */
	public String getProfileName() {
		return profileName;
	}
	
	/**
	 * 
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getGsmNumber() {
		return gsmNumber;
	}

	public void setGsmNumber(String gsmNumber) {
		this.gsmNumber = gsmNumber;
	}

	public long getSubscriptionOfferID() {
		return subscriptionOfferID;
	}

	public void setSubscriptionOfferID(long subscriptionOfferID) {
		this.subscriptionOfferID = subscriptionOfferID;
	}

	public long getCatalogServiceVariantID() {
		return catalogServiceVariantID;
	}

	public void setCatalogServiceVariantID(long catalogServiceVariantID) {
		this.catalogServiceVariantID = catalogServiceVariantID;
	}

	public long getSubscriptionServiceVariantID() {
		return subscriptionServiceVariantID;
	}

	public void setSubscriptionServiceVariantID(long subscriptionServiceVariantID) {
		this.subscriptionServiceVariantID = subscriptionServiceVariantID;
	}
}
