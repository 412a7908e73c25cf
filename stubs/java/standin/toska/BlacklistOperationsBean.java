// Stand-in for the CRM's BlacklistOperations EJB: the customers in the blacklist table tblacklist.
package standin.toska;

import com.sysabex.toska.ejb.BlacklistOperations;
import com.sysabex.toska.model.Customer;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class BlacklistOperationsBean implements BlacklistOperations {
    public int checkBlacklist(Customer customer, int channel) {
        return CrmDatabase.jdbc().queryForObject("select count(*) from tblacklist where ncst = ?", Integer.class,
                customer.getId()) == 0 ? 0 : -4;
    }
}
