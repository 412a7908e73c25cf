/*
 * One history entry of the type returned by MpsOperationsDao.getHistory, with process,
 * processtype, processdate and processuser all kept as Strings. processdate is text, so any date
 * formatting or parsing happens outside this class.
 */
package com.sysabex.serman.serdesass.mps.data.model;

public class HistoryInfo {
	private String process;
	private String processtype;
	private String processdate;
	private String processuser;

	public String getProcess() {
		return process;
	}
	public void setProcess(String process) {
		this.process = process;
	}
	public void setProcesstype(String processtype) {
		this.processtype = processtype;
	}
	public String getProcesstype() {
		return processtype;
	}
	public String getProcessdate() {
		return processdate;
	}
	public void setProcessdate(String processdate) {
		this.processdate = processdate;
	}
	public String getProcessuser() {
		return processuser;
	}
	public void setProcessuser(String processuser) {
		this.processuser = processuser;
	}
}
