// Stand-in for the MFS MNO web service client's (generated) request header.
package com.ralvara.mfs.mno;

public class WSRequestHeader {
    private String transactionId;
    private String application;
    private String userId;
    private String operationName;
    private String transactionDate;

    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public String getApplication() { return application; }
    public void setApplication(String application) { this.application = application; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getOperationName() { return operationName; }
    public void setOperationName(String operationName) { this.operationName = operationName; }
    public String getTransactionDate() { return transactionDate; }
    public void setTransactionDate(String transactionDate) { this.transactionDate = transactionDate; }
}
