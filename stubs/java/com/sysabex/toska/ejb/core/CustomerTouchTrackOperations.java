// Stand-in for the CRM's CustomerTouchTrackOperations EJB interface (contact history);
// standin.toska.CustomerTouchTrackOperationsBean implements it.
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.CttResult;

import java.rmi.RemoteException;

public interface CustomerTouchTrackOperations {
    /** Records one touch of a customer's line; the result carries the action id of the entry. */
    CttResult manageTouchTrack(String operationCode, String transactionDate, String userName, Long touchId,
            String msisdn, Long ncst, Integer callerType, Integer application, String module,
            String dealerCode, String subDealerCode, Long actionId, String srCode, String activityCode,
            String field15, String field16, String field17, String field18, String field19, String field20,
            String ipAddress, String field22, String field23, String field24, String field25,
            String optField1, String optField2) throws RemoteException, ToskaException;
}
