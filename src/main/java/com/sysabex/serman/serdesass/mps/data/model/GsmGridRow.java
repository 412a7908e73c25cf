/*
 * One grid row holding a gsmNo with its shortCode and productServiceType, all plain Strings, and
 * Serializable.
 */
package com.sysabex.serman.serdesass.mps.data.model;

import java.io.Serializable;

public class GsmGridRow implements Serializable {

	/**
	 * Shares its numeric value with MpsProductListGridRow. Java checks the id per class, so the
	 * two do not clash, but changing it makes earlier serialized GsmGridRow data unreadable.
	 */
	private static final long serialVersionUID = -7350972304255239318L;
	private String gsmNo;
	private String shortCode;
	private String productServiceType;
	
	public String getGsmNo() {
		return gsmNo;
	}
	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}
	public String getShortCode() {
		return shortCode;
	}
	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getProductServiceType() {
		return productServiceType;
	}
	public void setProductServiceType(String productServiceType) {
		this.productServiceType = productServiceType;
	}
	
}
