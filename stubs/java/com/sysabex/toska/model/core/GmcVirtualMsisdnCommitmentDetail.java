// Stand-in for the CRM's bean of one commitment of a virtual MSISDN (group message cell).
package com.sysabex.toska.model.core;

import java.io.Serializable;
import java.util.Date;

public class GmcVirtualMsisdnCommitmentDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String commitmentCode;
    private String commitmentName;
    private Date validFrom;
    private Date validTo;

    public String getCommitmentCode() { return commitmentCode; }
    public void setCommitmentCode(String commitmentCode) { this.commitmentCode = commitmentCode; }
    public String getCommitmentName() { return commitmentName; }
    public void setCommitmentName(String commitmentName) { this.commitmentName = commitmentName; }
    public Date getValidFrom() { return validFrom; }
    public void setValidFrom(Date validFrom) { this.validFrom = validFrom; }
    public Date getValidTo() { return validTo; }
    public void setValidTo(Date validTo) { this.validTo = validTo; }
}
