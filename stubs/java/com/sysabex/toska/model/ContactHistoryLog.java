// Stand-in for the CRM's contact history entry model bean.
package com.sysabex.toska.model;

import java.io.Serializable;
import java.util.Vector;

public class ContactHistoryLog implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer opType;
    private Integer opId;
    private Integer opCondType;
    private String opCond;
    private String appName;
    private String appUser;
    private User user;
    private Vector contactHistoryLogDetails;
    private String description;

    public Integer getOpType() { return opType; }
    public void setOpType(Integer opType) { this.opType = opType; }
    public Integer getOpId() { return opId; }
    public void setOpId(Integer opId) { this.opId = opId; }
    public Integer getOpCondType() { return opCondType; }
    public void setOpCondType(Integer opCondType) { this.opCondType = opCondType; }
    public String getOpCond() { return opCond; }
    public void setOpCond(String opCond) { this.opCond = opCond; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAppUser() { return appUser; }
    public void setAppUser(String appUser) { this.appUser = appUser; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
    public Vector getContactHistoryLogDetails() { return contactHistoryLogDetails; }
    public void setContactHistoryLogDetails(Vector contactHistoryLogDetails) { this.contactHistoryLogDetails = contactHistoryLogDetails; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
