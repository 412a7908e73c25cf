// Stand-in for the CRM's contact history (touch track) EJB interface; standin.toska.CustomerTouchTrackOperationsBean implements it.
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.CttResult;

import java.rmi.RemoteException;

public interface CustomerTouchTrackOperations {
    /** The extra fields are not used by this module (always null). */
    CttResult manageTouchTrack(String operationCode, String transactionDate, String userName, Long touchId, String msisdn,
            Long ncst, Integer callerType, Integer application, String module, String dealerCode, String subDealerCode,
            Long longActionId, String srCode, String activityCode, String extra1, String extra2, String extra3,
            String extra4, String extra5, String extra6, String ipAddress, String extra7, String extra8, String extra9,
            String extra10, String optField1, String optField2) throws RemoteException, ToskaException;
}
