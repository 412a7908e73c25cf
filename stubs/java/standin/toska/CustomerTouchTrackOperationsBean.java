// Stand-in for the CRM's CustomerTouchTrackOperations EJB: writes the contact history record
// (tcontacthist of the CRM stand-in database) and answers its action id.
package standin.toska;

import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.model.core.CttResult;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class CustomerTouchTrackOperationsBean implements CustomerTouchTrackOperations {

    public CttResult manageTouchTrack(String operationCode, String transactionDate, String uid, Long touchId,
            String msisdn, Long ncst, Integer callerType, Integer application, String module, String dealerCode,
            String subDealerCode, Long longActionId, String srCode, String activityCode, String opt3,
            String opt4, String opt5, String opt6, String opt7, String opt8, String ipAddress, String opt9,
            String opt10, String opt11, String opt12, String optField1, String optField2) {
        if (srCode == null || srCode.isEmpty() || activityCode == null || activityCode.isEmpty())
            return new CttResult(1, "SR ve aktivite kodu zorunludur.", null);
        Long actionId = CrmDatabase.jdbc().queryForObject("insert into tcontacthist (nparentaction, topcode, ttxdate,"
                + " cuid, ntouchid, tmsisdn, ncst, ccallertype, capplication, tmodule, tdealer, tsubdealer, tsrcode,"
                + " tatcode, tipaddress, topt1, topt2) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                + " returning naction", Long.class, longActionId, operationCode, transactionDate, uid, touchId, msisdn,
                ncst, callerType, application, module, dealerCode, subDealerCode, srCode, activityCode, ipAddress,
                optField1, optField2);
        return new CttResult(0, "OK", actionId);
    }
}
