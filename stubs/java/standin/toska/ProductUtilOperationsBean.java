// Stand-in for the CRM's ProductUtilOperations EJB: a line's product id, contract id and MSISDN
// from the CRM stand-in database (tprd); an unknown line throws.
package standin.toska;

import com.sysabex.toska.ejb.ProductUtilOperations;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class ProductUtilOperationsBean implements ProductUtilOperations {
    public int msisdn2ProductId(String msisdn) {
        return CrmDatabase.jdbc().queryForObject("select nprd from tprd where tdescprd = ?", Integer.class, msisdn);
    }

    public long msisdn2ContractId(String msisdn) {
        return CrmDatabase.jdbc().queryForObject("select ncontract from tprd where tdescprd = ?", Long.class, msisdn);
    }

    public String productId2Msisdn(long productId) {
        return CrmDatabase.jdbc().queryForObject("select tdescprd from tprd where nprd = ?", String.class, productId);
    }
}
