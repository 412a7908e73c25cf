/*
 * Holds one company record of the type returned by MpsOperationsDao.getCompanyInfo. It covers ids
 * and status codes, the activation type in both String and int form, project cost fields,
 * administrator and contact details, three address lines, passChangeDate, tvMsisdn and
 * hasActiveLines. Two extra fields, result and errMsg, sit next to the data, so one object can
 * carry both company values and an outcome. Every field is a plain property with a getter and
 * setter and no validation. Int fields default to 0 and object fields to null until set.
 */
package com.sysabex.serman.serdesass.mps.data.model;

import java.util.Date;

public class CompanyInfo {
	/**
	 * companyID is a plain int. getCompanyInfo looks companies up by ncst, and updateCompany and
	 * activateCompany take compId and ncompid, so this class alone does not fix which of those
	 * values equals companyID.
	 */
	private int companyID;
	private String laCode;
	private String companyName;
	private String tboCode;
	private int cstatComp;
	private int userCount;
	/**
	 * companyActType is a String while cactType below is an int. The two are set independently,
	 * and nothing here keeps them consistent.
	 */
	private String companyActType;
	private int cprjCostStat;
	/**
	 * The field is tprjCostReason, while saveCompany, updateCompany and CreateCompanyEMRequest use
	 * prjCostReason, so name-based mapping between them will not match it.
	 */
	private String tprjCostReason;
	private int cactType;
	private String adminCode;
	private String adminFName;
	private String adminLName;
	private String adminEmail;
	private String adminTel;
	private String adminGsm;
	private String adminFax;
	private String contact1FName;
	private String contact1LName;
	private String contact2FName;
	private String contact2LName;
	private String contactEmail;
	/**
	 * saveCompany and updateCompany take a contactTel parameter, and this class has contactPhone
	 * instead, so no name-based copy links the two.
	 */
	private String contactPhone;
	private String contactGsm;
	private String contactFax;
	/**
	 * java.util.Date is mutable, and both the getter and the setter pass the same reference
	 * through. A caller changing the returned Date therefore also changes this object.
	 */
	private Date passChangeDate;
	private int blkStatus;
	/**
	 * Carries the same name as the tvMsisdn argument of activateCompany, deactivateCompany and
	 * deleteVirtualMsisdnFromQDB.
	 */
	private String tvMsisdn;
	private String tadrLine1;
	private String tadrLine2;
	private String tadrLine3;
	private int hasActiveLines;
	
	/**
	 * result and errMsg hold an outcome beside the company data rather than company data itself.
	 * result reads as 0 when it was never set.
	 */
	private int result;
	private String errMsg;
	
