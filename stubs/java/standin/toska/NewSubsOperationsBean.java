// Stand-in for the CRM's NewSubsOperations EJB: a company's billing root code (table tcstroot).
package standin.toska;

import com.sysabex.toska.ejb.csi.NewSubsOperations;

import java.util.List;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class NewSubsOperationsBean implements NewSubsOperations {
    public String getRootCode(long customerId) {
        List<String> codes = CrmDatabase.jdbc().queryForList("select trootcode from tcstroot where ncst = ?", String.class, customerId);
        return codes.isEmpty() ? null : codes.get(0);
    }
}
