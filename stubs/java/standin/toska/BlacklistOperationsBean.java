// Stand-in for the CRM's blacklist EJB (JNDI name BlacklistOperationsEJB): entries of tblacklist, for one channel or (no channel) all.
package standin.toska;

import com.sysabex.toska.ejb.BlacklistOperations;
import com.sysabex.toska.model.Customer;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component("BlacklistOperationsEJB")
public class BlacklistOperationsBean implements BlacklistOperations {
    public int checkBlacklist(Customer customer, int channel) {
        return CrmDatabase.jdbc().queryForInt("select coalesce(max(creason), 0) from tblacklist where ncst = ?"
                + " and (cchannel is null or cchannel = ?)", customer.getId(), channel);
    }
}
