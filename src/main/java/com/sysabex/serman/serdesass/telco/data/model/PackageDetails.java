/*
 * Serializable bean that getCustomerPackage fills from each wholesale API package, holding its
 * code, its name and its effective date as validFrom. Fields start null, and setters store values
 * as given.
 */
package com.sysabex.serman.serdesass.telco.data.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A package of a virtual MSISDN as the telco page lists it.
 */
public class PackageDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	private String packageCode;
	private String packageName;
	private Date validFrom;

	public String getPackageCode() {
		return packageCode;
	}
	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public Date getValidFrom() {
		return validFrom;
	}
	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}
}
