/*
 * Checks the issuing bank against the known banks before inserting the card, and answers every
 * case with a response header: "2" for an unknown bank, "1" for a card already registered, "0" for
 * success. Each header carries a technical description and a customer message. Because the bank
 * check comes first, an unknown bank never writes a row.
 */
package com.sysabex.serman.serdesass.mobileWallet.service.impl;

import com.ralvara.mfs.mno.AddBankCardRequest;
import com.ralvara.mfs.mno.WSResponseHeader;
import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletDao;
import com.sysabex.serman.serdesass.mobileWallet.service.BankCardOperationsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registers a bank card for the line's wallet on the wallet's financial services (MFS): the bank
 * must take part, and a card is registered once per line.
 */
@Service
public class BankCardOperationsServiceImpl implements BankCardOperationsService {

	@Autowired
	private MobileWalletDao mobileWalletDao;

	public WSResponseHeader addBankCard(AddBankCardRequest request) {
		if (!mobileWalletDao.isBankKnown(request.getData().getIssuerIca())) {
			return response("2", "Unknown issuer ICA " + request.getData().getIssuerIca(),
					"Seçilen banka Sysabex Cüzdan'a kart eklemeyi desteklememektedir.");
		}
		// insertBankCard returns 0 only when a conflicting row made the insert skip, so that count
		// means a duplicate registration.
		if (mobileWalletDao.insertBankCard(request) == 0) {
			return response("1", "Card already registered", "Bu kart hatta daha önce eklenmiştir.");
		}
		return response("0", "Success", "Banka kartınız Sysabex Cüzdan'a eklenmiştir.");
	}

	/**
	 * A fresh header is built for each answer; fields not set here keep their defaults.
	 */
	private WSResponseHeader response(String resultCode, String resultDescription, String displayMessage) {
		WSResponseHeader response = new WSResponseHeader();
		response.setResultCode(resultCode);
		response.setResultDescription(resultDescription);
		response.setDisplayMessage(displayMessage);
		return response;
	}
}
