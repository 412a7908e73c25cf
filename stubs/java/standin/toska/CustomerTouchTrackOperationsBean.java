// Stand-in for the CRM's contact history (touch track) EJB: one row of tcontacthist per call.
package standin.toska;

import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.model.core.CttResult;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class CustomerTouchTrackOperationsBean implements CustomerTouchTrackOperations {
    public CttResult manageTouchTrack(String operationCode, String transactionDate, String user, Long touchId, String msisdn,
            Long ncst, Integer callerType, Integer application, String module, String dealerCode,
            String subDealerCode, Long actionId, String srCode, String activityCode, String opt1, String opt2,
            String opt3, String opt4, String opt5, String opt6, String ipAddress, String opt7, String opt8,
            String opt9, String opt10, String optField1, String optField2) {
        CttResult result = new CttResult();
        result.setActionId(CrmDatabase.jdbc().queryForObject("insert into tcontacthist (coperation, ttransdate, cuid, ntouchid,"
                + " tmsisdn, ncst, ccallertype, napplication, tmodule, tdealer, tsubdealer, nlinkaction, csrcode, cactivity,"
                + " tipaddress, topt1, topt2) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) returning naction",
                Long.class, operationCode, transactionDate, user, touchId, msisdn, ncst, callerType, application, module,
                dealerCode, subDealerCode, actionId, srCode, activityCode, ipAddress, optField1, optField2));
        result.setResultCode(0);
        result.setResultDesc("OK");
        return result;
    }
}
