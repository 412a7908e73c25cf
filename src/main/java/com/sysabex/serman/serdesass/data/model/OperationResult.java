/*
 * Carries the outcome of a service operation as an integer code and a text. It can be built in one
 * call or filled through its setters, and callers read code 0 as success.
 */
package com.sysabex.serman.serdesass.data.model;

import java.io.Serializable;

/**
 * Outcome of a service operation: result code 0 for success, otherwise an error code with its
 * description.
 */
public class OperationResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int resultCode;
    private String resultDescription;

    /**
     * Leaves the code at 0 and the description null, so a bare instance already reads as a success
     * with no text.
     */
    public OperationResult() {
    }

    public OperationResult(int resultCode, String resultDescription) {
        this.resultCode = resultCode;
        this.resultDescription = resultDescription;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }
}
