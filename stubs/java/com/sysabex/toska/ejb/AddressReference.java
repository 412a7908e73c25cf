// Stand-in for the CRM's address reference EJB interface; standin.toska.AddressReferenceBean implements it.
package com.sysabex.toska.ejb;

import com.sysabex.toska.model.AddressUnit;

import java.util.List;

public interface AddressReference {
    List<AddressUnit> getCities();

    List<AddressUnit> getDistrictsOfCity(Integer cityId);

    List<AddressUnit> getQuartersOfDistrict(Integer districtId);

    List<AddressUnit> getVillagesOfDistrict(Integer districtId);

    /** roadType 1 avenue, 2 street. */
    List<AddressUnit> getRoadsOfQuarter(Integer quarterId, int roadType);

    List<AddressUnit> getRoadsOfVillage(Integer villageId, int roadType);

    List<AddressUnit> getRoadsOfDistrict(Integer districtId, int roadType);
}
