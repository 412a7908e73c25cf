/*
 * Declares the local view of four partner operations: storing a payload XML for a numeric partner
 * ID and getting a string back, getting authentication information, reading every partner detail
 * into an array, and producing a partner detail array from a given one plus a list of status
 * strings.
 */
package com.sysabex.serman.serdesass.telco.service.ejb;

public interface PartnerManagerServiceLocal
{
    public java.lang.String insertPartnerTechnicalDefinition(long partnerID, java.lang.String payLoadXml) throws Exception;

    public org.datacontract.schemas._2004._07.Bizitek_SOA_Security.AuthenticationInformation authenticatePrm() throws Exception;

    public org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail[] readAllPartnersFromPMS() throws Exception;

    public org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail[] getPartnersWithStatus(
            org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail[] partnerDetailArray,
            java.util.List<String> status) throws Exception;
}
