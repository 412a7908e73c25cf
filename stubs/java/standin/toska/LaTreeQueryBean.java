// Stand-in for the CRM's LaTreeQuery EJB: a company's main cover product (type 80) from the CRM stand-in database.
package standin.toska;

import com.sysabex.toska.ejb.LaTreeQuery;
import com.sysabex.toska.exception.ToskaException;

import java.util.List;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class LaTreeQueryBean implements LaTreeQuery {
    public int getMainCoverProductIdByCustomerId(long customerId) throws ToskaException {
        List<Integer> nprds = CrmDatabase.jdbc().queryForList(
                "select nprd from tprd where ncst = ? and ctypeprd = 80 and cstatprd = 0", Integer.class, customerId);
        if (nprds.isEmpty())
            throw new ToskaException("Müşterinin kapak ürünü bulunamadı: " + customerId);
        return nprds.get(0);
    }
}
