// Stand-in for the CRM's output bean of the virtual MSISDN (group message cell) operations.
package com.sysabex.toska.model.core;

import java.io.Serializable;

public class OutputValuesFromGroupMessageCellOperations implements Serializable {
    private static final long serialVersionUID = 1L;
    private long statusCode;
    private String responseCode;
    private String responseDescription;
    private VirtualMsisdn virtualMsisdn;

    public long getStatusCode() { return statusCode; }
    public void setStatusCode(long statusCode) { this.statusCode = statusCode; }
    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }
    public String getResponseDescription() { return responseDescription; }
    public void setResponseDescription(String responseDescription) { this.responseDescription = responseDescription; }
    public VirtualMsisdn getVirtualMsisdn() { return virtualMsisdn; }
    public void setVirtualMsisdn(VirtualMsisdn virtualMsisdn) { this.virtualMsisdn = virtualMsisdn; }
}
