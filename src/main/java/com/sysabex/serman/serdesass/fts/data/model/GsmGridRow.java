/*
 * Serializable row bean for the product list grid, holding a line number, a product type
 * description and three messaging number slots. FtsProductListJSONController builds one row per
 * listed product, sorts the rows by property name and encodes them to JSON.
 */
package com.sysabex.serman.serdesass.fts.data.model;

import java.io.Serializable;

public class GsmGridRow implements Serializable {

	private static final long serialVersionUID = -7350972304255239318L;
	private String gsmNo;
	private String productType;
	/**
	 * The list controller sets all three messaging slots to empty strings, never null, so the grid
	 * gets blank cells.
	 */
	private String messagingGsm1;
	private String messagingGsm2;
	private String messagingGsm3;

	public String getGsmNo() {
		return gsmNo;
	}

	public void setGsmNo(String gsmNo) {
		this.gsmNo = gsmNo;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getMessagingGsm1() {
		return messagingGsm1;
	}

	public void setMessagingGsm1(String messagingGsm1) {
		this.messagingGsm1 = messagingGsm1;
	}

	public String getMessagingGsm2() {
		return messagingGsm2;
	}

	public void setMessagingGsm2(String messagingGsm2) {
		this.messagingGsm2 = messagingGsm2;
	}

	public String getMessagingGsm3() {
		return messagingGsm3;
	}

	public void setMessagingGsm3(String messagingGsm3) {
		this.messagingGsm3 = messagingGsm3;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
