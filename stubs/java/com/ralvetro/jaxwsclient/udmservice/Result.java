// Stand-in for the generated result bean of the UDM web service (0: done).
package com.ralvetro.jaxwsclient.udmservice;

public class Result {
    private long resultCode;
    private String resultDescription;

    public long getResultCode() { return resultCode; }
    public void setResultCode(long resultCode) { this.resultCode = resultCode; }
    public String getResultDescription() { return resultDescription; }
    public void setResultDescription(String resultDescription) { this.resultDescription = resultDescription; }
}
