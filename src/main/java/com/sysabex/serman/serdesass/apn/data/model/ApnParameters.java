/*
 * Carries one APN or GSM line record: service codes, APN name and number, speed, static IP,
 * ownership, payment and customer details, a row number and a process status. Apart from the
 * constructor and clone, every method only reads or writes one field. ApnListModel keys table rows
 * by apnServiceNumber and GsmListModel keys them by gsmNumber, so those values should be unique
 * within a displayed list.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;

public class ApnParameters implements Serializable,Cloneable{

	private static final long serialVersionUID = 2838464401633227101L;

	private int apnId;
	private int spCode;
	private int snCode;
	private String apnServiceName;
	/**
	 * Row key for ApnListModel: if two rows share a number, getRowData returns only the first.
	 */
	private int apnServiceNumber;
	private String apnSpeed;
	private String staticIp;
	private int rowNumber;
	private String isPlatformed;
	private String paymentInfo;
    private String owner;
    private String usageType;
    private String apnType;
    /**
     * Row key for GsmListModel, compared with equals, so a row left null here throws
     * NullPointerException if key lookup reaches it.
     */
    private String gsmNumber;
	private String status;
	private String customerName;
	private int paymentType;
	private String customerType;
	private int ncst;
	private int processStatus;
	
	/**
	 * Sets processStatus to 0 explicitly. The other fields keep Java defaults, 0 for ints and null
	 * for Strings.
	 */
	public ApnParameters() {
		super();
		this.processStatus = 0;
	}

	public String getIsPlatformed() {
		return isPlatformed;
	}
	public void setIsPlatformed(String isPlatformed) {
		this.isPlatformed = isPlatformed;
	}
	public int getApnId() {
		return apnId;
	}
	public void setApnId(int apnId) {
		this.apnId = apnId;
	}
	public String getApnServiceName() {
		return apnServiceName;
	}
	public void setApnServiceName(String apnServiceName) {
		this.apnServiceName = apnServiceName;
	}
	public int getApnServiceNumber() {
		return apnServiceNumber;
	}
	public void setApnServiceNumber(int apnServiceNumber) {
		this.apnServiceNumber = apnServiceNumber;
	}
	public String getApnSpeed() {
		return apnSpeed;
	}
	public void setApnSpeed(String apnSpeed) {
		this.apnSpeed = apnSpeed;
	}
	public String getStaticIp() {
		return staticIp;
	}
	public void setStaticIp(String staticIp) {
		this.staticIp = staticIp;
	}
	public int getRowNumber() {
		return rowNumber;
	}
	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}
	public int getSpCode() {
		return spCode;
	}
	public void setSpCode(int spCode) {
		this.spCode = spCode;
	}
	public int getSnCode() {
		return snCode;
	}
	public void setSnCode(int snCode) {
		this.snCode = snCode;
	}
	public void setPaymentInfo(String paymentInfo) {
		this.paymentInfo = paymentInfo;
	}
	public String getPaymentInfo() {
		return paymentInfo;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getOwner() {
		return owner;
	}
	public String getUsageType() {
		return usageType;
	}
	public void setUsageType(String usageType) {
		this.usageType = usageType;
	}
	public String getApnType() {
		return apnType;
	}
	public void setApnType(String apnType) {
		this.apnType = apnType;
	}
	public String getGsmNumber() {
		return gsmNumber;
	}
	public void setGsmNumber(String gsmNumber) {
		this.gsmNumber = gsmNumber;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public int getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}
	public String getCustomerType() {
		return customerType;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public int getNcst() {
		return ncst;
	}
	public void setNcst(int ncst) {
		this.ncst = ncst;
	}
	
	/**
	 * Makes a shallow copy via Object.clone. Every field is a primitive or an immutable String, so
	 * the copy can be changed without touching the original. The class implements Cloneable, so
	 * super.clone does not throw here and the null branch is not reached.
	 */
	@Override
	public ApnParameters clone() {
		try {
			return (ApnParameters)super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * @return the processStatus
	 */
	public int getProcessStatus() {
		return processStatus;
	}

	/**
	 * @param processStatus the processStatus to set
	 */
	public void setProcessStatus(int processStatus) {
		this.processStatus = processStatus;
	}
	

}
