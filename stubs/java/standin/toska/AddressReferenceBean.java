// Stand-in for the CRM's address reference EJB: the reference tables addr_unit (cities C,
// districts D, quarters Q, villages V) and addr_road (avenues 1, streets 2).
package standin.toska;

import com.sysabex.toska.ejb.AddressReference;
import com.sysabex.toska.model.AddressUnit;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class AddressReferenceBean implements AddressReference {

    public List<AddressUnit> getCities() {
        return units("select nid, tname from addr_unit where ckind = 'C' and nparent is null order by tname");
    }

    public List<AddressUnit> getDistrictsOfCity(Integer cityId) {
        return units("select nid, tname from addr_unit where ckind = 'D' and nparent = ? order by tname", cityId);
    }

    public List<AddressUnit> getQuartersOfDistrict(Integer districtId) {
        return units("select nid, tname from addr_unit where ckind = 'Q' and nparent = ? order by tname", districtId);
    }

    public List<AddressUnit> getVillagesOfDistrict(Integer districtId) {
        return units("select nid, tname from addr_unit where ckind = 'V' and nparent = ? order by tname", districtId);
    }

    public List<AddressUnit> getRoadsOfQuarter(Integer quarterId, int roadType) {
        return units("select nid, tname from addr_road where nquarter = ? and nroadtype = ? order by tname", quarterId, roadType);
    }

    public List<AddressUnit> getRoadsOfVillage(Integer villageId, int roadType) {
        return units("select nid, tname from addr_road where nvillage = ? and nroadtype = ? order by tname", villageId, roadType);
    }

    public List<AddressUnit> getRoadsOfDistrict(Integer districtId, int roadType) {
        return units("select nid, tname from addr_road where ndistrict = ? and nroadtype = ? order by tname", districtId, roadType);
    }

    private List<AddressUnit> units(String sql, Object... args) {
        return CrmDatabase.jdbc().query(sql, new RowMapper<AddressUnit>() {
            public AddressUnit mapRow(ResultSet rs, int rowNum) throws SQLException {
                return new AddressUnit(rs.getInt("nid"), rs.getString("tname"));
            }
        }, args);
    }
}
