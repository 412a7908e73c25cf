/*
 * Remote EJB view of the same single barring-by-category lookup method.
 */
package com.sysabex.serman.serdesass.internationalcall.service.ejb;

import java.util.List;

public interface BarringStatusServiceRemote {
	
	List<Integer> getBarringStatusByCategory(long contractId, String msisdn) throws Exception;

}
