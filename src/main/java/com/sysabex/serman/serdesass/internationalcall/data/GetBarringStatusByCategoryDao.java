/*
 * Reads barring status by contract id and msisdn, returning a map.
 */
package com.sysabex.serman.serdesass.internationalcall.data;

import java.util.Map;

public interface GetBarringStatusByCategoryDao {
	Map execute(long contractId, long msisdn);
}
