// Stand-in for the PRM partner service's data contract of one partner.
package org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService;

import java.io.Serializable;

public class PartnerDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String PRMID;
    private String companyName;
    private String partnerStatus;

    public String getPRMID() { return PRMID; }
    public void setPRMID(String PRMID) { this.PRMID = PRMID; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getPartnerStatus() { return partnerStatus; }
    public void setPartnerStatus(String partnerStatus) { this.partnerStatus = partnerStatus; }
}
