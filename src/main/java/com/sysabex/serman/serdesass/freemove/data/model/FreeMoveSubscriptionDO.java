/*
 * Carries one subscription's global id, validity dates and status, on top of whatever
 * OperationResult records about the call. It can also render the dates as day/month/year text. It
 * is Serializable, with a fixed version id.
 */
package com.sysabex.serman.serdesass.freemove.data.model;

import com.sysabex.serman.serdesass.data.model.OperationResult;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FreeMoveSubscriptionDO extends OperationResult implements Serializable {
    /**
     * Fixed so that serialized copies stay readable while the class shape is unchanged; changing
     * the fields may require changing this value.
     */
    private static final long serialVersionUID = -8450839854877398761L;
    private int status;
    private String globalID;
    private Date validFrom;
    private Date validTo;

    public FreeMoveSubscriptionDO() {
        super();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGlobalID() {
        return globalID;
    }

    public void setGlobalID(String globalID) {
        this.globalID = globalID;
    }

    public java.util.Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public java.util.Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }
    
    /**
     * Builds a new SimpleDateFormat on every call, so no formatter is shared between threads. The
     * pattern gives a zero-padded two-digit day and month and a four-digit year in the default
     * time zone. A null validFrom makes format throw.
     */
    public String getValidFromAsString() {
    	
    	SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
    	
    	return  dateFormatter.format(this.getValidFrom());
    }
    
    /**
     * Same formatting as getValidFromAsString; it throws if validTo is null.
     */
    public String getValidToAsString() {
    	
    	SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
    	
    	return  dateFormatter.format(this.getValidTo());
    }

}
