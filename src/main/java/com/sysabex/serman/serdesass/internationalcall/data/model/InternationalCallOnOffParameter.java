/*
 * Serializable carrier for one request to switch international calling on or off for a subscriber.
 * It holds the target msisdn and contract id, who asked and why, and a list of integer barring
 * types. It is a plain bean: every field has a getter and setter, and no value is checked.
 */
package com.sysabex.serman.serdesass.internationalcall.data.model;

import java.io.Serializable;
import java.util.List;

public class InternationalCallOnOffParameter implements Serializable {

	/**
	 * Fixed so that serialized forms stay readable across builds while the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 6347364103075874211L;
	
	private boolean onOff;
	private String msisdn;
	private long contractId;
	private String module;
	private String aeUser;
	private String requestApplication;
	private String reason;
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly;
	 * the constructor stores the caller's list itself, so later changes to that list show here.
	 */
	List<Integer> internationCallBarringList;	
	
	/**
	 * Defaults to false and is set by neither constructor, so only setOnlyValidation changes it.
	 */
	private boolean onlyValidation = false;

	
	/**
	 * msisdn is a String here, whereas the barring DAO takes it as a long.
	 */
	public InternationalCallOnOffParameter(boolean onOff, String msisdn, long contractId, String module, String aeUser, String requestApplication, String reason, List<Integer> internationCallBarringList){
		this.onOff = onOff;
		this.msisdn = msisdn;
		this.contractId = contractId;
		this.module = module;
		this.aeUser = aeUser;
		this.requestApplication = requestApplication;
		this.reason = reason;
		this.internationCallBarringList = internationCallBarringList;
	}
	
	public InternationalCallOnOffParameter(){}


	public boolean isOnOff() {
		return onOff;
	}


	public void setOnOff(boolean onOff) {
		this.onOff = onOff;
	}


	public String getMsisdn() {
		return msisdn;
	}


	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}


	public long getContractId() {
		return contractId;
	}


	public void setContractId(long contractId) {
		this.contractId = contractId;
	}


	public String getModule() {
		return module;
	}


	public void setModule(String module) {
		this.module = module;
	}


	public String getAeUser() {
		return aeUser;
	}


	public void setAeUser(String aeUser) {
		this.aeUser = aeUser;
	}


	public String getRequestApplication() {
		return requestApplication;
	}


	public void setRequestApplication(String requestApplication) {
		this.requestApplication = requestApplication;
	}


	public String getReason() {
		return reason;
	}


	public void setReason(String reason) {
		this.reason = reason;
	}


	public List<Integer> getInternationCallBarringList() {
		return internationCallBarringList;
	}


	public void setInternationCallBarringList(List<Integer> internationCallBarringList) {
		this.internationCallBarringList = internationCallBarringList;
	}


	public boolean isOnlyValidation() {
		return onlyValidation;
	}


	public void setOnlyValidation(boolean onlyValidation) {
		this.onlyValidation = onlyValidation;
	}

}
