// Stand-in for the CRM's AddressOperations EJB: addresses (taddress) and which address a product
// uses for which purpose (tprdaddress) in the CRM stand-in database.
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

    private static final String SELECT = "select u.nusage, a.* from tprdaddress u join taddress a on a.naddress = u.naddress where u.nprd = ?";

    private static final RowMapper<AddressUsage> USAGE = new RowMapper<AddressUsage>() {
        public AddressUsage mapRow(ResultSet rs, int rowNum) throws SQLException {
            StreetAddress address = new StreetAddress();
            address.setId(rs.getInt("naddress"));
            address.setCityCode((Integer) rs.getObject("ncity"));
            address.setZipCode(rs.getString("tzip"));
            address.setAddress1(rs.getString("taddr1"));
            address.setAddress2(rs.getString("taddr2"));
            address.setAddress3(rs.getString("taddr3"));
            AddressUsage usage = new AddressUsage();
            usage.setUsage(rs.getInt("nusage"));
            usage.setAddressInfo(address);
            return usage;
        }
    };

    public HashMap readProductAddressUsage(Product product, AddressUsage usage, User user) {
        List<AddressUsage> usages = usage == null ? CrmDatabase.jdbc().query(SELECT, USAGE, product.getId())
                : CrmDatabase.jdbc().query(SELECT + " and u.nusage = ?", USAGE, product.getId(), usage.getUsage());
        HashMap<Integer, AddressUsage> byUsage = new HashMap<Integer, AddressUsage>();
        for (AddressUsage found : usages)
            byUsage.put(found.getUsage(), found);
        return byUsage;
    }

    /** The address type ("E") is not kept by this stand-in. */
    public StreetAddress getAdressInfoByProductId(long productId, int usage, String addressType) {
        List<AddressUsage> usages = CrmDatabase.jdbc().query(SELECT + " and u.nusage = ?", USAGE, productId, usage);
        return usages.isEmpty() ? null : (StreetAddress) usages.get(0).getAddressInfo();
    }

    public int insertAddressInfo(StreetAddress address, Customer customer, User user) {
        return CrmDatabase.jdbc().queryForObject("insert into taddress (ncst, ncity, tzip, taddr1, taddr2, taddr3)"
                + " values (?, ?, ?, ?, ?, ?) returning naddress", Integer.class, customer.getId(), address.getCityCode(),
                address.getZipCode(), address.getAddress1(), address.getAddress2(), address.getAddress3());
    }

    public void updateProductAddressUsage(Vector products, AddressUsage usage, User user, Object options) {
        for (Object product : products) {
            long nprd = ((Product) product).getId();
            CrmDatabase.jdbc().update("delete from tprdaddress where nprd = ? and nusage = ?", nprd, usage.getUsage());
            CrmDatabase.jdbc().update("insert into tprdaddress (nprd, nusage, naddress) values (?, ?, ?)",
                    nprd, usage.getUsage(), ((StreetAddress) usage.getAddressInfo()).getId());
        }
    }
}
