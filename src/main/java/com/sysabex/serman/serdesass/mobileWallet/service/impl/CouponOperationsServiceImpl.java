/*
 * Logs who asked for a line's coupons, then passes the query straight to the wallet DAO. The DAO
 * filters by the start-date range and the status, and returns rows already mapped to coupon
 * objects. Date parsing and the "0" all-status rule are both carried out in the DAO's SQL.
 */
package com.sysabex.serman.serdesass.mobileWallet.service.impl;

import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletCouponDO;
import com.sysabex.serman.serdesass.mobileWallet.data.MobileWalletDao;
import com.sysabex.serman.serdesass.mobileWallet.service.CouponOperationsService;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CouponOperationsServiceImpl implements CouponOperationsService {

	private static final StandardLogger logger = StandardLoggerFactory.getLogger(CouponOperationsServiceImpl.class);

	@Autowired
	private MobileWalletDao mobileWalletDao;

	/**
	 * Dates dd/MM/yyyy; couponStatus "0" for every status.
	 */
	public List<MobileWalletCouponDO> getCoupons(String msisdn, String startDate, String endDate,
			String couponStatus, String username) throws Exception {
		// username is used only in this log line; it is not passed on to the DAO.
		logger.info("Kupon sorgusu: " + msisdn + " kullanıcı " + username);
		return mobileWalletDao.findCoupons(msisdn, startDate, endDate, couponStatus);
	}
}
