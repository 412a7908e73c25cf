// Stand-in for the CRM's result bean of a customer touch-track (contact history) entry.
package com.sysabex.toska.model.core;

import java.io.Serializable;

public class CttResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer resultCode;
    private String resultDesc;
    private Long actionId;

    public Integer getResultCode() { return resultCode; }
    public void setResultCode(Integer resultCode) { this.resultCode = resultCode; }
    public String getResultDesc() { return resultDesc; }
    public void setResultDesc(String resultDesc) { this.resultDesc = resultDesc; }
    public Long getActionId() { return actionId; }
    public void setActionId(Long actionId) { this.actionId = actionId; }
}
