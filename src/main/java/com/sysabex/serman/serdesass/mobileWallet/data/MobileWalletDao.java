package com.sysabex.serman.serdesass.mobileWallet.data;

import com.ralvara.mfs.mno.AddBankCardRequest;

import java.util.List;
import java.util.Map;

/**
 * The mobile wallet platform's records: the wallet of a line and its history, add-ons, the THS
 * blacklist, the banks and bank cards, the coupons.
 */
public interface MobileWalletDao {

	/** The line's wallet (serviceId, status, statusDesc, addonType, addonName, activationDate); null when there is none. */
	public Map findWallet(String msisdn);

	/**
	 * Each add-on is a map of code and name, in nsort order.
	 */
	public List findAddons();

	/** Opens an active wallet with the add-on; 0 when the add-on is unknown. */
	public int insertWallet(String msisdn, String addonType, String operation);

	/** Moves the line's wallet from one of fromStatuses to toStatus; 0 when it is in none of them. */
	public int updateWalletStatus(String msisdn, String fromStatuses, String toStatus, String operation);

	/**
	 * The history rows of one wallet service, oldest first. A serviceId of another line gives an
	 * empty list.
	 */
	public List findServiceHistory(String msisdn, long serviceId);

	/**
	 * True when the line is on the THS blacklist.
	 */
	public boolean isThsBlacklisted(String msisdn);

	/**
	 * True when the bank with that issuer ICA takes part.
	 */
	public boolean isBankKnown(Integer issuerIca);

	/** 0 when the card of that bank is already registered for the line. */
	public int insertBankCard(AddBankCardRequest request);

	/** Coupons given from startDate to endDate (dd/MM/yyyy) in the status; status "0" for all. */
	public List<MobileWalletCouponDO> findCoupons(String msisdn, String startDate, String endDate, String couponStatus);
}
