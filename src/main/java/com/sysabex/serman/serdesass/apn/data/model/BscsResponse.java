/*
 * Carries one result record: ncst, vMsisdn and apn as text, an error code with its description,
 * and a newRecord flag. Every method only reads or writes one field.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;

public class BscsResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * ncst is text here, while ApnParameters keeps it as an int, so moving it across needs
     * parsing, which throws NumberFormatException on non-numeric text.
     */
    private String ncst;
    private String vMsisdn;
    private String apn;
    /**
     * errorCode defaults to 0 and newRecord to false, so a fresh instance looks the same as one
     * explicitly set to those values.
     */
    private int errorCode;
    private String errorDesc;
    private boolean newRecord;

    public String getNcst() {
        return ncst;
    }
    public void setNcst(String ncst) {
        this.ncst = ncst;
    }
    public String getvMsisdn() {
        return vMsisdn;
    }
    public void setvMsisdn(String vMsisdn) {
        this.vMsisdn = vMsisdn;
    }
    public String getApn() {
        return apn;
    }
    public void setApn(String apn) {
        this.apn = apn;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorDesc() {
        return errorDesc;
    }
    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }
    public boolean isNewRecord() {
        return newRecord;
    }

}
