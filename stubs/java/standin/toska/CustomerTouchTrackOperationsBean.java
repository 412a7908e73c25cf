// Stand-in for the CRM's CustomerTouchTrackOperations EJB: stores each touch in the CRM stand-in
// database (ttouchtrack); the action id of the result is the new entry's id.
package standin.toska;

import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.model.core.CttResult;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class CustomerTouchTrackOperationsBean implements CustomerTouchTrackOperations {

    public CttResult manageTouchTrack(String operationCode, String transactionDate, String userName, Long touchId,
            String msisdn, Long ncst, Integer callerType, Integer application, String module,
            String dealerCode, String subDealerCode, Long actionId, String srCode, String activityCode,
            String field15, String field16, String field17, String field18, String field19, String field20,
            String ipAddress, String field22, String field23, String field24, String field25,
            String optField1, String optField2) {
        CttResult result = new CttResult();
        Long id = CrmDatabase.jdbc().queryForObject("insert into ttouchtrack (coperation, ttransdate, cuid,"
                + " ntouchid, tmsisdn, ncst, ccallertype, napplication, tmodule, tdealer, tsubdealer, nactionid,"
                + " csrcode, cactivitycode, tipaddress, topt1, topt2) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                + " ?, ?) returning nid", Long.class, operationCode, transactionDate, userName, touchId, msisdn, ncst,
                callerType, application, module, dealerCode, subDealerCode, actionId, srCode, activityCode,
                ipAddress, optField1, optField2);
        result.setResultCode(0);
        result.setResultDesc("OK");
        result.setActionId(id);
        return result;
    }
}
