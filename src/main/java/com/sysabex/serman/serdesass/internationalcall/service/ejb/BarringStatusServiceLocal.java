/*
 * Local EJB view exposing only the barring-by-category lookup as integer codes.
 */
package com.sysabex.serman.serdesass.internationalcall.service.ejb;

import java.util.List;

public interface BarringStatusServiceLocal {
	
	List<Integer> getBarringStatusByCategory(long contractId, String msisdn) throws Exception;

}
