/*
 * Remote view declaring the same two operations as GalataServiceLocal, both returning an
 * OperationResult and both allowed to throw any Exception.
 */
package com.sysabex.serman.serdesass.galata.service.ejb;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.galata.data.model.Header;

public interface GalataServiceRemote {

	OperationResult checkApn(Header header, String msisdn, String apnName) throws Exception;

	OperationResult sendSetting(Header header, String msisdn, String apnName) throws Exception;
}
