// Stand-in for the CRM's static IP operation result bean (result code 1 = success).
package com.sysabex.toska.model.usl;

import java.io.Serializable;

public class StaticIPOperationResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int resultCode;
    private String resultMessage;
    private String staticIp;
    private String[] blockArr;
    private String[] ipArr;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getResultMessage() { return resultMessage; }
    public void setResultMessage(String resultMessage) { this.resultMessage = resultMessage; }
    public String getStaticIp() { return staticIp; }
    public void setStaticIp(String staticIp) { this.staticIp = staticIp; }
    public String[] getBlockArr() { return blockArr; }
    public void setBlockArr(String[] blockArr) { this.blockArr = blockArr; }
    public String[] getIpArr() { return ipArr; }
    public void setIpArr(String[] ipArr) { this.ipArr = ipArr; }
}
