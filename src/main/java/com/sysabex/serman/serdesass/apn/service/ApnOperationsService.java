/*
 * Declares one APN operation entry point, chosen by an int code, that returns an OperationResult.
 */
package com.sysabex.serman.serdesass.apn.service;

import com.sysabex.serman.serdesass.data.model.Header;
import com.sysabex.serman.serdesass.data.model.OperationResult;

public interface ApnOperationsService {


    OperationResult apnOperations(Header header, String apnId, int apnOperation, int owner) throws Exception;
}
