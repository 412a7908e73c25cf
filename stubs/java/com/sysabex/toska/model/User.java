// Stand-in for the CRM's logged-in user bean (session attribute "tea.user").
package com.sysabex.toska.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    private String uid;
    private String tamCode;
    private String touchId;
    private String callerType;
    private String tboDealerId;
    private String bscsUid;
    private int channel;
    private String contactMode;
    private String enabledContactMode;
    private String contactMethod;
    private CostCenter costCenter = new CostCenter();
    private TerminalInfo terminalInfo = new TerminalInfo();
    private List principals = new ArrayList();
    private String appName;
    private String subdealerCode;

    public User() {
    }

    public User(String uid, int channel) {
        this.uid = uid;
        this.channel = channel;
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getTamCode() { return tamCode; }
    public void setTamCode(String tamCode) { this.tamCode = tamCode; }
    public String getTouchId() { return touchId; }
    public void setTouchId(String touchId) { this.touchId = touchId; }
    public String getCallerType() { return callerType; }
    public void setCallerType(String callerType) { this.callerType = callerType; }
    public String getTboDealerId() { return tboDealerId; }
    public void setTboDealerId(String tboDealerId) { this.tboDealerId = tboDealerId; }
    public String getBscsUid() { return bscsUid; }
    public void setBscsUid(String bscsUid) { this.bscsUid = bscsUid; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public CostCenter getCostCenter() { return costCenter; }
    public void setCostCenter(CostCenter costCenter) { this.costCenter = costCenter; }
    public TerminalInfo getTerminalInfo() { return terminalInfo; }
    public void setTerminalInfo(TerminalInfo terminalInfo) { this.terminalInfo = terminalInfo; }
    public List getPrincipals() { return principals; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getSubdealerCode() { return subdealerCode; }
    public void setSubdealerCode(String subdealerCode) { this.subdealerCode = subdealerCode; }
    public String getContactMode() { return contactMode; }
    public void setContactMode(String contactMode) { this.contactMode = contactMode; }
    public String getEnabledContactMode() { return enabledContactMode; }
    public void setEnabledContactMode(String enabledContactMode) { this.enabledContactMode = enabledContactMode; }
    public String getContactMethod() { return contactMethod; }
    public void setContactMethod(String contactMethod) { this.contactMethod = contactMethod; }
}
