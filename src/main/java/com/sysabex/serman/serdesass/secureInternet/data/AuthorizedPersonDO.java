/*
 * Serializable holder for one authorized person's name, value, ncst and authType, set and read
 * through plain accessors with no checks. The strings stay null and the numbers stay 0 until they
 * are set.
 */
package com.sysabex.serman.serdesass.secureInternet.data;

import java.io.Serializable;

/**
 * One authorized person of a company as the authorized person list shows it.
 */
public class AuthorizedPersonDO implements Serializable{

	/**
	 * A fixed serial version lets serialized copies be read back while the set of fields stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String name;

	private String value;

	private long ncst;

	private int authType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public long getNcst() {
		return ncst;
	}

	public void setNcst(long ncst) {
		this.ncst = ncst;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}
}
