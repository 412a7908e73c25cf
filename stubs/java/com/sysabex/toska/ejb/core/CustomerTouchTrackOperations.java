// Stand-in for the CRM's contact history (touch track) EJB interface;
// standin.toska.CustomerTouchTrackOperationsBean implements it.
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.CttResult;

import java.rmi.RemoteException;

public interface CustomerTouchTrackOperations {
    CttResult manageTouchTrack(String operationCode, String transactionDate, String uid, Long touchId,
            String msisdn, Long ncst, Integer callerType, Integer application, String module, String dealerCode,
            String subDealerCode, Long longActionId, String srCode, String activityCode, String opt3,
            String opt4, String opt5, String opt6, String opt7, String opt8, String ipAddress, String opt9,
            String opt10, String opt11, String opt12, String optField1, String optField2)
            throws RemoteException, ToskaException;
}
