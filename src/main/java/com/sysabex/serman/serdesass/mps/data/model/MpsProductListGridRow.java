/*
 * One grid row with the gsmNo, shortCode and productServiceType that GsmGridRow also has, plus
 * statu and customerType, all as Strings. It repeats those fields rather than extending
 * GsmGridRow, so a change to one class is not picked up by the other.
 */
package com.sysabex.serman.serdesass.mps.data.model;

import java.io.Serializable;

public class MpsProductListGridRow implements Serializable {
	
	private static final long serialVersionUID = -7350972304255239318L;
	private String gsmNo;
	private String shortCode;
	private String statu;
	private String customerType;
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
	public String getStatu() {
		return statu;
	}
	public void setStatu(String statu) {
		this.statu = statu;
	}
	public String getCustomerType() {
		return customerType;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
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
