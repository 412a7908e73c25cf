/*
 * Drives the static IP screens, JSON endpoints, Excel export and remote service in one test
 * context against the CRM and subscription data sources, checking view names, JSON replies and
 * stored rows. Each test first calls the inherited select with a user, a customer number and a
 * line. It then requests controllers through the inherited page and json helpers, or through
 * upload and export for the multipart and spreadsheet paths. Before every test, reset restores the
 * shared state: the line limit parameter, the two seeded IP assignments and the two seeded
 * subscriptions. This keeps assignments and deactivations made by one test from leaking into the
 * next.
 */
package com.sysabex.serman.serdesass.staticIp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote;
import com.sysabex.serman.serdesass.staticIp.view.StaticIpController;
import com.sysabex.serman.serdesass.staticIp.view.json.CustomerListJSONController;
import com.sysabex.serman.serdesass.staticIp.view.json.DeactiveCustomerListJSONController;
import com.sysabex.serman.serdesass.staticIp.view.json.ExcelExportSIpJSONController;
import com.sysabex.serman.serdesass.staticIp.view.json.IpBlockJSONController;
import com.sysabex.serman.serdesass.staticIp.view.json.IpListJSONController;
import com.sysabex.serman.serdesass.staticIp.view.json.ProductListJSONController;
import com.sysabex.serman.serdesass.staticIp.view.json.SetSessionController;
import com.sysabex.serman.serdesass.staticIp.view.json.SubmitCustomerListJSONController;
import com.sysabex.serman.serdesass.staticIp.view.json.UploadFileSIpJSONController;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.arnx.jsonic.JSON;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

public class StaticIpJobsTest extends JobTestSupport {

    @Before
    public void reset() {
        // Parameter 790 is the limit the product list and upload replies refer to. The upload test
        // counts against 1000, and the product list test lowers it to 3.
        database("crmDataSource").update("update tparam set tvalue = '1000' where nparam = 790");
        database("crmDataSource").update("update tstaticip set tmsisdn = case cip when '10.34.0.1' then '5445000001'"
                + " when '10.34.0.2' then '5445000006' end where ncst in (3400, 3401)");
        // Subscription ids carry a 90 prefix before the ten-digit line. The rows reinserted below
        // are status 1 with no end date for offer 7001, and status 2 with an end date for offer
        // 7002.
        database("scmeDataSource").update("delete from scme.sdpa_subscription where externalid_value like '905445%'");
        database("scmeDataSource").update("insert into scme.sdpa_subscription (externalid_value, catalog_offer_id,"
                + " status_id, end_date) values ('905445000001', '7001', 1, null), ('905445000006', '7002', 2, date '2026-12-31')");
    }

    @Test
    public void pageOpensForActiveCompanyLineOnly() throws Exception {
        // The first select opens the normal page. Each later select is followed by assertError,
        // which expects the error view with its own message.
        select("tester", 3400, "5445000001");
        ModelAndView page = page(StaticIpController.class);
        assertEquals("/jsp/staticIp/staticIp.jsp", page.getViewName());
        assertEquals("5445000001", page.getModel().get("msisdn"));

        select("tester", 1001, "5301234567");
        assertError("Bireysel Müşterilerimiz için VAS işlemleri ekranını kullanmalısınız");
        select("tester", 3400, "5445000004");
        assertError("Bu servise sadece aktif hatlar abone olabilmektedir. Lütfen aktif bir hat ile arama yapınız");
        select("tester", 3400, "5445000005");
        assertError("StatikIp paketi için geçerli bir hat değil");
    }

    /**
     * Opens the page for the current selection and expects the error view with exactly this
     * message in the model.
     */
    private void assertError(String message) throws Exception {
        ModelAndView page = page(StaticIpController.class);
        assertEquals("/jsp/staticIp/staticIpError.jsp", page.getViewName());
        assertEquals(message, page.getModel().get("message"));
    }

    @Test
    public void productListKeepsActiveLinesOfScreenTypesWithinLimit() throws Exception {
        select("tester", 3400, "5445000001");
        Map reply = (Map) json(ProductListJSONController.class);
        assertEquals(Arrays.asList("5445000001", "5445000002", "5445000003", "5445000006"), reply.get("productList"));
        // With the limit lowered to 3, the same four lines exceed it. The reply reports failure
        // and returns the limit as value.
        database("crmDataSource").update("update tparam set tvalue = '3' where nparam = 790");
        reply = (Map) json(ProductListJSONController.class);
        assertEquals(false, reply.get("success"));
        assertEquals(3, ((Number) reply.get("value")).intValue());
    }

