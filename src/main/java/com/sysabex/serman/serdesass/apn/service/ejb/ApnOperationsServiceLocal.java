package com.sysabex.serman.serdesass.apn.service.ejb;

import com.sysabex.serman.serdesass.data.model.Header;
import com.sysabex.serman.serdesass.data.model.OperationResult;

/**
 * Local view of the paged APN operation. Keep its signature the same as
 * ApnOperationsServiceRemote.
 */
public interface ApnOperationsServiceLocal{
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
