package com.sysabex.serman.serdesass.internationalcall.data;

import java.util.List;

/**
 * International call barrings of the contracts in the billing system.
 */
public interface InternationalCallBarringDao {

	/**
	 * Barring types of the international call category.
	 */
	List<Integer> getInternationalBarringTypes();

	/**
	 * Puts the barring on the contract (barred) or takes it off.
	 */
	void updateBarring(long contractId, int barringType, boolean barred);
}
