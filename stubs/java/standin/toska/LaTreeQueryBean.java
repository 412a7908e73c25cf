// Stand-in for the CRM's LaTreeQuery EJB: a company's main cover (kapak) product is its product of
// type 100 in tprd.
package standin.toska;

import com.sysabex.toska.ejb.LaTreeQuery;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class LaTreeQueryBean implements LaTreeQuery {
    public int getMainCoverProductIdByCustomerId(long customerId) {
        Integer nprd = CrmDatabase.jdbc().queryForObject(
                "select min(nprd) from tprd where ncst = ? and ctypeprd = 100", Integer.class, customerId);
        return nprd == null ? 0 : nprd;
    }
}
