// Stand-in for the CRM's NewSubsOperations EJB: the root customer code in billing of a customer
// is the billing customer of its lines (tprd.nbscscust).
package standin.toska;

import com.sysabex.toska.ejb.csi.NewSubsOperations;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class NewSubsOperationsBean implements NewSubsOperations {
    public String getRootCode(long customerId) {
        Long code = CrmDatabase.jdbc().queryForObject("select min(nbscscust) from tprd where ncst = ?", Long.class, customerId);
        return code == null ? "" : code.toString();
    }
}