    @Test
    public void uploadMarksEachNumber() throws Exception {
        select("tester", 3400, "5445000001");
        // Eight lines go in but seven rows are expected, so one input yields no row. In the first
        // four rows, 5445000001 is accepted with an empty value, 5321110001 is not in the company
        // list, the 11-digit 05445000002 fails the format rule, and the second 5445000001 is
        // marked as a duplicate.
        Map reply = upload("5445000001\n5321110001\n05445000002\n5445000001\n5445000004\n5445000005\n4445000001\nabc");
        List<String> expected = Arrays.asList("",
                "Numara şirketin hat listesinde bulunamamıştır.",
                "GSM numaraları 10 haneli olmalı ve başlarında 0 (sıfır) bulunmamalıdır.",
                "Mükerrer kayıttır. Listede daha önceden mevcuttur.",
                "Hat bilgilerine ulaşılamadı!",
                "StatikIp paketi için geçerli bir hat değil",
                "Hat bilgilerine ulaşılamadı!");
        List<Map> data = (List<Map>) reply.get("data");
        assertEquals(expected.size(), data.size());
        for (int i = 0; i < data.size(); i++)
            assertEquals(expected.get(i), data.get(i).get("value"));
        assertEquals("5321110001", data.get(1).get("label"));

        StringBuilder tooMany = new StringBuilder();
        // i runs from 0 through 1000 inclusive, giving 1001 numbers, one more than the limit of
        // 1000 set in reset. The whole file is refused, and the message quotes the limit.
        for (int i = 0; i <= 1000; i++)
            tooMany.append(5445100000L + i).append('\n');
        reply = upload(tooMany.toString());
        assertEquals(false, reply.get("success"));
        assertTrue(((String) reply.get("message")).contains("(1000)"));
    }

