/*
 * Plain holder for one subscription row: line number, offer name, catalog offer id and start date,
 * each with a getter and setter and no checks. The start date is kept as text, so the holder does
 * no parsing or formatting.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model;

/**
 * One subscription of a line among the hybrid offers, as SCME.VW_SDPA_SUBSCRIPTION lists it.
 */
public class ScmeSdpaSubscriptionViewModel {
	private String msisdn;
	private String offerName;
	/**
	 * A primitive long, so an unset offer id reads as 0 rather than null.
	 */
	private long catalogOfferId;
	private String startDate;

	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getOfferName() {
		return offerName;
	}
	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}
	public long getCatalogOfferId() {
		return catalogOfferId;
	}
	public void setCatalogOfferId(long catalogOfferId) {
		this.catalogOfferId = catalogOfferId;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}
