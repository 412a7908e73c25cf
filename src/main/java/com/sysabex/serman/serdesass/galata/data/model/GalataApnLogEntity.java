/*
 * Plain mutable holder for one APN operation log entry, which the log-saving procedure call reads
 * field by field. Every field is a nullable wrapper or a Date, so unset values reach the database
 * as nulls.
 */
package com.sysabex.serman.serdesass.galata.data.model;

import java.util.Date;

public class GalataApnLogEntity {

	/**
	 * Not read by the save call, which sends logId instead.
	 */
	private Integer id;
	private Integer logId;
	private Integer oprResult;
	private String oprResultDesc;
	private String oprExceptionDesc;
	/**
	 * Start and end times of the operation; both are bound as TIMESTAMP values.
	 */
	private Date oprStartDate;
	private Date oprEndDate;
		
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getLogId() {
		return this.logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}
	
	public Integer getOprResult() {
		return oprResult;
	}

	public void setOprResult(Integer oprResult) {
		this.oprResult = oprResult;
	}

	public String getOprResultDesc() {
		return oprResultDesc;
	}

	public void setOprResultDesc(String oprResultDesc) {
		this.oprResultDesc = oprResultDesc;
	}

	public String getOprExceptionDesc() {
		return oprExceptionDesc;
	}

	public void setOprExceptionDesc(String oprExceptionDesc) {
		this.oprExceptionDesc = oprExceptionDesc;
	}

	public Date getOprStartDate() {
		return oprStartDate;
	}

	public void setOprStartDate(Date oprStartDate) {
		this.oprStartDate = oprStartDate;
	}

	public Date getOprEndDate() {
		return oprEndDate;
	}

	public void setOprEndDate(Date oprEndDate) {
		this.oprEndDate = oprEndDate;
	}
}