    private Map upload(String lines) throws Exception {
        // The multipart body is built by hand. The boundary in the content type must match the
        // --XX markers, and part headers use CRLF as multipart requires. The file lines themselves
        // are split by plain newlines.
        MockHttpServletRequest request = request();
        request.setContentType("multipart/form-data; boundary=XX");
        request.setContent(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"hatlar.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\n" + lines + "\r\n--XX--\r\n").getBytes("UTF-8"));
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(UploadFileSIpJSONController.class).handleRequest(request, response);
        // The controller writes JSON to the response, which is decoded into a map for the
        // assertions.
        return (Map) JSON.decode(response.getContentAsString());
    }

    @Test
    public void customerListShowsIpSubscriptionOrDescription() throws Exception {
        select("tester", 3400, "5445000001");
        // With option 1 the value holds the assigned IP, or null where there is none. Status text
        // and end date come from the seeded subscriptions: status 1 shows as Aktif, status 2 as
        // Askıda, and the end date appears in day.month.year form.
        List<Map> rows = customerList("1", null);
        assertRow(rows.get(0), "5445000001", "10.34.0.1", "Aktif", 7001, null);
        assertRow(rows.get(1), "5445000002", null, "", 0, null);
        assertRow(rows.get(2), "5445000006", "10.34.0.2", "Askıda", 7002, "31.12.2026");
        // Option 3 takes one description per row from a JSON array aligned with the msisdn list.
        // The line without an IP shows its description, while the line with an IP still shows the
        // IP.
        rows = customerList("3", "[\"\", \"yeni hat\", \"\"]");
        assertRow(rows.get(1), "5445000002", "yeni hat", "", 0, null);
        assertEquals("10.34.0.2", rows.get(2).get("value"));
    }

    private List<Map> customerList(String chkbox, String description) throws Exception {
        // Every call sends the same three lines and expects totalCount 3.
        Map reply = (Map) json(CustomerListJSONController.class, "msisdnList",
                "[\"5445000001\", \"5445000002\", \"5445000006\"]", "chkbox", chkbox, "description", description);
        assertEquals(3, ((Number) reply.get("totalCount")).intValue());
        return (List<Map>) reply.get("customerList");
    }

    /**
     * The offer is cast through Number so the check does not depend on which numeric type the JSON
     * decoder picks. A line without a subscription carries 0 and empty status text.
     */
    private void assertRow(Map row, String msisdn, String value, String status, int offer, String endDate) {
        assertEquals(msisdn, row.get("label"));
        assertEquals(value, row.get("value"));
        assertEquals(status, row.get("deactivasyonStatusId"));
        assertEquals(offer, ((Number) row.get("catalogOfferId")).intValue());
        assertEquals(endDate, row.get("endDate"));
    }

    @Test
    public void ipPoolPagesAndFiltersAndBlocksAreShown() throws Exception {
        select("tester", 3400, "5445000001");
        // There are fourteen free addresses in all. Starting at offset 12 with limit 5 leaves 14 -
        // 12 = 2 rows, the first being 10.34.1.3.
        Map reply = (Map) json(IpListJSONController.class, "start", "12", "limit", "5");
        assertEquals(14, ((Number) reply.get("totalCount")).intValue());
        List<Map> page = (List<Map>) reply.get("ipNumberList");
        assertEquals(2, page.size());
        assertEquals("10.34.1.3", page.get(0).get("ipNumber"));
        // The query matches four addresses under 10.34.1., so offset 12 under the same query is
        // past the end and returns an empty page.
        reply = (Map) json(IpListJSONController.class, "query", "10.34.1.");
        assertEquals(4, ((Number) reply.get("totalCount")).intValue());
        reply = (Map) json(IpListJSONController.class, "start", "12", "query", "10.34.1.");
        assertEquals(0, ((List) reply.get("ipNumberList")).size());

        List<Map> blocks = (List<Map>) ((Map) json(IpBlockJSONController.class)).get("IpIntervalList");
        assertEquals(2, blocks.size());
        assertEquals("10.34.0.1", blocks.get(0).get("start"));
        assertEquals("10.34.0.12", blocks.get(0).get("end"));
        assertEquals("10.34.1.4", blocks.get(1).get("end"));
    }

    @Test
    public void assignmentOfSpecificAndRandomIpsIsCarriedOut() throws Exception {
        select("tester", 3400, "5445000002");
        // A record is [msisdn, description, ip]. A given IP requests that address, and an empty
        // one lets the order pick a free address.
        assertEquals(true, submit("[[\"5445000002\", \"\", \"10.34.1.3\"]]").get("success"));
        Map reply = submit("[[\"5445000003\", \"\", \"\"]]");
        assertEquals(true, reply.get("success"));
        assertTrue(((String) reply.get("orderId")).matches("\\d+"));

        Map reply2 = (Map) json(CustomerListJSONController.class, "msisdnList", "[\"5445000002\", \"5445000003\"]", "chkbox", "1");
        List<Map> rows = (List<Map>) reply2.get("customerList");
        assertRow(rows.get(0), "5445000002", "10.34.1.3", "Aktif", 7001, null);
        assertRow(rows.get(1), "5445000003", "10.34.0.3", "Aktif", 7001, null);
    }

    @Test
    public void assignmentIsRefusedForMixedOrTooManyOrTakenIps() throws Exception {
        select("tester", 3400, "5445000002");
        // Mixing a specific-IP record with a random one in the same order is refused.
        assertRefused("[[\"5445000002\", \"\", \"10.34.0.5\"], [\"5445000003\", \"\", \"\"]]", "MSISDN\u2019e spesifik IP");
        assertRefused("[[\"5445000002\", \"\", \"10.34.0.1\"], [\"5445000001\", \"\", \"10.34.0.6\"]]",
                "<b>Statik IP atama siparişi reddedildi.</b> <b>5445000002: 10.34.0.1 müşterinin rezerve boş IP'leri"
                + " arasında değil.\n5445000001 hattına zaten statik IP atanmış.\n</b>");
        // A line outside the customer's list gives the generic error with an empty bold detail.
        assertRefused("[[\"5321110001\", \"\", \"\"]]", "İşlem sırasında hata alındı. <b></b>");

        // Customer 3401 does not have enough free reserved IPs for two random assignments.
        select("tester", 3401, "5445010001");
        assertRefused("[[\"5445010001\", \"\", \"\"], [\"5445010002\", \"\", \"\"]]", "Rezerve yeterli sayıda boş IP olmadığı");
        // Only the two assignments from reset remain, so none of the refused orders wrote an IP.
        assertEquals(2, database("crmDataSource").queryForInt("select count(*) from tstaticip where tmsisdn is not null"
                + " and ncst in (3400, 3401)"));
    }

    private void assertRefused(String records, String message) throws Exception {
        Map reply = submit(records);
        assertEquals(false, reply.get("success"));
        // errorMsg is also passed as the assertion message, so a mismatch shows the full text.
        assertTrue((String) reply.get("errorMsg"), ((String) reply.get("errorMsg")).contains(message));
    }

    private Map submit(String records) throws Exception {
        return (Map) json(SubmitCustomerListJSONController.class, "selectedRecords", records);
    }

    @Test
    public void deactivationReleasesTheIpAndEndsTheSubscription() throws Exception {
        select("tester", 3400, "5445000001");
        // A record is [msisdn, offer id]. After success, the line's IP row is released and the
        // subscription status becomes 3.
        Map reply = (Map) json(DeactiveCustomerListJSONController.class, "selectedRecords", "[[\"5445000001\", 7001]]",
                "deactivasyonVar", "1");
        assertEquals(true, reply.get("success"));
        assertEquals(0, database("crmDataSource").queryForInt("select count(*) from tstaticip where tmsisdn = '5445000001'"));
        assertEquals(3, database("scmeDataSource").queryForInt("select status_id from scme.sdpa_subscription"
                + " where externalid_value = '905445000001'"));

        // Repeating the same request fails, and the message names the line and offer that no
        // longer have a running subscription.
        reply = (Map) json(DeactiveCustomerListJSONController.class, "selectedRecords", "[[\"5445000001\", 7001]]",
                "deactivasyonVar", "1");
        assertEquals(false, reply.get("success"));
        assertTrue(((String) reply.get("errorMsg")).contains("5445000001 hattının 7001 teklifine süren aboneliği yok."));
    }

    @Test
    public void ipListAndCustomerListAreExportedToExcel() throws Exception {
        select("tester", 3400, "5445000001");
        // The IP list is requested before the export name is set. The sheet then holds the
        // fourteen free addresses: getLastRowNum is zero-based, so 13 means rows 0 through 13,
        // with the first free address in row 0 and no header row.
        json(IpListJSONController.class);
        json(SetSessionController.class, "exportName", "assignIpList");
        HSSFSheet sheet = export("assignIpList");
        assertEquals("Atanabilecek Ip Listesi", sheet.getSheetName());
        assertEquals(13, sheet.getLastRowNum());
        assertEquals("10.34.0.3", sheet.getRow(0).getCell(0).getStringCellValue());

        // For the customer list, the rows to export are passed along with the export name. The IP
        // lands in column 1, after the msisdn.
        json(SetSessionController.class, "exportName", "customerList", "exportRecords", "[[\"5445000001\", \"10.34.0.1\"]]");
        sheet = export("customerList");
        assertEquals("Müşteri Listesi", sheet.getSheetName());
        assertEquals("10.34.0.1", sheet.getRow(0).getCell(1).getStringCellValue());
    }

    private HSSFSheet export(String exportName) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(ExcelExportSIpJSONController.class).handleRequest(request("exportName", exportName), response);
        assertEquals("attachment;filename=StaticIpExport.xls", response.getHeader("Content-disposition"));
        // The response bytes are parsed as a binary Excel workbook, and its first sheet is
        // returned.
        return new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
    }

    @Test
    public void ejbValidatesSubscribesAndUnsubscribes() throws Exception {
        StaticIpSOServiceRemote remote = context.getBean(StaticIpSOServiceRemote.class);
        // Result codes over one cycle are: first subscribe 0, repeated subscribe 2, unsubscribe 0,
        // repeated unsubscribe 1, then a new subscribe 0 that leaves status_id 1.
        assertEquals(0, remote.validateSubscription("5445000002", "7001").getResultCode());
        assertEquals(0, remote.subscribeForStaticIp("5445000002", "7001", "tester", "2").getResultCode());
        assertEquals(2, remote.subscribeForStaticIp("5445000002", "7001", "tester", "2").getResultCode());
        assertEquals(0, remote.unsubscribeForStaticIp("5445000002", "7001", "tester").getResultCode());
        assertEquals(1, remote.unsubscribeForStaticIp("5445000002", "7001", "tester").getResultCode());
        assertEquals(0, remote.subscribeForStaticIp("5445000002", "7001", "tester", "2").getResultCode());
        assertEquals(1, database("scmeDataSource").queryForInt("select status_id from scme.sdpa_subscription"
                + " where externalid_value = '905445000002'"));
        // Validation gives 2 for 5445000006, seeded with status 2 on offer 7002, and 1 for
        // 5445000004, the line the page refuses as inactive.
        assertEquals(2, remote.validateSubscription("5445000006", "7002").getResultCode());
        assertEquals(1, remote.validateSubscription("5445000004", "7001").getResultCode());
    }
}
