package com.sysabex.serman.serdesass.mobileWallet.service;

import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletCouponDO;

import java.util.List;

public interface CouponOperationsService {

	/**
	 * Every filter is passed as a string, including the dates and the user name.
	 */
	public List<MobileWalletCouponDO> getCoupons(String msisdn, String startDate,
			String endDate, String couponStatus, String username) throws Exception;

}
