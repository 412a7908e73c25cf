package com.sysabex.serman.serdesass.mps.data.model;

/**
 * Answer of an Ekip Mobil subscription call: the procedure's RESULT (0 success, below 0 an error,
 * or the code asked for) and its message.
 */
public class MPSOperationsResponse {
	/**
	 * A primitive int, so an unset code reads as 0, the success value.
	 */
	private int resultCode;
	private String resultDesc;

	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultDesc() {
		return resultDesc;
	}
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
}
