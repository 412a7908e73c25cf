// Stand-in for the CRM's GSM customer care EJB: the address of a virtual MSISDN becomes the
// installation address (usage 1) of its CRM line, and its company contact goes to its wholesale
// customer.
package standin.toska;

import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.ejb.core.GsmCC;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;

import java.util.List;
import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class GsmCCBean implements GsmCC {

    @Autowired
    private AddressOperations addressOperations;

    public String updateAddressOfVM(String uid, String ncst, InputParamsToGroupMessageCellOperations input, StreetAddress address)
            throws Exception {
        String msisdn = input.getVirtualMsisdn().getVirtualMsisdn();
        List<Long> nprds = CrmDatabase.jdbc().queryForList("select nprd from tprd where tdescprd = ? and ncst = ?"
                + " and ctypeprd = 82 and cstatprd = 0", Long.class, msisdn, Integer.valueOf(ncst));
        if (nprds.isEmpty())
            return "Müşterinin aktif sanal MSISDN'i bulunamadı: " + msisdn;
        Customer customer = new Customer();
        customer.setId(Integer.parseInt(ncst));
        User user = new User(uid, 40);
        address.setId(addressOperations.insertAddressInfo(address, customer, user));
        AddressUsage usage = new AddressUsage();
        usage.setUsage(1);
        usage.setAddressInfo(address);
        Product product = new Product();
        product.setId(nprds.get(0));
        Vector<Product> products = new Vector<Product>();
        products.add(product);
        addressOperations.updateProductAddressUsage(products, usage, user, null);
        CrmDatabase.jdbc().update("update wholesale_customer set tcompany = ?, tcontact = ?, tcontactgsm = ?, ttaxno = ?"
                + " where tvmsisdn = ? and cstatus = 'A'", input.getCompanyAuthoritativeLastName(),
                input.getCompanyAuthoritativeFirstName(), input.getTnArea() + input.getTelephone(), input.getTaxNo(), msisdn);
        return "OK";
    }
}
