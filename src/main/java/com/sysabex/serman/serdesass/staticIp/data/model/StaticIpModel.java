/*
 * Display model holding two separate groups of data: the start, end, ipNumber, label and value
 * strings, and the externalIdValue, catalogOfferId, status and endDate that the deactivation row
 * mapper fills. Status and end date each have a formatted getter for display and a raw getter.
 */
package com.sysabex.serman.serdesass.staticIp.data.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StaticIpModel {
	private String start;
	private String end;
	private String ipNumber;
	private String label;
	private String value;

	private String externalIdValue;
	private int catalogOfferId;
	private int deactivasyonStatusId;
	private Date endDate;

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getIpNumber() {
		return ipNumber;
	}

	public void setIpNumber(String ipNumber) {
		this.ipNumber = ipNumber;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getExternalIdValue() {
		return externalIdValue;
	}

	public void setExternalIdValue(String externalIdValue) {
		this.externalIdValue = externalIdValue;
	}

	public int getCatalogOfferId() {
		return catalogOfferId;
	}

	public void setCatalogOfferId(int catalogOfferId) {
		this.catalogOfferId = catalogOfferId;
	}

	/**
	 * Returns a fixed label, not the id: codes 0, 1, 2 and 4 each map to a label, and any other
	 * code, such as 3 or 5, gives an empty string.
	 */
	public String getDeactivasyonStatusId() {
		if(deactivasyonStatusId==0)
			return "Yeni";
		else if(deactivasyonStatusId==1)
			return "Aktif";
		else if(deactivasyonStatusId==2)
			return "Ask\u0131da";
		else if(deactivasyonStatusId==4)
			return "Beklemede";
		else
			return "";
	}

	public void setDeactivasyonStatusId(int deactivasyonStatusId) {
		this.deactivasyonStatusId = deactivasyonStatusId;
	}

	public int getDeactivasyonStatusIdInt() {
		return deactivasyonStatusId;
	}

	/**
	 * Formats as day.month.year, for example 05.03.2021; null if endDate is null.
	 */
	public String getEndDate() {
		return getDate(endDate);
	}
	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this model.
	 */
	public Date getEndDateFormat() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	private String getDate(Date date) {
		// A new formatter on each call means no SimpleDateFormat instance, which is not
		// thread-safe, is shared between calls.
		SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
		return date == null ? null : formatter.format(date);
	}
}
