// Stand-in for the CRM's ContactHistory EJB: stores each entry and its details in the CRM stand-in
// database (tcnthist, tcnthistdtl).
package standin.toska;

import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class ContactHistoryBean implements ContactHistory {
    public void insertLog(ContactHistoryLog log) {
        Long id = CrmDatabase.jdbc().queryForObject("insert into tcnthist (noptype, nopid, nopcondtype, topcond, cappname,"
                + " cappuser, cuid, tdesc) values (?, ?, ?, ?, ?, ?, ?, ?) returning nid", Long.class, log.getOpType(),
                log.getOpId(), log.getOpCondType(), log.getOpCond(), log.getAppName(), log.getAppUser(),
                log.getUser() == null ? null : log.getUser().getUid(), log.getDescription());
        if (log.getContactHistoryLogDetails() != null)
            for (Object item : log.getContactHistoryLogDetails()) {
                ContactHistoryLogDetails detail = (ContactHistoryLogDetails) item;
                CrmDatabase.jdbc().update("insert into tcnthistdtl (nid, nopdtlid, toldvalue, tnewvalue) values (?, ?, ?, ?)",
                        id, detail.getOpDtlId(), detail.getOldValue(), detail.getNewValue());
            }
    }
}
