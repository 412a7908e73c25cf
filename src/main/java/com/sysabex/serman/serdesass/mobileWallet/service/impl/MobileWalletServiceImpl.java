/*
 * Serves wallet requests by reading the line's current wallet and moving it between statuses
 * through the wallet DAO, turning update counts into booleans. Blacklist checks, add-ons, history,
 * parameters and TAM documents are passed to their DAOs or helpers. Activation reuses the
 * eligibility check, so both follow one rule. Each status change only works from the statuses it
 * names: A to L, L to A, A/L/C to D, and A/L to C.
 */
package com.sysabex.serman.serdesass.mobileWallet.service.impl;

import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletDao;
import com.sysabex.serman.serdesass.mobileWallet.data.TamDocumentDao;
import com.sysabex.serman.serdesass.mobileWallet.service.MobileWalletService;
import com.sysabex.toska.ejb.BlacklistOperations;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.document.hobim.TAMDocument;
import com.sysabex.toska.util.CommonCodeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The line's wallet on the wallet platform: statuses A (active), L (lost/stolen), C (cancelled),
 * D (deleted). A line may open a wallet while it has none that is active or lost.
 */
@Service
public class MobileWalletServiceImpl implements MobileWalletService {

	@Autowired
	private MobileWalletDao mobileWalletDao;

	@Autowired
	private TamDocumentDao tamDocumentDao;

	@Autowired
	private BlacklistOperations blacklistOperations;

	/** The wallet's fields, and mwStatus: true while the wallet is active. */
	public Map queryMobileWalletStatus(String msisdn) throws Exception {
		Map status = mobileWalletDao.findWallet(msisdn);
		if (status == null)
			status = new HashMap();
		// mwStatus is added even when there is no wallet; then the empty map gives a null status,
		// and the value is false.
		status.put("mwStatus", "A".equals(status.get("status")));
		return status;
	}

	/** eligible and its message. */
	public Map queryMobileWalletEligibility(String msisdn) throws Exception {
		Map wallet = mobileWalletDao.findWallet(msisdn);
		// "AL".contains(status) is true only for A or L. Example: a wallet in C leaves the line
		// eligible, while one in L does not.
		boolean eligible = wallet == null || !"AL".contains((String) wallet.get("status"));
		Map eligibility = new HashMap();
		eligibility.put("eligible", eligible);
		// The statusDesc lookup is only reached when a wallet exists, because eligible is always
		// true when wallet is null.
		eligibility.put("message", eligible ? "Hat Sysabex Cüzdan için uygundur."
				: "Hatta " + wallet.get("statusDesc") + " durumda bir Sysabex Cüzdan bulunmaktadır.");
		return eligibility;
	}

	public List queryAddons() throws Exception {
		return mobileWalletDao.findAddons();
	}

	public boolean queryBlacklistStatus(Customer customer, User user) throws Exception {
		// Any nonzero answer from checkBlacklist counts as blacklisted.
		return blacklistOperations.checkBlacklist(customer, user.getChannel()) != 0;
	}

	public boolean queryTHSBlacklistStatus(String msisdn) throws Exception {
		return mobileWalletDao.isThsBlacklisted(msisdn);
	}

	/** result and message: the eligibility's message when the line may not open a wallet. */
	public Map activateMobileWallet(String msisdn, String code) throws Exception {
		Map result = queryMobileWalletEligibility(msisdn);
		// remove takes "eligible" out of the map, so the caller gets only result and message.
		if ((Boolean) result.remove("eligible")) {
			// An unknown add-on code makes the insert write nothing, which gives result false and
			// names the code in the message.
			boolean activated = mobileWalletDao.insertWallet(msisdn, code, "Aktivasyon") > 0;
			result.put("result", activated);
			result.put("message", activated ? "Sysabex Cüzdan aktive edildi." : "Tanımsız ek paket: " + code);
		} else {
			// For an ineligible line, the message from the eligibility check stays in the map.
			result.put("result", false);
		}
		return result;
	}

	public boolean lostStolenMobileWallet(String msisdn) throws Exception {
		return mobileWalletDao.updateWalletStatus(msisdn, "A", "L", "Kayıp/çalıntı bildirimi") > 0;
	}

	public boolean lostStolenFoundMobileWallet(String msisdn) throws Exception {
		return mobileWalletDao.updateWalletStatus(msisdn, "L", "A", "Kart geri alındı") > 0;
	}

	public boolean deleteMobileWallet(String msisdn) throws Exception {
		// Deletion is allowed from A, L or C; wallets already in D are never the current wallet.
		return mobileWalletDao.updateWalletStatus(msisdn, "ALC", "D", "Kalıcı silme") > 0;
	}

	public boolean cancelMobileWallet(String msisdn) throws Exception {
		return mobileWalletDao.updateWalletStatus(msisdn, "AL", "C", "İptal") > 0;
	}

	public List queryMobileWalletServiceDetail(String msisdn, String serviceId) throws Exception {
		// A non-numeric serviceId throws NumberFormatException before the query runs.
		return mobileWalletDao.findServiceHistory(msisdn, Long.parseLong(serviceId));
	}

	public String getParametricValue(int paramId) throws Exception {
		return CommonCodeManager.getParameterValue(paramId);
	}

	public int insertNFCDocument(Product product, Customer customer, TAMDocument tamDoc) throws Exception {
		// The product and customer ids fill nprd and ncst; the returned value is the new
		// document's id.
		return tamDocumentDao.insertDocument(product.getId(), customer.getId(), tamDoc.getOperationCode(),
				tamDoc.getCreateUser().getUid(), tamDoc.getResponsibleDealerType());
	}
}
