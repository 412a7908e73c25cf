// Stand-in for the generated request header bean of the UDM web service.
package com.ralvetro.jaxwsclient.udmservice;

import javax.xml.datatype.XMLGregorianCalendar;

public class Header {
    private String application;
    private String transactionId;
    private XMLGregorianCalendar transactionDate;
    private String userId;
    private String operationName;

    public String getApplication() { return application; }
    public void setApplication(String application) { this.application = application; }
    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public XMLGregorianCalendar getTransactionDate() { return transactionDate; }
    public void setTransactionDate(XMLGregorianCalendar transactionDate) { this.transactionDate = transactionDate; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getOperationName() { return operationName; }
    public void setOperationName(String operationName) { this.operationName = operationName; }
}
