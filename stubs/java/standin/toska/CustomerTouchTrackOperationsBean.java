// Stand-in for the CRM's contact history EJB: records go into tcontacthistory; a record without
// SR or activity code is refused (result code 1).
package standin.toska;

import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.model.core.CttResult;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class CustomerTouchTrackOperationsBean implements CustomerTouchTrackOperations {
    public CttResult manageTouchTrack(String operationCode, String transactionDate, String userName, Long touchId, String msisdn,
            Long ncst, Integer callerType, Integer application, String module, String dealerCode, String subDealerCode,
            Long longActionId, String srCode, String activityCode, String extra1, String extra2, String extra3,
            String extra4, String extra5, String extra6, String ipAddress, String extra7, String extra8, String extra9,
            String extra10, String optField1, String optField2) {
        try {
            long actionId = CrmDatabase.jdbc().queryForLong("insert into tcontacthistory (coperation, dtrans, cuid, ntouchid,"
                    + " tmsisdn, ncst, ccallertype, capplication, tmodule, cdealer, csubdealer, nlongaction, csrcode,"
                    + " cactivitycode, tipaddress, topt1, topt2) values (?, cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                    + " ?, ?, ?, ?, ?, ?) returning naction", operationCode, transactionDate, userName, touchId, msisdn, ncst,
                    callerType, application, module, dealerCode, subDealerCode, longActionId, srCode, activityCode,
                    ipAddress, optField1, optField2);
            return new CttResult(0, "OK", actionId);
        } catch (DataAccessException e) {
            return new CttResult(1, e.getMostSpecificCause().getMessage(), null);
        }
    }
}
