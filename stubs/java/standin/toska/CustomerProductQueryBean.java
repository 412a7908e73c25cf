// Stand-in for the CRM's CustomerProductQuery EJB (JNDI name CustomerProductQueryEJB): lines from
// the CRM stand-in database.
package standin.toska;

import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

import java.util.Vector;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component("CustomerProductQueryEJB")
public class CustomerProductQueryBean implements CustomerProductQuery {
    public Product getProductOfMSISDN(Customer customer, String msisdn) {
        Product line = CrmDatabase.findLine(msisdn);
        return line != null && line.getCustomer().getId() == customer.getId() ? line : null;
    }

    public Vector getCustomerProducts(Customer customer, Integer applicationId) {
        return CrmDatabase.findLines(customer);
    }
}
