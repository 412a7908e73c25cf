/*
 * Checks the bulk APN jobs for customer 3301 as the user apnyetkili, and for customer 3305, which
 * has more than 100 lines. reset removes the orders, virtual products and company records that
 * earlier runs created, then selects the customer. The tests drive the page, line list, file
 * upload, rule list and order controllers through json, page and the private helpers. Several
 * steps keep their state in the session between calls, for example the list that export then
 * writes out.
 */
package com.sysabex.serman.serdesass.apn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.apn.view.MultipleApnOperationsController;
import com.sysabex.serman.serdesass.apn.view.json.ExcelExportJSONController;
import com.sysabex.serman.serdesass.apn.view.json.GetApnListByRuleControlJSONController;
import com.sysabex.serman.serdesass.apn.view.json.GetCustomerProductListJSONController;
import com.sysabex.serman.serdesass.apn.view.json.MultiApnActivateInvokeJSONController;
import com.sysabex.serman.serdesass.apn.view.json.UploadFileJSONController;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.arnx.jsonic.JSON;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** The bulk APN jobs: page, line list, file upload, rule-based APN list, order, Excel export. */
public class ApnBulkJobsTest extends JobTestSupport {

    @Before
    public void reset() throws Exception {
        // Deletes the order lines of numbers starting 5444 except those of order 330001, which has
        // to stay, then drops the orders left with no lines.
        database("abiDataSource").update("delete from abi_order_product where norder <> 330001 and gsmno::text like '5444%'");
        database("abiDataSource").update("delete from abi_order o where not exists (select 1 from abi_order_product p where p.norder = o.norder)");
        // Address links go first, before the virtual products (nprd 900000 and up) that they point
        // to.
        database("crmDataSource").update("delete from tprdaddress where nprd in (select nprd from tprd where ncst between 3300 and 3399 and nprd >= 900000)");
        database("crmDataSource").update("delete from tprd where ncst between 3300 and 3399 and nprd >= 900000");
        database("crmDataSource").update("delete from wholesale_customer where ncst between 3300 and 3399");
        select("apnyetkili", 3301, "5444000001");
    }

    @Test
    public void pageListsTheActiveLinesOrSendsToTheFileUpload() throws Exception {
        Map<String, Object> model = model(page(MultipleApnOperationsController.class));
        // gsmCount is a string, while the session list holds the five lines themselves.
        assertEquals("5", model.get("gsmCount"));
        assertEquals(true, model.get("isAuthorizedForSkipAPNRules"));
        assertEquals(5, ((List) session.getAttribute("list")).size());
        // Customer 3305 has more than 100 lines, so the page shows a message instead of the list.
        select("tester", 3305, "5444100000");
        model = model(page(MultipleApnOperationsController.class));
        assertTrue(((String) model.get("message")).startsWith("100 hattan fazla"));
        // The session list set by the first page call is expected to be gone after the second.
        assertEquals(null, session.getAttribute("list"));
    }

    @Test
    public void customerLineListIsExportedOrRefusedOverTheLimit() throws Exception {
        Map reply = (Map) json(GetCustomerProductListJSONController.class);
        assertEquals(true, reply.get("success"));
        assertEquals(6, ((List) reply.get("data")).size());
        // The export's first row is the first line, with two empty columns.
        assertEquals("[5444000001, , ]", row(export(), 0));
        select("tester", 3305, "5444100000");
        reply = (Map) json(GetCustomerProductListJSONController.class);
        assertEquals(false, reply.get("success"));
    }

    @Test
    public void uploadedNumbersAreCheckedAgainstTheCustomersLines() throws Exception {
        // Eight lines of text are uploaded but only seven statuses are expected, so the
        // non-numeric line adds no row.
        List<Map> lines = (List<Map>) ((Map) upload("5444000001\n5444000001\n05444000001\n4444000001\n5444000301\n"
                + "5444000005\n5444000003\nnot a number\n")).get("data");
        List<String> statuses = new ArrayList<String>();
        for (Map line : lines)
            statuses.add((String) line.get("status"));
        // Statuses follow the input order: an empty status means the number was accepted. The
        // second copy of 5444000001 is a duplicate, the one with a leading zero breaks the
        // ten-digit rule, and 5444000301 is not among the company's lines.
        assertEquals("[, Mükerrer kayıttır. Listede daha önceden mevcuttur., GSM numaraları 10 haneli olmalı ve başlarında 0 (sıfır)"
                + " bulunmamalıdır., Hat bilgilerine ulaşılamadı!, Numara şirketin hat listesinde bulunamamıştır., Hat bilgilerine"
                + " ulaşılamadı!, ]", statuses.toString());
        // Row six is 5444000003, accepted with payment type 2.
        assertEquals(2, ((Number) lines.get(6).get("paymentType")).intValue());
        // The export writes out the uploaded rows, with the status in the third column; row four
        // is the number the company does not own.
        assertEquals("[5444000301, , Numara şirketin hat listesinde bulunamamıştır.]", row(export(), 4));

        StringBuilder tooMany = new StringBuilder();
        // Loops 0 to 500 inclusive, so 501 numbers: one more than the limit of 500 that the
        // message names.
        for (int i = 0; i <= 500; i++)
            tooMany.append(5444200000L + i).append('\n');
        Map reply = (Map) upload(tooMany.toString());
        assertEquals(false, reply.get("success"));
        assertTrue(((String) reply.get("message")).contains("(500)"));
    }

