// Stand-in for the customer management (CusMan) AuthorizedPerson EJB: the contact persons of a
// company from the CRM stand-in database (tcontact: one role with one role detail per contact).
package standin.cusman;

import com.sysabex.cusman.cusinfman.authorizedperson.data.model.Contact;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.GetCorporateContactInformationAndPostalAddressResult;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.Role;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.RoleDetail;
import com.sysabex.cusman.cusinfman.authorizedperson.service.ejb.AuthorizedPersonServiceRemote;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class AuthorizedPersonServiceBean implements AuthorizedPersonServiceRemote {

    private static final String[] COLUMNS = {"nparent", "ncontact", "nrelation", "nreltype", "nroletype",
            "nroledetail", "nauthlevel", "nrelstatus", "tmobile"};

    public GetCorporateContactInformationAndPostalAddressResult getCorporateContactInformationAndPostalAddress(
            Long parentId, Long childId, Long relationId, Long relationType, Long roleType, Long roleDetailType,
            Long authLevel, Long relationStatus, String gsmNumber) {
        Object[] filters = {parentId, childId, relationId, relationType, roleType, roleDetailType, authLevel,
                relationStatus, gsmNumber};
        StringBuilder sql = new StringBuilder("select * from tcontact where 1 = 1");
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < COLUMNS.length; i++)
            if (filters[i] != null) {
                sql.append(" and ").append(COLUMNS[i]).append(" = ?");
                args.add(filters[i]);
            }
        GetCorporateContactInformationAndPostalAddressResult result = new GetCorporateContactInformationAndPostalAddressResult();
        result.setListOfCorporateContacts(CrmDatabase.jdbc().query(sql + " order by ncontact", args.toArray(),
                new RowMapper<Contact>() {
                    public Contact mapRow(ResultSet rs, int rowNum) throws SQLException {
                        Contact contact = new Contact();
                        contact.setId(rs.getLong("ncontact"));
                        contact.setName(rs.getString("tname"));
                        contact.setSurname(rs.getString("tsurname"));
                        contact.setMobilePhone1(rs.getString("tmobile"));
                        contact.setRelationType(rs.getLong("nreltype"));
                        RoleDetail detail = new RoleDetail();
                        detail.setType(rs.getLong("nroledetail"));
                        Role role = new Role();
                        role.setAuthLevel(rs.getLong("nauthlevel"));
                        role.setRoleDetails(Collections.singletonList(detail));
                        contact.setRoles(Collections.singletonList(role));
                        return contact;
                    }
                }));
        return result;
    }
}
