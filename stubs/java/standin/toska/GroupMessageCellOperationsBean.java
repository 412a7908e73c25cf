// Stand-in for the CRM's GroupMessageCellOperations EJB: a virtual MSISDN is a CRM line of type 82
// (tprd) and a customer of the wholesale API (wholesale_customer, written by the wholesale API
// stand-in, with the root code of the company's wholesale account).
package standin.toska;

import com.sysabex.toska.ejb.core.GroupMessageCellOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;

import java.util.List;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class GroupMessageCellOperationsBean implements GroupMessageCellOperations {
    public String getVirtualRootCustCode(long customerId) {
        List<String> codes = CrmDatabase.jdbc().queryForList("select trootcode from wholesale_customer where ncst = ?"
                + " and trootcode is not null", String.class, customerId);
        return codes.isEmpty() ? null : codes.get(0);
    }

    public void callingQDBCreateVirtualMsisdn(InputParamsToGroupMessageCellOperations input,
            OutputValuesFromGroupMessageCellOperations out, long operationId) throws ToskaException {
        String msisdn = input.getVirtualMsisdn().getVirtualMsisdn();
        if (CrmDatabase.jdbc().queryForInt("select count(*) from tprd where tdescprd = ? and cstatprd = 0", msisdn) > 0)
            throw new ToskaException("Numara aktif bir hatta kullanımda: " + msisdn);
        CrmDatabase.jdbc().update("insert into tprd (nprd, ncst, tdescprd, ctypeprd, cstatprd, cpaytprd)"
                + " values (nextval('seq_qdb_nprd'), ?, ?, 82, 0, ?)", input.getNcst(), msisdn, Integer.valueOf(input.getPaymentType()));
    }

    public void callingQDBDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) throws ToskaException {
        String msisdn = input.getVirtualMsisdn().getVirtualMsisdn();
        if (CrmDatabase.jdbc().update("update tprd set cstatprd = 1, cstatcontract = 'D' where tdescprd = ? and ncst = ?"
                + " and ctypeprd = 82 and cstatprd = 0", msisdn, input.getNcst()) == 0)
            throw new ToskaException("Müşterinin aktif sanal MSISDN'i bulunamadı: " + msisdn);
    }

    public void callingBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) throws ToskaException {
        String msisdn = input.getVirtualMsisdn().getVirtualMsisdn();
        if (CrmDatabase.jdbc().update("update wholesale_customer set cstatus = 'D' where tvmsisdn = ? and cstatus = 'A'", msisdn) == 0)
            throw new ToskaException("Toptan satış API'sinde sanal MSISDN bulunamadı: " + msisdn);
    }
}
