package com.sysabex.serman.serdesass.mobileWallet.service;

import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletCouponDO;

import java.util.List;

public interface CouponOperationsService {

	/**
	 * Every filter is passed as a string, including pin and lang.
	 */
	public List<MobileWalletCouponDO> getCoupons(String msisdn, String idNumber,
			String couponStatus, String pin, String lang) throws Exception;

}
