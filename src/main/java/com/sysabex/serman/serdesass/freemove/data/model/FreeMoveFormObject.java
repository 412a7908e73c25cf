/*
 * Mutable holder for the subscription and customer details shown on a form. Dates are kept as
 * text, not as Date objects. Most String fields start as empty strings, so a getter returns ""
 * until set.
 */
package com.sysabex.serman.serdesass.freemove.data.model;

import com.sysabex.toska.model.CompanyInfo;

public class FreeMoveFormObject {	
	/**
	 * Defaults to 0, which equals FreeMoveUtility.ACTIVE_FREEMOVE_STATUS, so an unset form reads
	 * as active.
	 */
	private int status;
	private String globalID = "";
	/**
	 * Held as already formatted text; nothing here parses or checks it.
	 */
	private String validFrom = "";
	private String validTo = "";
	/**
	 * Unlike the other text fields, this one and companyInfo start as null, so callers reading
	 * them before a set must handle null.
	 */
	private String customerStatusText;
	private String customerTypeText = "";
	private String tradeAreaText = "";
	private String tradeSectorText = "";
	private CompanyInfo companyInfo;
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getGlobalID() {
		return globalID;
	}
	public void setGlobalID(String globalID) {
		this.globalID = globalID;
	}
	public String getValidFrom() {
		return validFrom;
	}
	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}
	public String getValidTo() {
		return validTo;
	}
	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}
	public String getCustomerStatusText() {
		return customerStatusText;
	}
	public void setCustomerStatusText(String customerStatusText) {
		this.customerStatusText = customerStatusText;
	}
	public String getCustomerTypeText() {
		return customerTypeText;
	}
	public void setCustomerTypeText(String customerTypeText) {
		this.customerTypeText = customerTypeText;
	}
	public String getTradeAreaText() {
		return tradeAreaText;
	}
	public void setTradeAreaText(String tradeAreaText) {
		this.tradeAreaText = tradeAreaText;
	}
	public String getTradeSectorText() {
		return tradeSectorText;
	}
	public void setTradeSectorText(String tradeSectorText) {
		this.tradeSectorText = tradeSectorText;
	}
	public CompanyInfo getCompanyInfo() {
		return companyInfo;
	}
	public void setCompanyInfo(CompanyInfo companyInfo) {
		this.companyInfo = companyInfo;
	}
}
