// Stand-in for the CRM's ProductOperations EJB: lines from the CRM stand-in database.
package standin.toska;

import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.List;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class ProductOperationsBean implements ProductOperations {
    public Product getProductFromNprd(long nprd, User user) throws ToskaException {
        List<Integer> ncsts = CrmDatabase.jdbc().queryForList("select ncst from tprd where nprd = ?", Integer.class, nprd);
        if (!ncsts.isEmpty())
            for (Object line : CrmDatabase.findCustomer(ncsts.get(0)).getProducts())
                if (((Product) line).getId() == nprd)
                    return (Product) line;
        throw new ToskaException("Ürün bulunamadı: " + nprd);
    }
}
