// Stand-in for the generated bean of the SDP asynchronous data model: the order's result
// (status code "0": done).
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class TSOresult {
    private String statusCode;
    private String errorCode;
    private String errorDescription;

    public String getStatusCode() { return statusCode; }
    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorDescription() { return errorDescription; }
    public void setErrorDescription(String errorDescription) { this.errorDescription = errorDescription; }
}
