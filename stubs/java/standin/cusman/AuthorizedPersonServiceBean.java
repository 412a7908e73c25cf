// Stand-in for the customer management system's authorized person EJB: contacts of companies in
// cusman_contact, one row per role detail of a contact's role.
package standin.cusman;

import com.sysabex.cusman.cusinfman.authorizedperson.data.model.Contact;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.GetCorporateContactInformationAndPostalAddressResult;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.Role;
import com.sysabex.cusman.cusinfman.authorizedperson.data.model.RoleDetail;
import com.sysabex.cusman.cusinfman.authorizedperson.service.ejb.AuthorizedPersonServiceRemote;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class AuthorizedPersonServiceBean implements AuthorizedPersonServiceRemote {
    public GetCorporateContactInformationAndPostalAddressResult getCorporateContactInformationAndPostalAddress(Long parentId,
            Long childId, Long relationId, Long relationType, Long roleType, Long roleDetailType, Long authLevel,
            Long relationStatus, String gsmNumber) {
        Map<Long, Contact> contacts = new LinkedHashMap<Long, Contact>();
        for (Map<String, Object> row : CrmDatabase.jdbc().queryForList("select * from cusman_contact where nparent = ?"
                + " and (cast(? as bigint) is null or ncontact = ?) and (cast(? as bigint) is null or nrelationtype = ?)"
                + " and (cast(? as bigint) is null or nroletype = ?) and (cast(? as bigint) is null or nroledetailtype = ?)"
                + " and (cast(? as bigint) is null or nauthlevel = ?) and (cast(? as bigint) is null or nrelationstatus = ?)"
                + " and (cast(? as varchar) is null or tmobile = ?) order by ncontact", parentId, childId, childId,
                relationType, relationType, roleType, roleType, roleDetailType, roleDetailType, authLevel, authLevel,
                relationStatus, relationStatus, gsmNumber, gsmNumber)) {
            Long id = ((Number) row.get("ncontact")).longValue();
            Contact contact = contacts.get(id);
            if (contact == null) {
                contact = new Contact();
                contact.setId(id);
                contact.setName((String) row.get("tname"));
                contact.setSurname((String) row.get("tsurname"));
                contact.setMobilePhone1((String) row.get("tmobile"));
                contact.setRelationType(((Number) row.get("nrelationtype")).longValue());
                contacts.put(id, contact);
            }
            Role role = new Role(((Number) row.get("nauthlevel")).longValue());
            role.getRoleDetails().add(new RoleDetail(((Number) row.get("nroledetailtype")).longValue()));
            contact.getRoles().add(role);
        }
        return new GetCorporateContactInformationAndPostalAddressResult(0, new ArrayList<Contact>(contacts.values()));
    }
}
