/*
 * Mutable input bean for the four SmartFleetWS operations, carrying the subscription number, large
 * account code, three contact numbers, caller user and channel, service type, an attribute
 * name/value pair and ncst, all as plain unchecked strings.
 */
package com.sysabex.serman.serdesass.smartfleet.data.model;

public class SmartFleetRequest {
	private String msisdn;
	private String laCode;
    private String contactGsm1;
    private String contactGsm2;
    private String contactGsm3;
    private String user;
    private String channel;
    private String cservicetype;
    /**
     * Name of the subscription attribute to change, paired with updatedAttributeValue; the two
     * match the same-named parameters of SmartFleetService.updateSmartFleetSubs.
     */
    private String updatedAttributeName;
    private String updatedAttributeValue;
    /**
     * Held as a String here, while queryCompany and saveCompany take ncst as an int, and
     * activateMsisdn and getLacode take it as a String.
     */
    private String ncst;
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public String getLaCode() {
		return laCode;
	}
	public void setLaCode(String laCode) {
		this.laCode = laCode;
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
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getCservicetype() {
		return cservicetype;
	}
	public void setCservicetype(String cservicetype) {
		this.cservicetype = cservicetype;
	}
	public String getUpdatedAttributeName() {
		return updatedAttributeName;
	}
	public void setUpdatedAttributeName(String updatedAttributeName) {
		this.updatedAttributeName = updatedAttributeName;
	}
	public String getUpdatedAttributeValue() {
		return updatedAttributeValue;
	}
	public void setUpdatedAttributeValue(String updatedAttributeValue) {
		this.updatedAttributeValue = updatedAttributeValue;
	}
	public String getNcst() {
		return ncst;
	}
	public void setNcst(String ncst) {
		this.ncst = ncst;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SmartFleetRequest [msisdn=");
		builder.append(msisdn);
		builder.append(", laCode=");
		builder.append(laCode);
		builder.append(", contactGsm1=");
		builder.append(contactGsm1);
		builder.append(", contactGsm2=");
		builder.append(contactGsm2);
		builder.append(", contactGsm3=");
		builder.append(contactGsm3);
		builder.append(", user=");
		builder.append(user);
		builder.append(", channel=");
		builder.append(channel);
		builder.append(", cservicetype=");
		builder.append(cservicetype);
		builder.append(", updatedAttributeName=");
		builder.append(updatedAttributeName);
		builder.append(", updatedAttributeValue=");
		builder.append(updatedAttributeValue);
		builder.append("]");
		return builder.toString();
	}
}
