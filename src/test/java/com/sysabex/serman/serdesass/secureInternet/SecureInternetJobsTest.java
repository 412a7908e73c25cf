package com.sysabex.serman.serdesass.secureInternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.serman.serdesass.secureInternet.service.ejb.SecureInternetServiceRemote;
import com.sysabex.serman.serdesass.secureInternet.view.SecureInternetServiceController;
import com.sysabex.serman.serdesass.secureInternet.view.json.AssignMultipleProfileJSONController;
import com.sysabex.serman.serdesass.secureInternet.view.json.ExcelFileExportJSONController;
import com.sysabex.serman.serdesass.secureInternet.view.json.GetAllInternetProfileListJSONController;
import com.sysabex.serman.serdesass.secureInternet.view.json.GetAuthorizedPersonListJSONController;
import com.sysabex.serman.serdesass.secureInternet.view.json.GetCustomerProductListForSecureInternetJSONController;
import com.sysabex.serman.serdesass.secureInternet.view.json.GetProfileAssignmentHistory;
import com.sysabex.serman.serdesass.secureInternet.view.json.GetSubscriptionDetailsController;
import com.sysabex.serman.serdesass.secureInternet.view.json.UploadTxtFileJSONController;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.arnx.jsonic.JSON;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class SecureInternetJobsTest extends JobTestSupport {

    /**
     * SQL fragment matching every subscription whose external id starts with 905446; it is joined
     * into the statements as fixed text, so reset, the tests and the status update all act on the
     * same set of rows.
     */
    private static final String LINES = "externalid_value like '905446%'";

    /** Line 5446000001 has the family profile since 8 months, its authorized number set a month ago. */
    @Before
    public void reset() {
        JdbcTemplate scme = database("scmeDataSource");
        // History rows go first because they are found through the ids of those subscriptions;
        // deleting the subscriptions first would empty the subquery and leave the history behind.
        scme.update("delete from scme.sdpa_subscription_history where subscription_id in"
                + " (select subscription_id from scme.sdpa_subscription where " + LINES + ")");
        scme.update("delete from scme.sdpa_subscription where " + LINES);
        // Offer 9102 and variant 9202, started eight months ago, with 5446000002 as authorized
        // number; the page test reads this number back and the history tests rely on the start
        // date.
        scme.update("insert into scme.sdpa_subscription (externalid_value, catalog_offer_id, status_id, start_date,"
                + " catalog_service_variant_id, authorized_msisdn) values ('905446000001', 9102, 1,"
                + " now() - interval '8 months', 9202, '5446000002')");
        // Union all makes two history rows from the one subscription: the subscription at its
        // start date with no authorized number, then one a month ago carrying it, so a last-ten
        // query gives 2 rows and the range from two months ago gives 1.
        scme.update("insert into scme.sdpa_subscription_history (subscription_id, change_date, status_id,"
                + " authorized_msisdn, description) select subscription_id, start_date, 1, null, 'Abone olundu'"
                + " from scme.sdpa_subscription where " + LINES + " union all select subscription_id,"
                + " now() - interval '1 month', 1, authorized_msisdn, 'Yetkili numara' from scme.sdpa_subscription where " + LINES);
        // Detail rows are removed before their header rows, since they are selected through the
        // headers' nid; the assign test later counts header rows per line.
        database("crmDataSource").update("delete from tcnthistdtl where nid in (select nid from tcnthist where topcond like '5446%')");
        database("crmDataSource").update("delete from tcnthist where topcond like '5446%'");
        // a waiting order of a line refuses the next one of the same type
        database("abiDataSource").update("with p as (delete from abi_order_product where gsmno::text like '5446%'"
                + " returning norder) delete from abi_order where norder in (select norder from p)");
    }

    @Test
    public void pageAndGridShowLineWithAndWithoutProfile() throws Exception {
        select("tester", 3500, "5446000001");
        Map<String, Object> model = model(page(SecureInternetServiceController.class));
        assertEquals("5446000002", model.get("authorizedMsisdn"));
        assertEquals("true", model.get("isCorporateCustomer"));
        // The page also leaves the subscription list in the session under "list", and its first
        // entry carries the profile name.
        assertEquals("Aile Profili", ((List<SubscriptionDetailsDO>) session.getAttribute("list")).get(0).getProfileName());
        Map row = row(json(GetSubscriptionDetailsController.class), 0);
        assertEquals("Aile Profili", row.get("profileName"));
        assertEquals("Aktif", row.get("statusName"));

        select("tester", 3500, "5446000002");
        model = model(page(SecureInternetServiceController.class));
        assertEquals("5446000002", model.get("authorizedMsisdn"));
        // A line without a profile is not an error: the flag stays false and the grid shows a
        // placeholder in the profile column.
        assertEquals(false, model.get("isErrorRaised"));
        assertEquals("Servis Yok", row(json(GetSubscriptionDetailsController.class), 0).get("profileName"));
    }

    @Test
    public void barredLineIsShownWithItsMessage() throws Exception {
        // Only the page flag, its message and the grid placeholder are checked; the line's own
        // state is not set up by reset.
        select("tester", 3500, "5446000004");
        Map<String, Object> model = model(page(SecureInternetServiceController.class));
        assertEquals(true, model.get("isErrorRaised"));
        assertEquals("Hat aktif değil; güvenli internet profili atanamaz.", model.get("errorMessage"));
        assertEquals("Hat bilgilerine ulaşılamadı", row(json(GetSubscriptionDetailsController.class), 0).get("profileName"));
    }

    @Test
    public void customerLinesAndUploadedNumbersAreCheckedInTheGrid() throws Exception {
        select("tester", 3500, "5446000001");
        Map lines = (Map) json(GetCustomerProductListForSecureInternetJSONController.class);
        // The count of the customer's lines comes from the reply's array_size field, not from a
        // list length.
        assertEquals(3, ((Number) lines.get("array_size")).intValue());
        assertEquals("Aile Profili", row(json(GetSubscriptionDetailsController.class), 0).get("profileName"));

        MockHttpServletRequest request = request();
        // The multipart body is built by hand with boundary XX: four numbers, one per line, cover
        // a valid line, a number of another customer, an 11-digit number with a leading 0 and a
        // repeat of the first.
        request.setContentType("multipart/form-data; boundary=XX");
        request.setContent(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"lines.txt\"\r\n\r\n"
                + "5446000002\n5321110001\n05446000003\n5446000002\n\r\n--XX--\r\n").getBytes("UTF-8"));
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(UploadTxtFileJSONController.class).handleRequest(request, response);
        // All four uploaded numbers are kept, refused ones included, so array_size is 4.
        assertEquals(4, ((Number) ((Map) JSON.decode(response.getContentAsString())).get("array_size")).intValue());
        // Grid rows follow upload order, and each refusal reason appears in the profileName column
        // in place of a profile.
        Object grid = json(GetSubscriptionDetailsController.class, "start", "0", "limit", "10");
        assertEquals("Servis Yok", row(grid, 0).get("profileName"));
        assertEquals("Numara müşterinin değil", row(grid, 1).get("profileName"));
        assertEquals("GSM numaraları 10 haneli olmalı ve başlarında 0 (sıfır) bulunmamalıdır", row(grid, 2).get("profileName"));
        assertEquals("Mükerrer kayıttır. Listede daha önceden mevcuttur", row(grid, 3).get("profileName"));
    }

    @Test
    public void profilesAndAuthorizedPersons() throws Exception {
        select("tester", 3500, "5446000001");
        List profiles = (List) ((Map) json(GetAllInternetProfileListJSONController.class)).get("result");
        assertEquals(2, profiles.size());
        // The first profile offered to customer 3500 is variant 9201; the persons list begins with
        // the placeholder "Yetkili Yok".
        assertEquals(9201, ((Number) ((Map) profiles.get(0)).get("catalogServiceVariantId")).intValue());
        List persons = (List) ((Map) json(GetAuthorizedPersonListJSONController.class)).get("result");
        assertEquals(3, persons.size());
        assertEquals("Yetkili Yok", ((Map) persons.get(0)).get("name"));

        // Customer 3501 gets a different profile list (3) and only one person entry.
        select("tester", 3501, "5446000011");
        assertEquals(3, ((List) ((Map) json(GetAllInternetProfileListJSONController.class)).get("result")).size());
        assertEquals(1, ((List) ((Map) json(GetAuthorizedPersonListJSONController.class)).get("result")).size());
    }

    @Test
    public void assignUpdateAndUnassignOneLine() throws Exception {
        select("tester", 3500, "5446000002");
        // The sequence assigns, repeats the assign to get a refusal, changes only the authorized
        // number with onlyUpdate true, then unassigns twice so the second finds nothing to end.
        assertAssign(true, "Talebiniz başarıyla alınmıştır.", "assign", "false", "5446000002", "9101", "5446000001", "");
        assertEquals("5446000001", current("5446000002").getAuthorizedMsisdn());
        assertAssign(false, "Hata oluştu: Hat bu profile zaten abonedir.", "assign", "false", "5446000002", "9101", "5446000001", "");
        assertAssign(true, "Talebiniz başarıyla alınmıştır.", "assign", "true", "5446000002", "9101", "5446000003", "9101");
        assertEquals("5446000003", current("5446000002").getAuthorizedMsisdn());
        assertAssign(true, "Talebiniz başarıyla alınmıştır.", "unassign", "false", "5446000002", "", "", "9101");
        assertEquals(null, current("5446000002"));
        assertAssign(false, "Hata oluştu: Hattın sonlandırılacak aktif bir güvenli internet profili yok.",
                "unassign", "false", "5446000002", "", "", "9101");
        // Three of the five calls succeed and three history rows are expected for the line, which
        // reset had left with none.
        assertEquals(3, database("crmDataSource").queryForInt("select count(*) from tcnthist where topcond = '5446000002'"));
    }

    @Test
    public void invalidAuthorizedNumberIsRefused() throws Exception {
        select("tester", 3500, "5446000002");
        assertAssign(false, "Hata oluştu: Yetkili numara 5 ile başlayan 10 haneli bir numara olmalıdır.",
                "assign", "false", "5446000002", "9101", "12345", "");
        select("tester", 3501, "5446000011");
        // This refusal has no "Hata oluştu:" prefix, unlike the other two messages in this test.
        assertAssign(false, "Yetkili numara müşterinin aktif hatlarından biri olmalıdır.",
                "assign", "false", "5446000011", "9101", "5446000001", "");
        assertAssign(false, "Hata oluştu: Seçilen profil bu hat için geçerli değil.",
                "assign", "false", "5446000011", "9999", "5446000012", "");
        // None of the refused calls may leave a subscription behind.
        assertEquals(null, current("5446000011"));
    }

    @Test
    public void assignToTwoLinesPlacesOneOrderWithAProductPerLine() throws Exception {
        select("tester", 3500, "5446000001");
        // Two lines go in one call, separated by ";"; the reply message begins with the order
        // number followed by a space, which the next lines cut out and parse.
        String message = assertAssign(true, null, "assign", "false", "5446000002;5446000003", "9102", "5446000001", "");
        assertTrue(message, message.endsWith(" nolu talebiniz başarıyla alınmıştır."));
        long order = Long.parseLong(message.substring(0, message.indexOf(' ')));
        assertEquals(143, database("abiDataSource").queryForInt("select norder_type from abi_order where norder = ?", order));
        // 5446000003 has a base type the order has no product class for: it must not take over the first line's product
        assertEquals("[{gsmno=5446000002, tproduct_type=PostPaidGsm, tcampaign=9102}, {gsmno=5446000003, tproduct_type=Product,"
                + " tcampaign=9102}]", database("abiDataSource").queryForList("select gsmno, tproduct_type, tcampaign"
                + " from abi_order_product where norder = ? order by gsmno", order).toString());
        // The same request while the first order waits is refused, yet the reply still starts with
        // an order number, whose row must carry status R.
        String refused = assertAssign(false, null, "assign", "false", "5446000002;5446000003", "9102", "5446000001", "");
        assertTrue(refused, refused.endsWith("Hata:ES20004: Bekleyen talebi olan hatlar var."));
        assertEquals("R", database("abiDataSource").queryForObject("select cstatus from abi_order where norder = ?",
                String.class, Long.parseLong(refused.substring(0, refused.indexOf(' ')))));
    }

    @Test
    public void excelExportHoldsTheLineAndItsProfile() throws Exception {
        select("tester", 3500, "5446000001");
        // The page is called before the export and its model is not checked; the export is then
        // expected to hold the line and profile the page found.
        page(SecureInternetServiceController.class);
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(ExcelFileExportJSONController.class).handleRequest(request(), response);
        HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()));
        // Row 0 of the "Musteri Listesi" sheet holds the line in cell 0 and the profile name in
        // cell 1.
        assertEquals("5446000001", workbook.getSheet("Musteri Listesi").getRow(0).getCell(0).getStringCellValue());
        assertEquals("Aile Profili", workbook.getSheet("Musteri Listesi").getRow(0).getCell(1).getStringCellValue());
    }

    @Test
    public void historyLastTenAndBetweenDatesWithTheirMessages() throws Exception {
        select("tester", 3500, "5446000001");
        Map last = history("getLastTenHistoryDetails", "5446000001");
        assertEquals(2, ((List) last.get("historyData")).size());
        // The newest row comes first: the authorized-number change of a month ago precedes the
        // subscription row.
        assertEquals("Yetkili numara", ((Map) ((List) last.get("historyData")).get(0)).get("description"));
        Map between = history("getHistoryChangesBetweenDates", "5446000001", day(-2), day(0));
        assertEquals(1, ((List) between.get("historyData")).size());

        // Each error case is checked through assertMessage: success false and the text under
        // "message".
        assertMessage("Numara müşterinin değil.", history("getLastTenHistoryDetails", "5321110001"));
        assertMessage("Kayıt bulunamadı.", history("getLastTenHistoryDetails", "5446000002"));
        // Seven months back is beyond the six-month limit, and a start date of tomorrow is in the
        // future; the range from five to three months ago holds neither history row, which are
        // eight and one month old.
        assertMessage("Tarihler son 6 aydan önce olamaz.", history("getHistoryChangesBetweenDates", "5446000001", day(-7), day(0)));
        assertMessage("Başlangıç tarihi bugünden sonra olamaz.", history("getHistoryChangesBetweenDates", "5446000001", day(1), day(2)));
        assertMessage("Kayıt bulunamadı.", history("getHistoryChangesBetweenDates", "5446000001", day(-5), day(-3)));
        // A start date not in the dd/MM/yyyy form yields the query error message rather than a
        // date-range message.
        assertMessage("Sorgulama sırasında hata alındı.", history("getHistoryChangesBetweenDates", "5446000001", "2026-01-01", day(0)));
    }

    @Test
    public void ejbCallsSubscribeChangeAndUnassign() throws Exception {
        SecureInternetServiceRemote remote = context.getBean(SecureInternetServiceRemote.class);
        // Validation calls return their codes as strings, while the other remote calls return
        // result objects with int codes; 0 is the code the later stored-state checks pair with
        // success.
        assertEquals("4020302", remote.validateSubscription(9101, "5446000002", "54460"));
        assertEquals("-1", remote.validateSubscription(9103, "5446000002", ""));
        assertEquals("4020303", remote.validateSubscriptionForUnassignment(350002));
        assertEquals(0, remote.subscribeForInternetProfile(350002, "EJB", "535002", "9101", "5446000001").getResultCode());
        // The same subscribe call without an authorized number is refused with a different code.
        assertEquals(4020102, remote.subscribeForInternetProfile(350002, "EJB", "535002", "9101", "").getResultCode());
        assertEquals(0, remote.updateAuthorizedMSISDN(350002, "EJB", "535002", "9101", "9101", "9201", "0", "5446000004").getResultCode());
        assertEquals(4020304, remote.updateAuthorizedMSISDN(350002, "EJB", "535002", "9102", "9102", "9202", "0", "").getResultCode());
        // another profile ends the current one
        assertEquals(0, remote.subscribeForInternetProfile(350002, "EJB", "535002", "9102", "").getResultCode());
        assertEquals(9102, current("5446000002").getCatalogOfferId());
        // Ending the profile succeeds once; the repeat finds nothing to end and returns 4020304.
        assertEquals(0, remote.unassignProfile(350002, "1", "9102", "EJB").getResultCode());
        assertEquals(4020304, remote.unassignProfile(350002, "1", "9102", "EJB").getResultCode());
    }

    @Test
    public void pendingRequestBlocksSubscribeAndUnassign() throws Exception {
        // Puts status 4 on every subscription reset created, before the remote calls are made.
        database("scmeDataSource").update("update scme.sdpa_subscription set status_id = 4 where " + LINES);
        SecureInternetServiceRemote remote = context.getBean(SecureInternetServiceRemote.class);
        assertEquals(4020119, remote.subscribeForInternetProfile(350001, "EJB", "535001", "9101", "").getResultCode());
        assertEquals("4020303", remote.validateSubscriptionForUnassignment(350001));
    }

    /**
     * Reads the current subscription of a line through the service bean; the tests expect null
     * once a line has no profile.
     */
    private SubscriptionDetailsDO current(String msisdn) throws Exception {
        return context.getBean(com.sysabex.serman.serdesass.secureInternet.service.SecureInternetService.class).getSubscriptionDetails(msisdn);
    }

    /**
     * Takes the index-th row from the "resultList" of a grid reply; a reply of another shape fails
     * with a cast or index exception.
     */
    private static Map row(Object grid, int index) {
        return (Map) ((List) ((Map) grid).get("resultList")).get(index);
    }

    /**
     * Sends the assign form with both variant id lists fixed to "0", checks the message only when
     * one is given and the success flag with the whole reply as failure text, and returns
     * abiMessage so callers can parse order numbers from it.
     */
    private String assertAssign(boolean success, String message, String processType, String onlyUpdate, String msisdns,
            String profileId, String authorizedMsisdn, String offerIds) throws Exception {
        Map reply = (Map) json(AssignMultipleProfileJSONController.class, "processType", processType,
                "onlyUpdateAuthorizedMsisdn", onlyUpdate, "msisdnList", msisdns, "profileId", profileId,
                "authorizedMsisdn", authorizedMsisdn, "subscriptionOfferIDList", offerIds,
                "catalogServiceVariantIDList", "0", "subscriptionServiceVariantIDList", "0");
        if (message != null)
            assertEquals(message, reply.get("abiMessage"));
        assertEquals(reply.toString(), success, reply.get("success"));
        return (String) reply.get("abiMessage");
    }

    private Map history(String method, String gsmNo, String... dates) throws Exception {
        // Without dates only gsmNo is sent; with dates the first is the start and the second the
        // end, so passing a single date throws an index exception.
        MockHttpServletRequest request = dates.length == 0 ? request("gsmNo", gsmNo)
                : request("gsmNo", gsmNo, "startDate", dates[0], "endDate", dates[1]);
        // The operation name is set as the last segment of the request URI; the same controller
        // bean serves both history calls.
        request.setRequestURI("/secureinternet/view/json/getprofileassignmenthistory/" + method);
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(GetProfileAssignmentHistory.class).handleRequest(request, response);
        return (Map) JSON.decode(response.getContentAsString());
    }

    private static void assertMessage(String message, Map reply) {
        // Failure replies of the history controller carry their text under "message", not under
        // "abiMessage" as the assign replies do.
        assertEquals(false, reply.get("success"));
        assertEquals(message, reply.get("message"));
    }

    /** Today plus the months, dd/MM/yyyy. */
    private static String day(int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day to the target month's length: from the 31st, adding one month
        // into a 30-day month gives its 30th.
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }
}
