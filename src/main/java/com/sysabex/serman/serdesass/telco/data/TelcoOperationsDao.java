package com.sysabex.serman.serdesass.telco.data;

import java.util.List;
import java.util.Map;

import org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail;

/**
 * Reads the virtual MSISDN lines of the CRM and the partners of the PRM, records technical
 * definitions of partners and the mails sent.
 */
public interface TelcoOperationsDao {

	/**
	 * The customer id selects the lines. Each map holds one row, keyed by column name.
	 */
	List<Map<String, Object>> getVirtualMsisdnList(long ncst);

	PartnerDetail[] getAllPartners();

	String insertPartnerTechnicalDefinition(long partnerId, String payLoadXml);

	void insertMail(String recipient, String content);
}
