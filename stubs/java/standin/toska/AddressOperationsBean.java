// Stand-in for the CRM's AddressOperations EJB: addresses (taddress) and the usages products make
// of them (tprdaddress) in the CRM stand-in database.
package standin.toska;

import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.JDBCReturnType;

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

    /** Longest address line of the old format. */
    private static final int OLD_LINE_LENGTH = 50;

    private static final String USAGES = "select u.nusage, a.* from tprdaddress u join taddress a on a.naddress = u.naddress where u.nprd = ?";

    public StreetAddress getAdressInfoByProductId(long productId, int usage, String inEffect) throws DataAccessException {
        if (CrmDatabase.jdbc().queryForInt("select count(*) from tprd where nprd = ?", productId) == 0)
            throw new DataAccessException(20001, "ORA-20001: Ürün bulunamadı: " + productId);
        List<AddressUsage> found = CrmDatabase.jdbc().query(USAGES + " and u.nusage = ?", new UsageMapper(), productId, usage);
        return found.isEmpty() ? null : (StreetAddress) found.get(0).getAddressInfo();
    }

    public HashMap readProductAddressUsage(Product product, AddressUsage addressUsage, User user) {
        HashMap<Integer, AddressUsage> usages = new HashMap<Integer, AddressUsage>();
        for (AddressUsage usage : CrmDatabase.jdbc().query(USAGES, new UsageMapper(), product.getId()))
            if (addressUsage == null || addressUsage.getUsage() == usage.getUsage())
                usages.put(usage.getUsage(), usage);
        return usages;
    }

    public int insertAddressInfo(StreetAddress a, Customer customer, User user) {
        return CrmDatabase.jdbc().queryForInt("insert into taddress (ncst, ncity, ndistrict, nregion, nvillage, nquarter,"
                + " nstreet, navenue, tneighbourhood, tstreet, tavenue, tsite, tblock, tbuilding, tapartment, torganization,"
                + " tlocation, taddr1, taddr2, taddr3, tzip, ncountry) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                + " ?, ?, ?, ?, ?, ?, ?, ?, ?) returning naddress", customer.getId(), a.getCityCode(), a.getDistrictCode(),
                a.getRegionCode(), a.getVillageCode(), a.getQuarterCode(), a.getStreetCode(), a.getAvenueCode(),
                a.getNeighbourhoodName(), a.getStreetName(), a.getAvenueName(), a.getSiteName(), a.getBlockName(),
                a.getBuildingNumber(), a.getApartmentNumber(), a.getOrganization(), a.getLocation(), a.getAddress1(),
                a.getAddress2(), a.getAddress3(), a.getZipCode(), a.getCountryCode());
    }

    public JDBCReturnType completeStreetAddress(StreetAddress a) {
        String quarter = unitName("addr_unit", a.getQuarterCode());
        String village = unitName("addr_unit", a.getVillageCode());
        if (quarter == null && village == null)
            return new JDBCReturnType(a, "ORA-20001: Mahalle veya Köy den biri girilmelidir.");
        String line1 = join(quarter != null ? quarter + " MAH." : village + " KÖYÜ",
                suffix(a.getAvenueCode() != null ? unitName("addr_road", a.getAvenueCode()) : a.getAvenueName(), " CAD."),
                suffix(a.getStreetCode() != null ? unitName("addr_road", a.getStreetCode()) : a.getStreetName(), " SK."),
                a.getBuildingNumber() == null ? null : "No:" + a.getBuildingNumber(),
                a.getApartmentNumber() == null ? null : "D:" + a.getApartmentNumber());
        String line2 = join(suffix(a.getSiteName(), " SİT."), suffix(a.getBlockName(), " BLK."), a.getOrganization(),
                a.getLocation(), a.getNeighbourhoodName());
        if (line1.length() > OLD_LINE_LENGTH || line2.length() > OLD_LINE_LENGTH)
            return new JDBCReturnType(null, "ORA-20002: Adres satırı " + OLD_LINE_LENGTH + " karakteri aşıyor.");
        a.setAddress1(line1);
        a.setAddress2(line2);
        a.setAddress3(join(unitName("addr_unit", a.getDistrictCode()), "/", unitName("addr_unit", a.getCityCode())));
        a.setZipCode(CrmDatabase.jdbc().queryForObject("select tzip from addr_unit where nid = ?", String.class,
                quarter != null ? a.getQuarterCode() : a.getVillageCode()));
        return new JDBCReturnType(a, null);
    }

    private static String unitName(String table, Integer id) {
        List<String> names = CrmDatabase.jdbc().queryForList("select tname from " + table + " where nid = ?", String.class, id);
        return names.isEmpty() ? null : names.get(0);
    }

    private static String suffix(String name, String suffix) {
        return name == null || name.equals("") ? null : name + suffix;
    }

    private static String join(String... parts) {
        StringBuilder line = new StringBuilder();
        for (String part : parts)
            if (part != null && !part.equals(""))
                line.append(line.length() == 0 ? "" : " ").append(part);
        return line.toString();
    }

    public void updateProductAddressUsage(Vector products, AddressUsage addressUsage, User user, String reason) {
        int addressId = ((StreetAddress) addressUsage.getAddressInfo()).getId();
        for (Object product : products) {
            long productId = ((Product) product).getId();
            CrmDatabase.jdbc().update("delete from tprdaddress where nprd = ? and nusage = ?", productId, addressUsage.getUsage());
            CrmDatabase.jdbc().update("insert into tprdaddress (nprd, nusage, naddress) values (?, ?, ?)", productId, addressUsage.getUsage(), addressId);
        }
    }

    private static class UsageMapper implements RowMapper<AddressUsage> {
        public AddressUsage mapRow(ResultSet rs, int rowNum) throws SQLException {
            StreetAddress a = new StreetAddress();
            a.setId(rs.getInt("naddress"));
            a.setCityCode(rs.getInt("ncity"));
            a.setDistrictCode((Integer) rs.getObject("ndistrict"));
            a.setRegionCode((Integer) rs.getObject("nregion"));
            a.setVillageCode((Integer) rs.getObject("nvillage"));
            a.setQuarterCode((Integer) rs.getObject("nquarter"));
            a.setStreetCode((Integer) rs.getObject("nstreet"));
            a.setAvenueCode((Integer) rs.getObject("navenue"));
            a.setNeighbourhoodName(rs.getString("tneighbourhood"));
            a.setStreetName(rs.getString("tstreet"));
            a.setAvenueName(rs.getString("tavenue"));
            a.setSiteName(rs.getString("tsite"));
            a.setBlockName(rs.getString("tblock"));
            a.setBuildingNumber(rs.getString("tbuilding"));
            a.setApartmentNumber(rs.getString("tapartment"));
            a.setOrganization(rs.getString("torganization"));
            a.setLocation(rs.getString("tlocation"));
            a.setAddress1(rs.getString("taddr1"));
            a.setAddress2(rs.getString("taddr2"));
            a.setAddress3(rs.getString("taddr3"));
            a.setZipCode(rs.getString("tzip"));
            a.setCountryCode(rs.getInt("ncountry"));
            AddressUsage usage = new AddressUsage();
            usage.setUsage(rs.getInt("nusage"));
            usage.setAddressInfo(a);
            return usage;
        }
    }
}
