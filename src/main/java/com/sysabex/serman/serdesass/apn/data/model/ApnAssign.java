/*
 * Holds the state of one APN assignment form as plain fields with getters and setters. The fields
 * cover subscriber and contract identifiers, status and authorization flags, the filter choice,
 * and ApnParameters rows for the available, assigned and selected entries. No method computes
 * anything: each setter stores its argument and each getter returns it, so callers must keep
 * related fields consistent. Because the class is Serializable, every object it holds at run time
 * must also be serializable for an instance to be written out.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;
import java.util.List;

public class ApnAssign implements Serializable{

	/**
	 * Codes 1, 2 and 3 stand for the GSM, all and file filter kinds. filterType, the three boolean
	 * flags and the radio ints also express these kinds. Each setter below writes only its own
	 * field, so callers must keep these views in step themselves.
	 */
	private static int FILTER_TYPE_GSM = 1;
	private static int FILTER_TYPE_ALL = 2;
	private static int FILTER_TYPE_FILE = 3;
	
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4407366423429132123L;

	private int selectedNcst;
	private long subscriberNprd;
	private long contractId;
	/**
	 * These Boolean wrappers stay null until set, so unboxing one in a condition such as if
	 * (getIsSuspended()) throws NullPointerException. Boolean.TRUE.equals avoids this.
	 */
	private Boolean isSuspended;
	private Boolean isDeactivated;
	private Boolean isAuthorizedForGetAllAPNs;
	private Boolean isAuthorizedForSkipAPNRules;
	private int filterType;
	private boolean filterTypeGsm;
	private boolean filterTypeAll;
	private boolean filterTypeFile;
	private int filterTypeGsmRadio;
	private int filterTypeAllRadio;
	private int filterTypeFileRadio;
	private int filterTypeRadio;
	/**
	 * These Long wrappers can be null for "not entered", unlike the primitive ids above, which
	 * default to 0.
	 */
	private Long areaCode;
	private Long phoneNumber;
	private boolean exceededLimit;
	/**
	 * Selections from the GSM table are kept as an array, while the table rows are a List. The
	 * setter keeps the caller's array reference, so later changes to that array show through here.
	 */
	private ApnParameters[] selectedGsmList;
	private List<ApnParameters> gsmListData;
	private ApnParameters selectedApn;
	/**
	 * The lists and the selections are held by reference and not copied. Their implementations
	 * must be serializable for this class to serialize.
	 */
	private List<ApnParameters> apnListData;
	private List<ApnParameters> assignedApnListData;
	private ApnParameters selectedAssignedApn;
	private Boolean skipApnRule;


	public int getSelectedNcst() {
		return selectedNcst;
	}
	public void setSelectedNcst(int selectedNcst) {
		this.selectedNcst = selectedNcst;
	}
	public long getSubscriberNprd() {
		return subscriberNprd;
	}
	public void setSubscriberNprd(long subscriberNprd) {
		this.subscriberNprd = subscriberNprd;
	}
	public long getContractId() {
		return contractId;
	}
	public void setContractId(long contractId) {
		this.contractId = contractId;
	}
	
	public Boolean getIsAuthorizedForGetAllAPNs() {
		return isAuthorizedForGetAllAPNs;
	}
	
	public void setIsAuthorizedForGetAllAPNs(Boolean isAuthorizedForGetAllAPNs) {
		this.isAuthorizedForGetAllAPNs = isAuthorizedForGetAllAPNs;
	}
	public Boolean getIsSuspended() {
		return isSuspended;
	}
	public void setIsSuspended(Boolean isSuspended) {
		this.isSuspended = isSuspended;
	}
	public Boolean getIsDeactivated() {
		return isDeactivated;
	}
	public void setIsDeactivated(Boolean isDeactivated) {
		this.isDeactivated = isDeactivated;
	}
	public Long getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(Long areaCode) {
		this.areaCode = areaCode;
	}
	public Long getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(Long phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public Boolean getSkipApnRule() {
		return skipApnRule;
	}
	public void setSkipApnRule(Boolean skipApnRule) {
		this.skipApnRule = skipApnRule;
	}
	public int getFilterType() {
		return filterType ;
	}
	public void setFilterType(int filterType) {
		this.filterType = filterType;

	}
	
	public boolean isFilterTypeGsm() {
		return filterTypeGsm;
	}
	public void setFilterTypeGsm(boolean filterTypeGsm) {
		this.filterTypeGsm = filterTypeGsm;
	}
	public boolean isExceededLimit() {
		return exceededLimit;
	}
	public void setExceededLimit(boolean exceededLimit) {
		this.exceededLimit = exceededLimit;
	}
	public ApnParameters[] getSelectedGsmList() {
		return selectedGsmList;
	}
	public void setSelectedGsmList(ApnParameters[] selectedGsmList) {
		this.selectedGsmList = selectedGsmList;
	}
	public List<ApnParameters> getGsmListData() {
		return gsmListData;
	}
	public void setGsmListData(List<ApnParameters> gsmListData) {
		this.gsmListData = gsmListData;
	}
	public ApnParameters getSelectedApn() {
		return selectedApn;
	}
	public void setSelectedApn(ApnParameters selectedApn) {
		this.selectedApn = selectedApn;
	}
	public List<ApnParameters> getApnListData() {
		return apnListData;
	}
	public void setApnListData(List<ApnParameters> apnListData) {
		this.apnListData = apnListData;
	}
	public List<ApnParameters> getAssignedApnListData() {
		return assignedApnListData;
	}
	public void setAssignedApnListData(List<ApnParameters> assignedApnListData) {
		this.assignedApnListData = assignedApnListData;
	}
	public ApnParameters getSelectedAssignedApn() {
		return selectedAssignedApn;
	}
	public void setSelectedAssignedApn(ApnParameters selectedAssignedApn) {
		this.selectedAssignedApn = selectedAssignedApn;
	}
	public boolean isFilterTypeAll() {
		return filterTypeAll;
	}
	public void setFilterTypeAll(boolean filterTypeAll) {
		this.filterTypeAll = filterTypeAll;
	}
	public boolean isFilterTypeFile() {
		return filterTypeFile;
	}
	public void setFilterTypeFile(boolean filterTypeFile) {
		this.filterTypeFile = filterTypeFile;
	}
	public Boolean getIsAuthorizedForSkipAPNRules() {
		return isAuthorizedForSkipAPNRules;
	}
	public void setIsAuthorizedForSkipAPNRules(Boolean isAuthorizedForSkipAPNRules) {
		this.isAuthorizedForSkipAPNRules = isAuthorizedForSkipAPNRules;
	}
	public int getFilterTypeGsmRadio() {
		return filterTypeGsmRadio;
	}
	public void setFilterTypeGsmRadio(int filterTypeGsmRadio) {
		this.filterTypeGsmRadio = filterTypeGsmRadio;
	}
	public int getFilterTypeAllRadio() {
		return filterTypeAllRadio;
	}
	public void setFilterTypeAllRadio(int filterTypeAllRadio) {
		this.filterTypeAllRadio = filterTypeAllRadio;
	}
	public int getFilterTypeFileRadio() {
		return filterTypeFileRadio;
	}
	public void setFilterTypeFileRadio(int filterTypeFileRadio) {
		this.filterTypeFileRadio = filterTypeFileRadio;
	}
	public int getFilterTypeRadio() {
		return filterTypeRadio;
	}
	public void setFilterTypeRadio(int filterTypeRadio) {
		this.filterTypeRadio = filterTypeRadio;
	}

}
