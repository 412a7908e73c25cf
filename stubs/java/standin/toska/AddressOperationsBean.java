// Stand-in for the CRM's AddressOperations EJB: addresses (taddress) and which product uses which
// address for what (tprdaddr, by usage code) in the CRM stand-in database.
package standin.toska;

import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class AddressOperationsBean implements AddressOperations {

    private static final String SELECT = "select u.cusage, a.* from tprdaddr u join taddress a on a.naddr = u.naddr where u.nprd = ?";

    private static final RowMapper<AddressUsage> USAGE = new RowMapper<AddressUsage>() {
        public AddressUsage mapRow(ResultSet rs, int rowNum) throws SQLException {
            StreetAddress address = new StreetAddress();
            address.setId(rs.getInt("naddr"));
            address.setCityCode(rs.getInt("ncity"));
            address.setZipCode(rs.getString("tzip"));
            address.setAddress1(rs.getString("taddr1"));
            address.setAddress2(rs.getString("taddr2"));
            address.setAddress3(rs.getString("taddr3"));
            AddressUsage usage = new AddressUsage();
            usage.setUsage(rs.getInt("cusage"));
            usage.setAddressInfo(address);
            return usage;
        }
    };

    public HashMap readProductAddressUsage(Product product, AddressUsage addressUsage, User user) {
        HashMap<Integer, AddressUsage> usages = new HashMap<Integer, AddressUsage>();
        for (AddressUsage usage : CrmDatabase.jdbc().query(SELECT, USAGE, product.getId()))
            usages.put(usage.getUsage(), usage);
        return usages;
    }

    /** The status ("E": in use) is the only state an address usage has here. */
    public StreetAddress getAdressInfoByProductId(long productId, int usage, String status) {
        List<AddressUsage> usages = CrmDatabase.jdbc().query(SELECT + " and u.cusage = ?", USAGE, productId, usage);
        return usages.isEmpty() ? null : usages.get(0).getAddressInfo();
    }

    public int insertAddressInfo(StreetAddress address, Customer customer, User user) {
        return CrmDatabase.jdbc().queryForInt("insert into taddress (ncst, ncity, tzip, taddr1, taddr2, taddr3, cuser)"
                + " values (?, ?, ?, ?, ?, ?, ?) returning naddr", customer.getId(), address.getCityCode(),
                address.getZipCode(), address.getAddress1(), address.getAddress2(), address.getAddress3(), user.getUid());
    }

    public void updateProductAddressUsage(Vector products, AddressUsage usage, User user, Object transaction) {
        for (Object product : products) {
            long nprd = ((Product) product).getId();
            CrmDatabase.jdbc().update("delete from tprdaddr where nprd = ? and cusage = ?", nprd, usage.getUsage());
            CrmDatabase.jdbc().update("insert into tprdaddr (nprd, cusage, naddr) values (?, ?, ?)",
                    nprd, usage.getUsage(), usage.getAddressInfo().getId());
        }
    }
}
