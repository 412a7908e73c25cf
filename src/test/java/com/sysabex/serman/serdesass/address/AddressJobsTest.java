/*
 * Checks the address jobs end to end against customer 3600. Each test begins from reset, which
 * clears the address links, contact history and company contact that earlier runs wrote, then
 * selects the customer in the portal. The controller tests go through call, which puts the handler
 * name into the request path and decodes the JSON reply. The last two tests fetch the EJB beans
 * from the context and call them directly.
 */
package com.sysabex.serman.serdesass.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.address.service.ejb.AddressContactServiceRemote;
import com.sysabex.serman.serdesass.address.view.json.AddressOperationsController;
import com.sysabex.serman.serdesass.blacklist.service.ejb.CheckCustomerBLwithMSISDNServiceRemote;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.toska.ejb.AddressOperations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.arnx.jsonic.JSON;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class AddressJobsTest extends JobTestSupport {

    private JdbcTemplate crm;

    @Before
    public void reset() throws Exception {
        // Every check and cleanup in this class uses the CRM data source.
        crm = database("crmDataSource");
        // Removes address usages 1 and 3 of the two products the tests write to, so reads of
        // address1 see only this run's update.
        crm.update("delete from tprdaddress where nprd in (360000, 360001) and nusage in (1, 3)");
        crm.update("delete from ttouchtrack where ncst = 3600");
        crm.update("update wholesale_customer set tcompany = null, tcontact = null, tcontactgsm = null where tvmsisdn = '5447100001'");
        // Fills the session for customer 3600 and its line; call and the EJB tests rely on it.
        select("tester", 3600, "5447000000");
    }

    /** The JSON answer of one handler of the address controller. */
    private Map call(String method, String... parameters) throws Exception {
        MockHttpServletRequest request = request(parameters);
        // The handler is named by the last path segment; the mapping itself lives in the
        // controller.
        request.setRequestURI("/address/view/json/addressoperations/" + method);
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(AddressOperationsController.class).handleRequest(request, response);
        return (Map) JSON.decode(response.getContentAsString());
    }

    private List<Object> names(Map reply) {
        List<Object> names = new ArrayList<Object>();
        // Every reply read here is expected to hold a list under result whose entries carry a
        // name.
        for (Object unit : (List) reply.get("result"))
            names.add(((Map) unit).get("name"));
        return names;
    }

    @Test
    public void pickerListsCitiesDistrictsQuartersVillagesAvenuesAndStreets() throws Exception {
        assertEquals(Arrays.asList("İSTANBUL", "İZMİR"), names(call("getCityList")));
        assertEquals(Arrays.asList("BEŞİKTAŞ", "KADIKÖY"), names(call("getDistrictsOfCityList", "cityId", "34")));
        assertEquals(Arrays.asList("CAFERAĞA", "OSMANAĞA"), names(call("getQuartersOfDistrict", "districtId", "3401")));
        assertEquals(Arrays.asList("KAVAKLIDERE"), names(call("getVillagesOfDistrict", "districtId", "3501")));
        assertEquals(Arrays.asList("MODA"), names(call("getAvenueList", "criteriaType", "quarter", "quarterId", "340101")));
        assertEquals(Arrays.asList("BAHARİYE", "MODA"), names(call("getAvenueList", "criteriaType", "district", "districtId", "3401")));
        assertEquals(Arrays.asList("ÇAMLIK"), names(call("getStreetList", "criteriaType", "village", "villageId", "350101")));
        assertEquals(Arrays.asList("KUŞDİLİ"), names(call("getStreetListOfQuarter", "quarterId", "340102")));
        // A non-numeric city id is expected to give an empty reply map rather than an error entry.
        assertEquals(0, call("getDistrictsOfCityList", "cityId", "İstanbul").size());
    }

    @Test
    public void convertsAPickedAddressToTheOldFormatWithContactHistory() throws Exception {
        Map reply = call("convertToOldAddress", "il", "34", "ilce", "3401", "mahalle", "340101", "cadde", "1", "sokak", "2",
                "binaNo", "5", "daireNo", "3", "blok", "A");
        assertEquals(true, reply.get("success"));
        // The picked codes come back as four old-format lines: street line, block line, district
        // and city, and postal code.
        assertEquals(Arrays.asList("CAFERAĞA MAH. MODA CAD. NEŞE SK. No:5 D:3", "A BLK.", "KADIKÖY / İSTANBUL", "34710"), reply.get("result"));
        // A successful conversion writes exactly one contact-history row; the two code columns are
        // joined with a slash for the comparison.
        assertEquals(Arrays.asList("SR-92390/AT-902705"), crm.queryForList(
                "select csrcode || '/' || cactivitycode from ttouchtrack where ncst = 3600", String.class));
    }

    @Test
    public void conversionRefusesAddressesWithoutQuarterOrVillageAndTooLongLines() throws Exception {
        Map noQuarter = call("convertToOldAddress", "il", "34", "ilce", "3401", "sokakDiger", "Neşe");
        assertEquals(false, noQuarter.get("success"));
        // Without a quarter or a village the database error text is returned in result, with
        // success false.
        assertEquals(Arrays.asList("ORA-20001: Mahalle veya Köy den biri girilmelidir."), noQuarter.get("result"));
        Map tooLong = call("convertToOldAddress", "il", "35", "ilce", "3501", "koy", "350101",
                "site", "Kavaklıdere Bahçeli Evler Yapı Kooperatifi Sitesi");
        assertEquals(false, tooLong.get("success"));
        assertTrue(((List) tooLong.get("result")).get(0).toString().startsWith("Girmiş olduğunuz değerler birleştirilemiyor."));
        // Neither refusal may leave a contact-history row for the customer.
        assertEquals(0, crm.queryForInt("select count(*) from ttouchtrack where ncst = 3600"));
    }

    @Test
    public void updatesTheAddressOfAVirtualMsisdnWithTheCompanysAuthorizedPerson() throws Exception {
        Map reply = call("updateAddressOfVM", "virtualMsisdn", "5447100001", "address1", "CAFERAĞA MAH. MODA CAD. No:5",
                "address2", "", "address3", "KADIKÖY / İSTANBUL", "cityCode", "34", "districtCode", "3401",
                "villageCode", "", "quarterCode", "340101", "streetCode", "", "avenueCode", "1", "zipCode", "34710",
                "organization", "Marmara Telekom Pazarlama Anonim Şirketi");
        // Here success comes back as the string true, not as a boolean as in convertToOldAddress.
        assertEquals("true", reply.get("success"));
        assertEquals("OK", reply.get("message"));
        assertEquals("CAFERAĞA MAH. MODA CAD. No:5", context.getBean(AddressOperations.class)
                .getAdressInfoByProductId(360001, 1, "E").getAddress1());
        Map<String, Object> contact = crm.queryForMap("select tcompany, tcontact, tcontactgsm from wholesale_customer where tvmsisdn = '5447100001'");
        // The stored company name is expected in its shortened form, not as sent in the
        // organization parameter.
        assertEquals("Marmara Telekom Pazarlama A.Ş.", contact.get("tcompany"));
        // The contact name and phone are not in the request; they are expected to be filled in
        // from the company's authorized person.
        assertEquals("Ayşe Kaya", contact.get("tcontact"));
        assertEquals("5447000012", contact.get("tcontactgsm"));

        Map notOwn = call("updateAddressOfVM", "virtualMsisdn", "5321110001", "cityCode", "34", "districtCode", "",
                "villageCode", "", "quarterCode", "", "streetCode", "", "avenueCode", "");
        // A virtual number that the selected customer does not own yields a reply with no success
        // key and a not-found message.
        assertEquals(null, notOwn.get("success"));
        assertTrue(notOwn.get("message").toString().contains("bulunamadı"));
    }

    @Test
    public void addressContactEjbUpdatesTheCustomersAddressOfAType() throws Exception {
        AddressContactServiceRemote remote = context.getBean(AddressContactServiceRemote.class);
        // Result code 0 for customer 3600 with address type 3; the next line reads the new address
        // back through usage 3 of product 360000.
        assertEquals(0, remote.addressContactUpdate(3600L, 3, 34, "Bahariye Cad. No:1", "Kadıköy", "İstanbul", "34714", "Türkiye").getResultCode());
        assertEquals("Bahariye Cad. No:1", context.getBean(AddressOperations.class).getAdressInfoByProductId(360000, 3, "E").getAddress1());
        // An unknown customer gives result code 1.
        assertEquals(1, remote.addressContactUpdate(3699L, 3, 34, "Bahariye Cad.", "Kadıköy", "İstanbul", "34714", "Türkiye").getResultCode());
    }

    @Test
    public void blacklistEjbAnswersCleanAndBlacklistedCustomers() throws Exception {
        CheckCustomerBLwithMSISDNServiceRemote remote = context.getBean(CheckCustomerBLwithMSISDNServiceRemote.class);
        // Customer 3600 is expected to pass with code 0, while customer 3601 is expected to be
        // refused with code 2.
        assertEquals(0, remote.checkCustomerBLwithMSISDNControl(3600L, 40, "DLR01", "", "5447000000").getResultCode());
        OperationResult blacklisted = remote.checkCustomerBLwithMSISDNControl(3601L, 40, "DLR01", "", "");
        assertEquals(2, blacklisted.getResultCode());
        assertEquals("Müşteri kara listede.", blacklisted.getResultDescription());
    }
}
