/*
 * A serializable bean that holds a partner's PRMID, company name and status, all as strings,
 * through plain getters and setters.
 */
package com.sysabex.serman.serdesass.telco.data.model;

import java.io.Serializable;

public class Partner implements Serializable {
	private static final long serialVersionUID = 7410488184288213427L;
	private String PRMID;
	private String companyName;
	private String partnerStatus;
	
	public String getPRMID() {
		return PRMID;
	}
	public void setPRMID(String pRMID) {
		PRMID = pRMID;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getPartnerStatus() {
		return partnerStatus;
	}
	public void setPartnerStatus(String partnerStatus) {
		this.partnerStatus = partnerStatus;
	}
}