	public int getCompanyID() {
		return companyID;
	}
	public void setCompanyID(int companyID) {
		this.companyID = companyID;
	}
	public String getLaCode() {
		return laCode;
	}
	public void setLaCode(String laCode) {
		this.laCode = laCode;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getTboCode() {
		return tboCode;
	}
	public void setTboCode(String tboCode) {
		this.tboCode = tboCode;
	}
	public int getCstatComp() {
		return cstatComp;
	}
	public void setCstatComp(int cstatComp) {
		this.cstatComp = cstatComp;
	}
	public int getUserCount() {
		return userCount;
	}
	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}
	public String getCompanyActType() {
		return companyActType;
	}
	public void setCompanyActType(String companyActType) {
		this.companyActType = companyActType;
	}
	public int getCprjCostStat() {
		return cprjCostStat;
	}
	public void setCprjCostStat(int cprjCostStat) {
		this.cprjCostStat = cprjCostStat;
	}
	public String getTprjCostReason() {
		return tprjCostReason;
	}
	public void setTprjCostReason(String tprjCostReason) {
		this.tprjCostReason = tprjCostReason;
	}
	public int getCactType() {
		return cactType;
	}
	public void setCactType(int cactType) {
		this.cactType = cactType;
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
	public String getAdminEmail() {
		return adminEmail;
	}
	public void setAdminEmail(String adminEmail) {
		this.adminEmail = adminEmail;
	}
	public String getAdminTel() {
		return adminTel;
	}
	public void setAdminTel(String adminTel) {
		this.adminTel = adminTel;
	}
	public String getAdminGsm() {
		return adminGsm;
	}
	public void setAdminGsm(String adminGsm) {
		this.adminGsm = adminGsm;
	}
	public String getAdminFax() {
		return adminFax;
	}
	public void setAdminFax(String adminFax) {
		this.adminFax = adminFax;
	}
	public String getContact1FName() {
		return contact1FName;
	}
	/**
	 * The parameter differs from the field only in the case of one letter, so the unqualified
	 * assignment targets the field. Renaming the parameter to contact1FName would turn it into a
	 * self-assignment that leaves the field null. The same holds for the three contact setters
	 * below.
	 */
	public void setContact1FName(String contact1fName) {
		contact1FName = contact1fName;
	}
	public String getContact1LName() {
		return contact1LName;
	}
	public void setContact1LName(String contact1lName) {
		contact1LName = contact1lName;
	}
	public String getContact2FName() {
		return contact2FName;
	}
	public void setContact2FName(String contact2fName) {
		contact2FName = contact2fName;
	}
	public String getContact2LName() {
		return contact2LName;
	}
	public void setContact2LName(String contact2lName) {
		contact2LName = contact2lName;
	}
	public String getContactEmail() {
		return contactEmail;
	}
	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}
	public String getContactPhone() {
		return contactPhone;
	}
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public String getContactGsm() {
		return contactGsm;
	}
	public void setContactGsm(String contactGsm) {
		this.contactGsm = contactGsm;
	}
	public String getContactFax() {
		return contactFax;
	}
	public void setContactFax(String contactFax) {
		this.contactFax = contactFax;
	}
	public Date getPassChangeDate() {
		return passChangeDate;
	}
	public void setPassChangeDate(Date passChangeDate) {
		this.passChangeDate = passChangeDate;
	}
	public int getBlkStatus() {
		return blkStatus;
	}
	public void setBlkStatus(int blkStatus) {
		this.blkStatus = blkStatus;
	}
	public String getTvMsisdn() {
		return tvMsisdn;
	}
	public void setTvMsisdn(String tvMsisdn) {
		this.tvMsisdn = tvMsisdn;
	}
	public String getTadrLine1() {
		return tadrLine1;
	}
	public void setTadrLine1(String tadrLine1) {
		this.tadrLine1 = tadrLine1;
	}
	public String getTadrLine2() {
		return tadrLine2;
	}
	public void setTadrLine2(String tadrLine2) {
		this.tadrLine2 = tadrLine2;
	}
	public String getTadrLine3() {
		return tadrLine3;
	}
	public void setTadrLine3(String tadrLine3) {
		this.tadrLine3 = tadrLine3;
	}
	public int getHasActiveLines() {
		return hasActiveLines;
	}
	public void setHasActiveLines(int hasActiveLines) {
		this.hasActiveLines = hasActiveLines;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}



	/**
	 * Builds one line with every field in declaration order, including names, emails and phone
	 * numbers, so anything that logs a CompanyInfo records those details too. A null field prints
	 * as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CompanyInfo [companyID=");
		builder.append(companyID);
		builder.append(", laCode=");
		builder.append(laCode);
		builder.append(", companyName=");
		builder.append(companyName);
		builder.append(", tboCode=");
		builder.append(tboCode);
		builder.append(", cstatComp=");
		builder.append(cstatComp);
		builder.append(", userCount=");
		builder.append(userCount);
		builder.append(", companyActType=");
		builder.append(companyActType);
		builder.append(", cprjCostStat=");
		builder.append(cprjCostStat);
		builder.append(", tprjCostReason=");
		builder.append(tprjCostReason);
		builder.append(", cactType=");
		builder.append(cactType);
		builder.append(", adminCode=");
		builder.append(adminCode);
		builder.append(", adminFName=");
		builder.append(adminFName);
		builder.append(", adminLName=");
		builder.append(adminLName);
		builder.append(", adminEmail=");
		builder.append(adminEmail);
		builder.append(", adminTel=");
		builder.append(adminTel);
		builder.append(", adminGsm=");
		builder.append(adminGsm);
		builder.append(", adminFax=");
		builder.append(adminFax);
		builder.append(", contact1FName=");
		builder.append(contact1FName);
		builder.append(", contact1LName=");
		builder.append(contact1LName);
		builder.append(", contact2FName=");
		builder.append(contact2FName);
		builder.append(", contact2LName=");
		builder.append(contact2LName);
		builder.append(", contactEmail=");
		builder.append(contactEmail);
		builder.append(", contactPhone=");
		builder.append(contactPhone);
		builder.append(", contactGsm=");
		builder.append(contactGsm);
		builder.append(", contactFax=");
		builder.append(contactFax);
		builder.append(", passChangeDate=");
		builder.append(passChangeDate);
		builder.append(", blkStatus=");
		builder.append(blkStatus);
		builder.append(", tvMsisdn=");
		builder.append(tvMsisdn);
		builder.append(", tadrLine1=");
		builder.append(tadrLine1);
		builder.append(", tadrLine2=");
		builder.append(tadrLine2);
		builder.append(", tadrLine3=");
		builder.append(tadrLine3);
		builder.append(", hasActiveLines=");
		builder.append(hasActiveLines);
		builder.append(", result=");
		builder.append(result);
		builder.append(", errMsg=");
		builder.append(errMsg);
		builder.append("]");
		return builder.toString();
	}
}
