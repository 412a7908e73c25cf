// Stand-in for the customer management system's authorized person EJB interface;
// standin.cusman.AuthorizedPersonServiceBean implements it.
package com.sysabex.cusman.cusinfman.authorizedperson.service.ejb;

import com.sysabex.cusman.cusinfman.authorizedperson.data.model.GetCorporateContactInformationAndPostalAddressResult;

public interface AuthorizedPersonServiceRemote {
    /** Contacts of the company parentId; a null filter matches all. */
    GetCorporateContactInformationAndPostalAddressResult getCorporateContactInformationAndPostalAddress(Long parentId,
            Long childId, Long relationId, Long relationType, Long roleType, Long roleDetailType, Long authLevel,
            Long relationStatus, String gsmNumber) throws Exception;
}
