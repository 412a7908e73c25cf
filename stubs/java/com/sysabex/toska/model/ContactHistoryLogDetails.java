// Stand-in for the CRM's contact history detail model bean (one changed value of an entry).
package com.sysabex.toska.model;

import java.io.Serializable;

public class ContactHistoryLogDetails implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer opDtlId;
    private String oldValue;
    private String newValue;

    public Integer getOpDtlId() { return opDtlId; }
    public void setOpDtlId(Integer opDtlId) { this.opDtlId = opDtlId; }
    public String getOldValue() { return oldValue; }
    public void setOldValue(String oldValue) { this.oldValue = oldValue; }
    public String getNewValue() { return newValue; }
    public void setNewValue(String newValue) { this.newValue = newValue; }
}
