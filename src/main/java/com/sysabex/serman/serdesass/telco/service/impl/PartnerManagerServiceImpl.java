package com.sysabex.serman.serdesass.telco.service.impl;

import com.sysabex.serman.serdesass.telco.data.TelcoOperationsDao;
import com.sysabex.serman.serdesass.telco.service.PartnerManagerService;
import com.sysabex.serman.serdesass.telco.service.ejb.PartnerManagerServiceLocal;
import com.sysabex.serman.serdesass.telco.service.ejb.PartnerManagerServiceRemote;

import java.util.ArrayList;
import java.util.List;

import org.datacontract.schemas._2004._07.Bizitek_SOA_Security.AuthenticationInformation;
import org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Partners of the PRM partner service; also serves the PartnerManager EJB views.
 */
@Service
public class PartnerManagerServiceImpl implements PartnerManagerService, PartnerManagerServiceLocal, PartnerManagerServiceRemote {

	@Autowired
	private TelcoOperationsDao telcoOperationsDao;

	/**
	 * The id of the stored definition; an unknown partner raises an exception.
	 */
	public String insertPartnerTechnicalDefinition(long partnerId, String payLoadXml) throws Exception {
		return telcoOperationsDao.insertPartnerTechnicalDefinition(partnerId, payLoadXml);
	}

	/**
	 * The PRM sign-in has no client in the tree and nothing reads its ticket.
	 */
	public AuthenticationInformation authenticatePrm() throws Exception {
		return new AuthenticationInformation();
	}

	public PartnerDetail[] readAllPartnersFromPMS() throws Exception {
		return telcoOperationsDao.getAllPartners();
	}

	/**
	 * Partners keep the order of allPartners. A partner whose status is not in the list is
	 * dropped, and an empty list yields an empty array.
	 */
	public PartnerDetail[] getPartnersWithStatus(PartnerDetail[] allPartners, List<String> partnerStatusList) throws Exception {
		List<PartnerDetail> partners = new ArrayList<PartnerDetail>();
		for (PartnerDetail partner : allPartners)
			if (partnerStatusList.contains(partner.getPartnerStatus()))
				partners.add(partner);
		return partners.toArray(new PartnerDetail[partners.size()]);
	}
}
