/*
 * Service contract for partner management. It covers authenticating against PRM and reading all
 * partners from PMS.
 */
package com.sysabex.serman.serdesass.telco.service;

import java.util.List;

import org.datacontract.schemas._2004._07.Bizitek_SOA_Security.AuthenticationInformation;
import org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail;

public interface PartnerManagerService {
	String insertPartnerTechnicalDefinition(long partnerId, String payLoadXml) throws Exception;
	AuthenticationInformation authenticatePrm() throws Exception;
	PartnerDetail[] readAllPartnersFromPMS() throws Exception;
	/**
	 * Takes a partner array that has already been read, such as the one readAllPartnersFromPMS
	 * returns, together with the statuses to select on.
	 */
	PartnerDetail[] getPartnersWithStatus(PartnerDetail[] allPartners, List<String> partnerStatusList) throws Exception;
}
