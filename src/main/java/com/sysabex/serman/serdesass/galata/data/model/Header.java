package com.sysabex.serman.serdesass.galata.data.model;

import java.io.Serializable;

/**
 * Header of a Galata call from another system: the channel it comes from, its transaction id and
 * the user who makes it.
 */
public class Header implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * sendSetting passes userID to the UCAPI APN activation as the acting user. The channel and
	 * transaction id travel with the call.
	 */
	private String channel;
	private String transactionID;
	private String userID;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
