// Stand-in for the MFS MNO web service client's (generated) response header: result code "0" is success.
package com.ralvara.mfs.mno;

public class WSResponseHeader {
    private String resultCode;
    private String resultDescription;
    private String displayMessage;

    public WSResponseHeader() {
    }

    public String getResultCode() { return resultCode; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public String getResultDescription() { return resultDescription; }
    public void setResultDescription(String resultDescription) { this.resultDescription = resultDescription; }
    public String getDisplayMessage() { return displayMessage; }
    public void setDisplayMessage(String displayMessage) { this.displayMessage = displayMessage; }
}
