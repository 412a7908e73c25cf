package com.sysabex.serman.serdesass.mps.data.model;

/**
 * Answer of the company subscription creation: result code (0 success) and message, and the id of
 * the company created.
 */
public class CreateCompanyEMResponse extends MPSOperationsResponse {
	/**
	 * Stays 0 when the procedure returns no company id.
	 */
	private int ncompid;

	public int getNcompid() {
		return ncompid;
	}
	public void setNcompid(int ncompid) {
		this.ncompid = ncompid;
	}
}
