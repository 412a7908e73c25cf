/*
 * Serializable bean holding one call forwarding entry: a forward type and the forwarded number,
 * each paired with a description. CallForwardService uses it as the element type of the query
 * result and of the list passed for cancellation. It carries no logic beyond its accessors.
 */
package com.sysabex.serman.serdesass.callforward.data.model;

import java.io.Serializable;

public class ForwardedMsisdn implements Serializable {

	private static final long serialVersionUID = 4437845331034073603L;

	private String forwardType;

	private String forwardedMsisdn;

	private String forwardTypeDesc;

	private String forwardedMsisdnDesc;

	public String getForwardType() {
		return forwardType;
	}

	public void setForwardType(String forwardType) {
		this.forwardType = forwardType;
	}

	public String getForwardedMsisdn() {
		return forwardedMsisdn;
	}

	public void setForwardedMsisdn(String forwardedMsisdn) {
		this.forwardedMsisdn = forwardedMsisdn;
	}

	public String getForwardTypeDesc() {
		return forwardTypeDesc;
	}

	public void setForwardTypeDesc(String forwardTypeDesc) {
		this.forwardTypeDesc = forwardTypeDesc;
	}

	public String getForwardedMsisdnDesc() {
		return forwardedMsisdnDesc;
	}

	public void setForwardedMsisdnDesc(String forwardedMsisdnDesc) {
		this.forwardedMsisdnDesc = forwardedMsisdnDesc;
	}

	

}
