package com.sysabex.serman.serdesass.apn.service.ejb;

import com.sysabex.serman.serdesass.data.model.Header;
import com.sysabex.serman.serdesass.data.model.OperationResult;

/**
 * Remote view of the paged APN operation. Keep its signature the same as
 * ApnOperationsServiceLocal.
 */
public interface ApnOperationsServiceRemote{
	/**
	 * Operate paged APN operation from USM 
	 * @param header
	 * @param msisdn
	 * @param pageSize
	 * @param index
	 * @return
	 * @throws Exception
	 */
	public OperationResult apnOperations(Header header, String msisdn, int pageSize, int index) throws Exception;
}
