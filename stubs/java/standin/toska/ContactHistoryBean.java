// Stand-in for the CRM's ContactHistory EJB: writes one row per entry detail into the CRM
// stand-in database (tconthist).
package standin.toska;

import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class ContactHistoryBean implements ContactHistory {
    public void insertLog(ContactHistoryLog log) {
        for (Object item : log.getContactHistoryLogDetails()) {
            ContactHistoryLogDetails details = (ContactHistoryLogDetails) item;
            CrmDatabase.jdbc().update("insert into tconthist (nop_type, nop_id, nopdtl_id, copcond_type, topcond,"
                    + " tappname, tappuser, tdesc, toldvalue, tnewvalue) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    log.getOpType(), log.getOpId(), details.getOpDtlId(), log.getOpCondType(), log.getOpCond(),
                    log.getAppName(), log.getAppUser(), log.getDescription(), details.getOldValue(),
                    details.getNewValue());
        }
    }
}
