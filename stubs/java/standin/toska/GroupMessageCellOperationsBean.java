// Stand-in for the CRM's GroupMessageCellOperations EJB: a virtual MSISDN is a CRM line of type 82
// (tprd), registered with the same product id in QDB (virtual_msisdn of the qdb stand-in database),
// and a customer of the wholesale API (wholesale_customer, written by the wholesale API stand-in,
// with the root code of the company's wholesale account).
package standin.toska;

import com.sysabex.toska.ejb.core.GroupMessageCellOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class GroupMessageCellOperationsBean implements GroupMessageCellOperations {

    private JdbcTemplate qdb;

    @Autowired
    public void setQdbDataSource(@Qualifier("qdbDataSource") DataSource dataSource) {
        qdb = new JdbcTemplate(dataSource);
    }

    public String getVirtualRootCustCode(long customerId) {
        List<String> codes = CrmDatabase.jdbc().queryForList("select trootcode from wholesale_customer where ncst = ?"
                + " and trootcode is not null", String.class, customerId);
        return codes.isEmpty() ? "VR" + customerId : codes.get(0);
    }

    public void callingQDBCreateVirtualMsisdn(InputParamsToGroupMessageCellOperations input,
            OutputValuesFromGroupMessageCellOperations out, long operationId) throws ToskaException {
        String msisdn = input.getVirtualMsisdn().getVirtualMsisdn();
        if (CrmDatabase.jdbc().queryForInt("select count(*) from tprd where tdescprd = ? and cstatprd = 0", msisdn) > 0)
            throw new ToskaException("Numara aktif bir hatta kullanımda: " + msisdn);
        long nprd = CrmDatabase.jdbc().queryForLong("insert into tprd (nprd, ncst, tdescprd, ctypeprd, cstatprd, cpaytprd)"
                + " values (nextval('seq_qdb_nprd'), ?, ?, 82, 0, ?) returning nprd", input.getNcst(), msisdn,
                Integer.valueOf(input.getPaymentType()));
        qdb.update("insert into virtual_msisdn (tvmsisdn, nprd, ncst, noperation) values (?, ?, ?, ?) on conflict (tvmsisdn)"
                + " do update set nprd = excluded.nprd, ncst = excluded.ncst, noperation = excluded.noperation", msisdn, nprd,
                input.getNcst(), operationId);
        out.setVirtualMsisdn(input.getVirtualMsisdn());
    }

    public void callingQDBDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) throws ToskaException {
        String msisdn = input.getVirtualMsisdn().getVirtualMsisdn();
        if (CrmDatabase.jdbc().update("update tprd set cstatprd = 1, cstatcontract = 'D' where tdescprd = ? and ncst = ?"
                + " and ctypeprd = 82 and cstatprd = 0", msisdn, input.getNcst()) == 0)
            throw new ToskaException("Müşterinin aktif sanal MSISDN'i bulunamadı: " + msisdn);
        qdb.update("delete from virtual_msisdn where tvmsisdn = ?", msisdn);
    }

    public void callingBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) throws ToskaException {
        String msisdn = input.getVirtualMsisdn().getVirtualMsisdn();
        if (CrmDatabase.jdbc().update("update wholesale_customer set cstatus = 'D' where tvmsisdn = ? and cstatus = 'A'", msisdn) == 0)
            throw new ToskaException("Toptan satış API'sinde sanal MSISDN bulunamadı: " + msisdn);
    }
}
