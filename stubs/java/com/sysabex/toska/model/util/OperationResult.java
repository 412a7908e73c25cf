// Stand-in for the CRM platform's operation result bean: 0 for success, otherwise an error code.
package com.sysabex.toska.model.util;

import java.io.Serializable;

public class OperationResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int resultCode;
    private String resultDescription;

    public OperationResult() {
    }

    public OperationResult(int resultCode, String resultDescription) {
        this.resultCode = resultCode;
        this.resultDescription = resultDescription;
    }

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getResultDescription() { return resultDescription; }
    public void setResultDescription(String resultDescription) { this.resultDescription = resultDescription; }
}