    @Test
    public void ruleBasedListHasTheApnsOfAllChosenLinesAndPaymentTypes() throws Exception {
        // Each argument is a semicolon-joined list with one entry per line, in the same order. The
        // ids are sorted, so the order of the reply does not matter.
        assertEquals("[1, 2, 3, 4, 8, 9, 10]", apnIds("5444000001;5444000002", "1;1", "K;K", "3301;3301"));
        assertEquals("[1, 2, 3, 4, 8, 9, 12]", apnIds("5444000001;5444000003", "1;2", "K;K", "3301;3301"));
        assertEquals("[1, 2, 3, 8, 11]", apnIds("5444000201", "1", "B", "3302"));
    }

    @Test
    public void bulkOrderIsTakenThenRefusedForTheWaitingLines() throws Exception {
        // Orders APN 2 for a postpaid line, a prepaid line and a line of another kind; each order
        // line keeps its product type.
        Map reply = order("2", "true", "Ücretsiz", "", "5444000001;5444000003;5444000006");
        assertEquals(true, reply.get("success"));
        assertEquals("[5444000001 PostPaidGsm, 5444000003 PrePaidGsm, 5444000006 Product]", database("abiDataSource").queryForList(
                "select gsmno || ' ' || tproduct_type from abi_order_product p join abi_order o on o.norder = p.norder"
                        + " where o.norder_type = 134 and napn = 2 order by gsmno", String.class).toString());
        // 5444000003 still has the activation from the first order waiting, so a second activation
        // that includes it is refused.
        reply = order("2", "true", "Ücretsiz", "", "5444000002;5444000003");
        assertEquals(false, reply.get("success"));
        assertTrue((String) reply.get("message"), ((String) reply.get("message")).startsWith(
                "ES20004: Bekleyen talebi olan hatlar var. Asagidaki hatlar icin, bekleyen islemler oldugundan, yeni talep girilemez:"
                        + "\\n\\n5444000003 : APN Aktivasyon, \\n"));
        // A deactivation order for the same waiting line is expected to be accepted.
        assertEquals(true, order("2", "false", "Ücretsiz", "", "5444000003").get("success"));
    }

    @Test
    public void paidBulkOrderCreatesTheOwnersVirtualMsisdn() throws Exception {
        // A paid order with owner 3301 creates one product of type 82 for the owner and stores the
        // owner on the order line.
        assertEquals(true, order("4", "true", "Ücretli", "3301", "5444000002").get("success"));
        assertEquals(1, database("crmDataSource").queryForInt("select count(*) from tprd where ncst = 3301 and ctypeprd = 82"));
        assertEquals(3301, database("abiDataSource").queryForInt("select ncrm_ncst from abi_order_product where napn = 4"));
    }

    @Test
    public void orderOfMoreThanHundredLinesIsProcessedOffline() throws Exception {
        select("tester", 3305, "5444100000");
        // 5444100000 plus 100 more numbers make 101 lines, one over the hundred.
        StringBuilder msisdns = new StringBuilder("5444100000");
        for (int i = 1; i <= 100; i++)
            msisdns.append(';').append(5444100000L + i);
        assertEquals(true, order("1", "true", "Ücretsiz", "", msisdns.toString()).get("success"));
        // The order of the last number is expected to have strategy 1, the offline path.
        assertEquals(1, database("abiDataSource").queryForInt(
                "select nstrategy from abi_order where norder = (select max(norder) from abi_order_product where gsmno = 5444100100)"));
    }

    private Map order(String apnId, String activate, String paymentInfo, String owner, String msisdns) throws Exception {
        // snCode is 40 followed by the APN id, so APN 2 sends 402; APN rules are not skipped.
        return (Map) json(MultiApnActivateInvokeJSONController.class, "apnId", apnId, "activate", activate, "owner", owner,
                "snCode", "40" + apnId, "paymentInfo", paymentInfo, "skipApnRule", "0", "msisdnList", msisdns);
    }

    private String apnIds(String msisdns, String paymentTypes, String customerTypes, String ncsts) throws Exception {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object row : (List) ((Map) json(GetApnListByRuleControlJSONController.class, "selectedGsmString", msisdns,
                "selectedPaymentTypeString", paymentTypes, "selectedCustomerTypeString", customerTypes, "ncstString", ncsts))
                .get("allApnList"))
            ids.add(((Number) ((Map) row).get("apnId")).intValue());
        // Sorts the ids so the comparison does not depend on the order of the reply.
        java.util.Collections.sort(ids);
        return ids.toString();
    }

    private Object upload(String text) throws Exception {
        MockHttpServletRequest request = request();
        request.setContentType("multipart/form-data; boundary=XYZ");
        // Builds a multipart body by hand with the boundary XYZ and one text file in the field
        // named file. The lines are CRLF-separated as multipart requires.
        request.setContent(("--XYZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"hatlar.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\n" + text + "\r\n--XYZ--\r\n").getBytes("UTF-8"));
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(UploadFileJSONController.class).handleRequest(request, response);
        return JSON.decode(response.getContentAsString());
    }

    private HSSFSheet export() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(ExcelExportJSONController.class).handleRequest(request(), response);
        // Fails early if the response is not an Excel file before parsing it.
        assertTrue(response.getContentType().startsWith("application/vnd.ms-excel"));
        // Parses the old binary workbook format and takes the sheet named Musteri Listesi.
        return new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheet("Musteri Listesi");
    }

    private String row(HSSFSheet sheet, int row) {
        List<String> cells = new ArrayList<String>();
        for (int cell = 0; cell < 3; cell++)
            cells.add(sheet.getRow(row).getCell(cell).getStringCellValue());
        return cells.toString();
    }
}
