/*
 * Collects a company request: the identifiers msisdn, ncst and nprd, activation and cost settings,
 * an administrator, one contact with a contactTel, the calling user, an int channel and tboCode.
 * Its fields are a subset of the saveCompany parameters with msisdn and nprd added. laCode,
 * adminEmail, adminTel, adminFax, the second contact and the remaining contact details have no
 * field here, so a caller building a saveCompany call from this object must supply those values
 * from elsewhere. Setters do no validation, and unset ints stay 0.
 */
package com.sysabex.serman.serdesass.mps.data.model;

public class CreateCompanyEMRequest {
    private String msisdn;
    private int ncst;
    private int nprd;
    private int cactType;
    private int userCnt;
    private int cprjCostStat;
    private String prjCostReason;
    private String adminCode;
    private String adminFName;
    private String adminLName;
    private String adminGsm;
    private String contact1FName;
    private String contact1LName;
    private String contactTel;
    /**
     * An int channel, the type saveCompany and updateCompany expect.
     */
    private int channel;
    private String user;
    private String tboCode;
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public int getNcst() {
		return ncst;
	}
	public void setNcst(int ncst) {
		this.ncst = ncst;
	}
	public int getNprd() {
		return nprd;
	}
	public void setNprd(int nprd) {
		this.nprd = nprd;
	}
	public int getCactType() {
		return cactType;
	}
	public void setCactType(int cactType) {
		this.cactType = cactType;
	}
	public int getUserCnt() {
		return userCnt;
	}
	public void setUserCnt(int userCnt) {
		this.userCnt = userCnt;
	}
	public int getCprjCostStat() {
		return cprjCostStat;
	}
	public void setCprjCostStat(int cprjCostStat) {
		this.cprjCostStat = cprjCostStat;
	}
	public String getPrjCostReason() {
		return prjCostReason;
	}
	public void setPrjCostReason(String prjCostReason) {
		this.prjCostReason = prjCostReason;
	}
	public String getAdminCode() {
		return adminCode;
	}
	public void setAdminCode(String adminCode) {
		this.adminCode = adminCode;
	}
	public String getAdminFName() {
		return adminFName;
	}
	public void setAdminFName(String adminFName) {
		this.adminFName = adminFName;
	}
	public String getAdminLName() {
		return adminLName;
	}
	public void setAdminLName(String adminLName) {
		this.adminLName = adminLName;
	}
	public String getAdminGsm() {
		return adminGsm;
	}
	public void setAdminGsm(String adminGsm) {
		this.adminGsm = adminGsm;
	}
	public String getContact1FName() {
		return contact1FName;
	}
	/**
	 * The unqualified assignment works because the parameter's letter case differs from the
	 * field's. setContact1LName further down uses the same pattern.
	 */
	public void setContact1FName(String contact1fName) {
		contact1FName = contact1fName;
	}
	public String getContact1LName() {
		return contact1LName;
	}
	
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public void setContact1LName(String contact1lName) {
		contact1LName = contact1lName;
	}
	public String getContactTel() {
		return contactTel;
	}
	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getTboCode() {
		return tboCode;
	}
	public void setTboCode(String tboCode) {
		this.tboCode = tboCode;
	}
	/**
	 * Appends all seventeen fields in declaration order, including administrator and contact names
	 * and phone numbers, so logging this object records them.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CreateCompanyEMRequest [msisdn=");
		builder.append(msisdn);
		builder.append(", ncst=");
		builder.append(ncst);
		builder.append(", nprd=");
		builder.append(nprd);
		builder.append(", cactType=");
		builder.append(cactType);
		builder.append(", userCnt=");
		builder.append(userCnt);
		builder.append(", cprjCostStat=");
		builder.append(cprjCostStat);
		builder.append(", prjCostReason=");
		builder.append(prjCostReason);
		builder.append(", adminCode=");
		builder.append(adminCode);
		builder.append(", adminFName=");
		builder.append(adminFName);
		builder.append(", adminLName=");
		builder.append(adminLName);
		builder.append(", adminGsm=");
		builder.append(adminGsm);
		builder.append(", contact1FName=");
		builder.append(contact1FName);
		builder.append(", contact1LName=");
		builder.append(contact1LName);
		builder.append(", contactTel=");
		builder.append(contactTel);
		builder.append(", channel=");
		builder.append(channel);
		builder.append(", user=");
		builder.append(user);
		builder.append(", tboCode=");
		builder.append(tboCode);
		builder.append("]");
		return builder.toString();
	}
	
}
