/*
 * Mutable holder for one coupon row, filled field by field by the wallet DAO's coupon row mapper.
 * The dates arrive as text already formatted as dd/MM/yyyy, and the status field receives the
 * status description rather than its code.
 */
package com.sysabex.serman.serdesass.mobileWallet.data;

import java.math.BigDecimal;

/**
 * One wallet coupon of a line as the coupon query page lists it.
 */
public class MobileWalletCouponDO {

	/**
	 * A primitive long, so an unset id reads as 0.
	 */
	private long couponId;
	private String couponName;
	/**
	 * BigDecimal keeps the stored amount exactly; it is null when the mapper reads an SQL NULL.
	 */
	private BigDecimal amount;
	private String couponStatus;
	private String startDate;
	private String endDate;

	public long getCouponId() {
		return couponId;
	}

	public void setCouponId(long couponId) {
		this.couponId = couponId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getCouponStatus() {
		return couponStatus;
	}

	public void setCouponStatus(String couponStatus) {
		this.couponStatus = couponStatus;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
