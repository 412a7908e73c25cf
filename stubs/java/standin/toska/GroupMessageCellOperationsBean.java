// Stand-in for the CRM's GroupMessageCellOperations EJB: the virtual MSISDN of a company's wholesale
// account (table twholesale, written by the wholesale API stand-in) and its line (type 82) in tprd.
package standin.toska;

import com.sysabex.toska.ejb.core.GroupMessageCellOperations;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;

import java.util.List;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class GroupMessageCellOperationsBean implements GroupMessageCellOperations {
    public String getVirtualRootCustCode(long customerId) {
        List<String> codes = CrmDatabase.jdbc().queryForList("select trootcode from twholesale where ncst = ?", String.class, customerId);
        return codes.isEmpty() ? null : codes.get(0);
    }

    public void callingQDBCreateVirtualMsisdn(InputParamsToGroupMessageCellOperations input,
            OutputValuesFromGroupMessageCellOperations out, long operationId) {
        CrmDatabase.jdbc().update("insert into tprd (nprd, ncst, tdescprd, ctypeprd, cstatprd) values (nextval('seq_qdb_nprd'), ?, ?, 82, 0)",
                input.getNcst(), input.getVirtualMsisdn().getVirtualMsisdn());
    }

    public void callingBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) {
        CrmDatabase.jdbc().update("delete from twholesale where tvmsisdn = ?", input.getVirtualMsisdn().getVirtualMsisdn());
    }
}
