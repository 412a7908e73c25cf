// Stand-in for the result bean of the CRM's customer touch track (contact history) EJB.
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
