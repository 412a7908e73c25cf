/*
 * Holds one gsmNo and shortCode together with a String isProperForList, a causeOfImproperity text
 * and a boolean checked. isProperForList is a String rather than a boolean, so whatever fills and
 * reads it must agree on its text values. checked starts false until set.
 */
package com.sysabex.serman.serdesass.mps.data.model;

import java.io.Serializable;

/* 
 * This class is used to keep all related data about Excel list
 */
public class ProductForExcelList implements Serializable {
    
	/**
	 * Unlike the two grid row classes, this one uses 1L. Changing it breaks reading earlier
	 * serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private String gsmNo;
    private String shortCode;
    private String isProperForList;
    private String causeOfImproperity;
    private boolean checked;

    public String getGsmNo() {
        return gsmNo;
    }

    public void setGsmNo(String gsmNo) {
        this.gsmNo = gsmNo;
    }

    public String getCauseOfImproperity() {
        return causeOfImproperity;
    }

    public void setCauseOfImproperity(String causeOfImproperity) {
        this.causeOfImproperity = causeOfImproperity;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setshortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getIsProperForList() {
        return isProperForList;
    }

    public void setIsProperForList(String isProperForList) {
        this.isProperForList = isProperForList;
    }
}
