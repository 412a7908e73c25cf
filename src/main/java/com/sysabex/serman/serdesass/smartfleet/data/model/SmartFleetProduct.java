/*
 * Serializable value holder for one subscription number, up to three contact numbers and an nprd
 * string; each field is set and read directly with no checks, so any of them may be null.
 */
package com.sysabex.serman.serdesass.smartfleet.data.model;

import java.io.Serializable;

public class SmartFleetProduct implements Serializable{
	/**
	 * Fixed version id, so serialized copies stay readable for as long as this value is unchanged.
	 */
	private static final long serialVersionUID = -7230128976818089271L;

	private String msisdn;
	private String contactGsm1;
	private String contactGsm2;
	private String contactGsm3;
	private String nprd;
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getContactGsm1() {
		return contactGsm1;
	}
	public void setContactGsm1(String contactGsm1) {
		this.contactGsm1 = contactGsm1;
	}
	public String getContactGsm2() {
		return contactGsm2;
	}
	public void setContactGsm2(String contactGsm2) {
		this.contactGsm2 = contactGsm2;
	}
	public String getContactGsm3() {
		return contactGsm3;
	}
	public void setContactGsm3(String contactGsm3) {
		this.contactGsm3 = contactGsm3;
	}
	public String getNprd() {
		return nprd;
	}
	public void setNprd(String nprd) {
		this.nprd = nprd;
	}

}
