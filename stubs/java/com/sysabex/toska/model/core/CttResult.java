// Stand-in for the CRM's contact history (touch track) result bean.
package com.sysabex.toska.model.core;

import java.io.Serializable;

public class CttResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer resultCode;
    private String resultDesc;
    private Long actionId;

    public CttResult(Integer resultCode, String resultDesc, Long actionId) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.actionId = actionId;
    }

    public Integer getResultCode() { return resultCode; }
    public String getResultDesc() { return resultDesc; }
    public Long getActionId() { return actionId; }
}
