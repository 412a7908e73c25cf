/*
 * Holds one request row as mutable fields with getters and setters. The service changes it as the
 * request moves through its steps, with status and description holding the code and text of the
 * latest step. The create and modify dates can only be set.
 */
package com.sysabex.serman.serdesass.galata.data.model;

import java.util.Date;

/**
 * One Galata request (a row of SP2MNG.T_GALATA_APN): the line that asked for an APN setting, the
 * step it has reached and the dates of its SMS and configuration.
 */
public class GalataApnEntity {

	/**
	 * Integer, so an unset id stays null. Log rows for the request are written against this id.
	 */
	private Integer logID;
	private String wrongApnName;
	private String correctApnName;
	private String msisdn;
	/**
	 * Step codes are kept as strings, such as "2100" once the SMS is sent.
	 */
	private String status;
	private String description;
	/**
	 * sendSetting rejects a request without this date and measures the response window from it.
	 */
	private Date smsSendDate;
	/**
	 * Set when the subscriber's answer is handled. Together with smsSendDate, it gives the hours
	 * that have passed.
	 */
	private Date smsResponseDate;
	private String smsResponseMessage;
	private String smsResponseStatus;
	/**
	 * Stamped when the F10 device configuration is sent.
	 */
	private Date otapConfigurationSendDate;
	private Date smsConfigureManuelDate;
	private Date createDate;
	private Date modifyDate;

	public Integer getLogID() {
		return logID;
	}

	public void setLogID(Integer logID) {
		this.logID = logID;
	}

	public String getWrongApnName() {
		return wrongApnName;
	}

	public void setWrongApnName(String wrongApnName) {
		this.wrongApnName = wrongApnName;
	}

	public String getCorrectApnName() {
		return correctApnName;
	}

	public void setCorrectApnName(String correctApnName) {
		this.correctApnName = correctApnName;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getSmsSendDate() {
		return smsSendDate;
	}

	public void setSmsSendDate(Date smsSendDate) {
		this.smsSendDate = smsSendDate;
	}

	public Date getSmsResponseDate() {
		return smsResponseDate;
	}

	public void setSmsResponseDate(Date smsResponseDate) {
		this.smsResponseDate = smsResponseDate;
	}

	public String getSmsResponseMessage() {
		return smsResponseMessage;
	}

	public void setSmsResponseMessage(String smsResponseMessage) {
		this.smsResponseMessage = smsResponseMessage;
	}

	public String getSmsResponseStatus() {
		return smsResponseStatus;
	}

	public void setSmsResponseStatus(String smsResponseStatus) {
		this.smsResponseStatus = smsResponseStatus;
	}

	public Date getOtapConfigurationSendDate() {
		return otapConfigurationSendDate;
	}

	public void setOtapConfigurationSendDate(Date otapConfigurationSendDate) {
		this.otapConfigurationSendDate = otapConfigurationSendDate;
	}

	public Date getSmsConfigureManuelDate() {
		return smsConfigureManuelDate;
	}

	public void setSmsConfigureManuelDate(Date smsConfigureManuelDate) {
		this.smsConfigureManuelDate = smsConfigureManuelDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}

	@Override
	public String toString() {
		// Leaves out the SMS response message, the SMS response status and the manual
		// configuration date.
		return "GalataApnEntity[logID=" + logID + ", msisdn=" + msisdn + ", wrongApnName=" + wrongApnName
				+ ", correctApnName=" + correctApnName + ", status=" + status + ", description=" + description
				+ ", smsSendDate=" + smsSendDate + ", smsResponseDate=" + smsResponseDate + ", otapConfigurationSendDate="
				+ otapConfigurationSendDate + ", createDate=" + createDate + ", modifyDate=" + modifyDate + "]";
	}
}
