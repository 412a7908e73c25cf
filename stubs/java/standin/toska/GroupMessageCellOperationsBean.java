// Stand-in for the CRM's GroupMessageCellOperations EJB: the company's virtual MSISDN in QDB
// (table virtual_msisdn of the qdb stand-in database) and in billing (bc_wholesale_customer of
// the CRM stand-in database).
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

    public void callingQDBCreateVirtualMsisdn(InputParamsToGroupMessageCellOperations input,
            OutputValuesFromGroupMessageCellOperations out, long id) throws ToskaException {
        String msisdn = input.getVirtualMsisdn() == null ? null : input.getVirtualMsisdn().getVirtualMsisdn();
        if (msisdn == null || qdb.queryForInt("select count(*) from virtual_msisdn where tvmsisdn = ?", msisdn) > 0)
            throw new ToskaException("Sanal MSISDN QDB'ye eklenemedi: " + msisdn);
        qdb.update("insert into virtual_msisdn (tvmsisdn, nprd, ncst, noperation) values (?, nextval('virtual_nprd_seq'), ?, ?)",
                msisdn, input.getNcst(), id);
        out.setVirtualMsisdn(input.getVirtualMsisdn());
    }

    public void callingBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long id) throws ToskaException {
        String msisdn = input.getVirtualMsisdn() == null ? null : input.getVirtualMsisdn().getVirtualMsisdn();
        if (CrmDatabase.jdbc().update("update bc_wholesale_customer set cstat = 'D' where tvmsisdn = ? and cstat = 'A'", msisdn) == 0)
            throw new ToskaException("Sanal MSISDN faturalama sisteminde bulunamadi: " + msisdn);
    }

    public String getVirtualRootCustCode(long customerId) {
        List<String> codes = CrmDatabase.jdbc().queryForList(
                "select tcorporateid from bc_wholesale_customer where ncst = ? and tcorporateid <> '' order by tvmsisdn",
                String.class, customerId);
        return codes.isEmpty() ? "VR" + customerId : codes.get(0);
    }
}
