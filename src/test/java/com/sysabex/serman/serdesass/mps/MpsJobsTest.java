/*
 * Tests company and line operations through the operations page, the JSON controllers, the remote
 * bean and the web service. reset reloads sample scripts into two databases before each test, so
 * every test starts from the same companies and lines, and qdb is the template for the second
 * database. Calls go through the support's select, page and json helpers or through call, which
 * also sets the request path because the multi-action controllers choose their method from its
 * last segment. The results are then checked by reading company and line rows back with company,
 * column and direct queries.
 */
package com.sysabex.serman.serdesass.mps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.mps.data.model.CheckCompanySubsRequest;
import com.sysabex.serman.serdesass.mps.data.model.CreateCompanyEMRequest;
import com.sysabex.serman.serdesass.mps.data.model.CreateCompanyEMResponse;
import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsRequest;
import com.sysabex.serman.serdesass.mps.service.MPSOperationsWS;
import com.sysabex.serman.serdesass.mps.service.ejb.MPSOperationsServiceRemote;
import com.sysabex.serman.serdesass.mps.view.MpsOperationsController;
import com.sysabex.serman.serdesass.mps.view.json.ActivateCompanyJSONController;
import com.sysabex.serman.serdesass.mps.view.json.ActivateMsisdnJSONController;
import com.sysabex.serman.serdesass.mps.view.json.ChangePasswordJSONController;
import com.sysabex.serman.serdesass.mps.view.json.DeActivateCompanyJSONController;
import com.sysabex.serman.serdesass.mps.view.json.DeactivateMsisdnJSONController;
import com.sysabex.serman.serdesass.mps.view.json.GetStatusAndHistoryJSONController;
import com.sysabex.serman.serdesass.mps.view.json.ProductListJSONController;
import com.sysabex.serman.serdesass.mps.view.json.ReadProductsFromExcelJSONController;
import com.sysabex.serman.serdesass.mps.view.json.RemoveBlockedJSONController;
import com.sysabex.serman.serdesass.mps.view.json.UpdateCompanyJSONController;
import com.sysabex.serman.serdesass.mps.view.json.UpdateMsisdnActivationJSONController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.sql.DataSource;

import net.arnx.jsonic.JSON;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class MpsJobsTest extends JobTestSupport {

    /**
     * Set in reset after the reload, so it always reads the freshly loaded data.
     */
    private JdbcTemplate qdb;

    @Before
    public void reset() {
        // Running the scripts again before each test means a test may change rows freely, because
        // the next test starts from what the scripts produce.
        reload("crmDataSource", "stubs/db/crm/51-mps-sample.sql");
        reload("qdbDataSource", "stubs/db/qdb/10-mps-sample.sql");
        qdb = database("qdbDataSource");
    }

    private void reload(String dataSource, String script) {
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
        populator.addScript(new FileSystemResource(script));
        // Read as UTF-8 so any non-ASCII text in the scripts does not depend on the platform's
        // default encoding.
        populator.setSqlScriptEncoding("UTF-8");
        // Runs the scripts against the named data source bean; a failing statement throws and
        // fails the test setup.
        DatabasePopulatorUtils.execute(populator, context.getBean(dataSource, DataSource.class));
    }

    /** A JSON call of a MultiActionController: its method is the last part of the path. */
    private Object call(Class<? extends Controller> controller, String path, String... parameters) throws Exception {
        MockHttpServletRequest request = request(parameters);
        request.setRequestURI(path);
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(controller).handleRequest(request, response);
        // Decodes the response body with JSONIC; depending on the reply the result is a Map or a
        // List.
        return JSON.decode(response.getContentAsString());
    }

    private Object data(Object reply, String key) {
        // Some replies nest their fields under "data"; this reads one of them, and throws if data
        // is absent.
        return ((Map) ((Map) reply).get("data")).get(key);
    }

    private void assertFailure(String message, Object reply) {
        assertEquals(false, ((Map) reply).get("success"));
        // The error text is read from data.errorDesc when the reply has data, otherwise from the
        // top level; contains lets tests match only a key phrase.
        String error = (String) (((Map) reply).containsKey("data") ? data(reply, "errorDesc") : ((Map) reply).get("errorDesc"));
        assertTrue(error, error.contains(message));
    }

    private String company(String column, int ncst) {
        // The column name is joined into the SQL and cast to varchar so every column reads as a
        // String; a missing company gives null, which tests use to show nothing was written.
        List<String> values = qdb.queryForList("select " + column + "::varchar from mps_company where ncst = ?", String.class, ncst);
        return values.isEmpty() ? null : values.get(0);
    }

    @Test
    public void pageShowsCompanyWithAndWithoutSubscription() throws Exception {
        select("tester", 3701, "5448000001");
        ModelAndView page = page(MpsOperationsController.class);
        assertEquals("/jsp/mps/mpsOperations.jsp", page.getViewName());
        Map<String, Object> model = page.getModel();
        assertEquals(3701, model.get("compId"));
        assertEquals("LA3701", model.get("largeAccountNo"));
        assertEquals("Aktif", model.get("cstatCompDesc"));
        assertEquals("15/01/2026", model.get("passChangeDate"));
        assertEquals(3, model.get("hasActiveLines"));
        assertEquals(2, ((List) model.get("activationTypeList")).size());
        assertEquals("1", model.get("ekipMobilAuthToView"));
        // Loading the page writes one contact-history row with activity AT-900756.
        assertEquals(1, database("crmDataSource").queryForInt(
                "select count(*) from ttouchtrack where ncst = 3701 and cactivitycode = 'AT-900756'"));

        // Customer 3703 has no company subscription, so compId is 0 with the not-subscribed
        // description, and user misafir gets "0" for ekipMobilAuthToView.
        select("misafir", 3703, "5448000201");
        model = page(MpsOperationsController.class).getModel();
        assertEquals("Trakya Nakliyat Ltd.", model.get("title"));
        assertEquals(0, model.get("compId"));
        assertEquals("Abone Değil", model.get("cstatCompDesc"));
        assertEquals("0", model.get("ekipMobilAuthToView"));
    }

    @Test
    public void pageShowsErrorForCustomerUnknownToQdb() throws Exception {
        // Customer 1001 is unknown to the second database. The controller is called directly
        // rather than through page so that the request is kept and its errorMessage attribute can
        // be read.
        select("tester", 1001, "5301234567");
        MockHttpServletRequest request = request();
        ModelAndView page = context.getBean(MpsOperationsController.class).handleRequest(request, new MockHttpServletResponse());
        assertEquals("/jsp/mps/mpsError.jsp", page.getViewName());
        assertTrue(((String) request.getAttribute("errorMessage")).contains("büyük kurumsal müşteri"));
    }

    private Object activateCompany(String adminGsm, String contactGsm) throws Exception {
        // Only adminGsm and contactGsm vary; every other field is fixed for customer 3703 with
        // large account LA3703.
        return json(ActivateCompanyJSONController.class, "ncst", "3703", "laCode", "LA3703", "cactType", "1",
                "adminFName", "Mehmet", "adminLName", "Yıldız", "adminGsm", adminGsm, "contactTel", "2823703370",
                "contactGsm", contactGsm, "userCnt", "5", "tboCode", "12", "user", "tester", "channel", "1");
    }

    @Test
    public void activateCompanyCreatesItsVirtualMsisdn() throws Exception {
        select("tester", 3703, "5448000201");
        assertEquals(true, ((Map) activateCompany("5448000201", "5448000202")).get("success"));
        // Status "0" follows success. The virtual msisdn stored on the company must match the
        // active wholesale customer row, and its product must carry the usage-1 address.
        assertEquals("0", company("cstatcomp", 3703));
        String virtualMsisdn = company("tvmsisdn", 3703);
        assertEquals(virtualMsisdn, database("crmDataSource").queryForObject(
                "select tvmsisdn from wholesale_customer where ncst = 3703 and cstatus = 'A'", String.class));
        int nprd = qdb.queryForInt("select nprd from virtual_msisdn where tvmsisdn = ?", virtualMsisdn);
        assertEquals("Hükümet Cad. No:5", database("crmDataSource").queryForObject("select a.taddr1 from tprdaddress u"
                + " join taddress a on a.naddress = u.naddress where u.nprd = ? and u.nusage = 1", String.class, nprd));
    }

    @Test
    public void activateCompanyStopsOnWrongAdminOrBillingRefusal() throws Exception {
        select("tester", 3703, "5448000201");
        // A short admin GSM fails before anything is written, so company() gives null. An empty
        // contact GSM fails at the virtual msisdn step after the company row exists with status
        // "2", and leaves an error log row.
        assertFailure("10 haneli yönetici GSM", activateCompany("544800", "5448000202"));
        assertNull(company("cstatcomp", 3703));
        assertFailure("Sanal Msisdn", activateCompany("5448000201", ""));
        assertEquals("2", company("cstatcomp", 3703));
        assertTrue(qdb.queryForInt("select count(*) from mps_err_log where lacode = 'LA3703'") > 0);
    }

    @Test
    public void activateCompanyDeletesItsVirtualMsisdnWhenTheCoverAddressFails() throws Exception {
        select("tester", 3703, "5448000201");
        // Changing product 370209's status makes the cover product step fail. The test then checks
        // that the virtual msisdn and the active wholesale row are both gone afterwards.
        database("crmDataSource").update("update tprd set cstatprd = 1 where nprd = 370209");
        assertFailure("kapak ürünü", activateCompany("5448000201", "5448000202"));
        assertEquals(0, database("crmDataSource").queryForInt(
                "select count(*) from wholesale_customer where ncst = 3703 and cstatus = 'A'"));
        assertEquals(0, qdb.queryForInt("select count(*) from virtual_msisdn where ncst = 3703"));
    }

    @Test
    public void companyUpdatePasswordUnblockAndDeactivate() throws Exception {
        select("tester", 3701, "5448000001");
        Map reply = (Map) json(UpdateCompanyJSONController.class, "compId", "3701", "laCode", "LA3701",
                "adminFName", "Ahmet", "adminGsm", "5448000001", "adminEmail", "yeni@marmarakargo.example",
                "user", "tester", "channel", "1");
        assertEquals(true, reply.get("success"));
        assertEquals("yeni@marmarakargo.example", company("adminemail", 3701));

        // The password change needs adminGsm to match the company's admin, so 5448000002 is
        // refused.
        assertFailure("yönetici GSM", json(ChangePasswordJSONController.class, "compId", "3701", "laCode", "LA3701",
                "adminGsm", "5448000002", "user", "tester", "channel", "1"));
        assertEquals(true, ((Map) json(ChangePasswordJSONController.class, "compId", "3701", "laCode", "LA3701",
                "adminGsm", "5448000001", "user", "tester", "channel", "1")).get("success"));
        // dpasschange is read as varchar and compared as text; strings in yyyy-MM-dd form sort
        // like dates, so the later-than check holds.
        assertTrue(company("dpasschange", 3701).compareTo("2026-01-16") > 0);

        // The block is set directly so the unblock call has something to clear.
        qdb.update("update mps_company set blkstatus = 1 where ncst = 3701");
        assertEquals(true, ((Map) json(RemoveBlockedJSONController.class, "laCode", "LA3701", "user", "tester",
                "channel", "1")).get("success"));
        assertEquals("0", company("blkstatus", 3701));

        assertEquals(true, ((Map) json(DeActivateCompanyJSONController.class, "compId", "3701", "laCode", "LA3701",
                "user", "tester", "channel", "1", "tvMsisdn", "5448900001")).get("success"));
        // Deactivation sets company status "1" and leaves no line of the company at detail status
        // 0. It also deletes the virtual msisdn and marks its wholesale customer "D".
        assertEquals("1", company("cstatcomp", 3701));
        assertEquals(0, qdb.queryForInt("select count(*) from mps_line where ncompid = 3701 and cstatdet = 0"));
        assertEquals(0, qdb.queryForInt("select count(*) from virtual_msisdn where tvmsisdn = '5448900001'"));
        assertEquals("D", database("crmDataSource").queryForObject(
                "select cstatus from wholesale_customer where tvmsisdn = '5448900001'", String.class));
    }

    @Test
    public void passwordNeedsAnEkipMobilRole() throws Exception {
        select("misafir", 3701, "5448000001");
        assertFailure("Bu işlem için yetkiniz yoktur", json(ChangePasswordJSONController.class, "compId", "3701",
                "laCode", "LA3701", "adminGsm", "5448000001", "user", "misafir", "channel", "1"));
    }

    /**
     * Rows are JSON-decoded maps; each value is cast to String, so a non-string value fails with
     * ClassCastException.
     */
    private List<String> column(Object rows, String key) {
        List<String> values = new ArrayList<String>();
        for (Object row : (List) rows)
            values.add((String) ((Map) row).get(key));
        return values;
    }

    @Test
    public void lineGridsShowCandidatesFollowedAndInactiveLines() throws Exception {
        select("tester", 3701, "5448000001");
        String path = "/mps/view/json/productlistjson/";
        // takip_tipi 1 lists candidates sorted by gsmNo descending with limit 3. totalCount still
        // counts all four matches, not just the three returned.
        Map candidates = (Map) call(ProductListJSONController.class, path + "loadGsmList", "takip_tipi", "1",
                "sort", "gsmNo", "dir", "DESC", "limit", "3");
        assertEquals(4, ((Number) candidates.get("totalCount")).intValue());
        assertEquals(Arrays.asList("5448000006", "5448000005", "5448000004"), column(candidates.get("gsmList"), "gsmNo"));
        assertEquals(Arrays.asList("Ekip Mobil", "M2M", "M2M"), column(candidates.get("gsmList"), "productServiceType"));
        // With type 2 only 5448000004 is returned, although 5448000005 also showed M2M under type
        // 1.
        Map cargo = (Map) call(ProductListJSONController.class, path + "loadGsmList", "takip_tipi", "2");
        assertEquals(Arrays.asList("5448000004"), column(cargo.get("gsmList"), "gsmNo"));

        Map followed = (Map) call(ProductListJSONController.class, path + "loadAllMpsProducts", "compId", "3701",
                "takip_tipi", "1");
        assertEquals(Arrays.asList("5448000001", "5448000002"), column(followed.get("mpsGsmList"), "gsmNo"));
        assertEquals(Arrays.asList("Aktif", "Aktif"), column(followed.get("mpsGsmList"), "statu"));
        assertEquals(Arrays.asList("Faturalı", "Faturalı"), column(followed.get("mpsGsmList"), "customerType"));

        // This method replies with a bare list rather than a map.
        List inactive = (List) call(ProductListJSONController.class, path + "getInactiveMpsProducts", "compId", "3701");
        assertEquals(Arrays.asList("5448000006"), column(inactive, "gsmNo"));
        assertEquals(Arrays.asList("Pasif"), column(inactive, "statu"));
        assertEquals(Arrays.asList("Şirket Hattı"), column(inactive, "customerType"));
    }

    @Test
    public void excelImportFlagsBadRows() throws Exception {
        HSSFWorkbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        // Row 2 uses numeric cells, which the import must read back as the ten-digit "5448000004".
        // Row 3 starts with 0, row 4 repeats row 1's number, and row 5's second cell is "0123".
        Object[][] rows = {{"5448000003", "10003"}, {5448000004d, 10004d}, {"0544800000", "10005"},
                {"5448000003", "10006"}, {"5448000007", "0123"}};
        for (int i = 0; i < rows.length; i++) {
            Row row = sheet.createRow(i);
            for (int j = 0; j < 2; j++)
                if (rows[i][j] instanceof String)
                    row.createCell(j).setCellValue((String) rows[i][j]);
                else
                    row.createCell(j).setCellValue((Double) rows[i][j]);
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        workbook.write(file);
        List data = (List) upload(file.toByteArray()).get("data");
        assertEquals(Arrays.asList("5448000003", "5448000004", "0544800000", "5448000003", "5448000007"), column(data, "gsmNo"));
        // The first occurrence of 5448000003 is accepted and the later duplicate is flagged.
        assertEquals(Arrays.asList("true", "true", "false", "false", "false"), column(data, "isProperForList"));
        assertTrue(column(data, "causeOfImproperity").get(3).startsWith("Mukerrer"));
        assertTrue(column(data, "causeOfImproperity").get(4).startsWith("Kisa Numaralar"));
        // A body of 1200 * 1024 = 1,228,800 zero bytes is refused with a message giving the size
        // as 1200 KB.
        assertTrue(((String) upload(new byte[1200 * 1024]).get("message")).startsWith("Sectiginiz dosyanin boyutu 1200 KB"));
    }

    /** Uploads a file to the Excel import on a server whose default locale is Turkish. */
    private Map upload(byte[] file) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The multipart body is built by hand with boundary XX; headers are encoded ISO-8859-1 so
        // each character is one byte.
        body.write(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"hatlar.xls\"\r\n"
                + "Content-Type: application/vnd.ms-excel\r\n\r\n").getBytes("ISO-8859-1"));
        body.write(file);
        body.write("\r\n--XX--\r\n".getBytes("ISO-8859-1"));
        MockHttpServletRequest request = request();
        request.setContentType("multipart/form-data; boundary=XX");
        request.setContent(body.toByteArray());
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The default locale is switched only for this call and restored in finally even if the
        // controller throws, so later tests keep the JVM's own locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            context.getBean(ReadProductsFromExcelJSONController.class).handleRequest(request, response);
        } finally {
            Locale.setDefault(locale);
        }
        return (Map) JSON.decode(response.getContentAsString());
    }

    @Test
    public void linesActivateUpdateAndDeactivate() throws Exception {
        select("tester", 3701, "5448000001");
        // parameters is a JSON array of [msisdn, nickname, type] rows. Activating two lines gives
        // hasActiveLines "2" in the reply, and the M2M line is stored with service type 4.
        Map reply = (Map) json(ActivateMsisdnJSONController.class, "laCode", "LA3701", "user", "tester",
                "channel", "1", "takip_tipi", "1", "parameters",
                "[[\"5448000003\",\"10003\",\"Ekip Mobil\"],[\"5448000004\",\"10004\",\"M2M\"]]");
        assertEquals(true, reply.get("success"));
        assertEquals("2", reply.get("hasActiveLines"));
        assertEquals(4, qdb.queryForInt("select cservicetype from mps_line where tmsisdn = '5448000004'"));

        reply = (Map) json(UpdateMsisdnActivationJSONController.class, "laCode", "LA3701", "user", "tester",
                "channel", "1", "parameters", "[[\"5448000006\",\"Ekip Mobil\"]]");
        assertEquals(true, reply.get("success"));
        assertEquals(0, qdb.queryForInt("select cstatdet from mps_line where tmsisdn = '5448000006'"));

        reply = (Map) json(DeactivateMsisdnJSONController.class, "laCode", "LA3701", "user", "tester",
                "channel", "1", "parameters", "[[\"5448000003\"]]");
        assertEquals(true, reply.get("success"));
        // Unlike activation, deactivation's reply puts hasActiveLines under data; the line's
        // detail status becomes 1.
        assertEquals("5", data(reply, "hasActiveLines"));
        assertEquals(1, qdb.queryForInt("select cstatdet from mps_line where tmsisdn = '5448000003'"));
    }

    @Test
    public void linesRefusedForObligatoryOfferPendingApprovalAndNonM2mCargo() throws Exception {
        select("tester", 3701, "5448000001");
        assertFailure("zorunlu taahhütlü", json(DeactivateMsisdnJSONController.class, "laCode", "LA3701",
                "user", "tester", "channel", "1", "parameters", "[[\"5448000002\"]]"));
        assertEquals(0, qdb.queryForInt("select cstatdet from mps_line where tmsisdn = '5448000002'"));

        String[] personalLine = {"laCode", "LA3701", "user", "tester", "channel", "1", "takip_tipi", "1",
                "parameters", "[[\"5448000101\",\"10101\",\"Ekip Mobil\"]]"};
        // The same parameters are sent twice. The first reply's infoMsg reports an SMS to one
        // personal line, and the second call is refused while that approval is pending.
        Map reply = (Map) json(ActivateMsisdnJSONController.class, personalLine);
        assertTrue((String) reply.get("infoMsg"), ((String) reply.get("infoMsg")).contains("1 adet bireysel hatta SMS"));
        assertFailure("SMS Onay Bekleniyor", json(ActivateMsisdnJSONController.class, personalLine));

        // With type 2, a line that is not M2M is refused.
        assertFailure("Hat M2M hat değildir", json(ActivateMsisdnJSONController.class, "laCode", "LA3701",
                "user", "tester", "channel", "1", "takip_tipi", "2", "parameters", "[[\"5448000003\",\"10003\"]]"));
    }

    @Test
    public void statusAndHistoryOfALine() throws Exception {
        select("tester", 3701, "5448000001");
        String path = "/mps/view/json/getstatusandhistoryjson/";
        // getStatus replies with its fields under data, and a line that is not followed fails.
        Object status = call(GetStatusAndHistoryJSONController.class, path + "getStatus", "gsmNo", "5448000001",
                "user", "tester", "channel", "1");
        assertEquals("10001", data(status, "p_nickname"));
        assertEquals("Abonelik aktif", data(status, "p_subscriber_status"));
        assertEquals("Mobil Sorgulanabilir", data(status, "p_state_status"));
        assertFailure("takibinde değil", call(GetStatusAndHistoryJSONController.class, path + "getStatus",
                "gsmNo", "5448000003", "user", "tester", "channel", "1"));

        List history = (List) call(GetStatusAndHistoryJSONController.class, path + "getHistory",
                "gsmNo", "5448000006", "user", "tester", "channel", "1");
        assertEquals(Arrays.asList("Aktivasyon", "Deaktivasyon"), column(history, "process"));
        // History rows come in activation then deactivation order, with processdate formatted as
        // dd/MM/yyyy HH:mm:ss.
        assertEquals("10/01/2026 11:00:00", ((Map) history.get(0)).get("processdate"));
    }

    /**
     * Builds a remote request for a line of company LA3701 with a fixed nickname, service type,
     * user and channel.
     */
    private MPSOperationsRequest line(String msisdn) {
        MPSOperationsRequest request = new MPSOperationsRequest();
        request.setMsisdn(msisdn);
        request.setLaCode("LA3701");
        request.setNickName("10003");
        request.setCservicetype("1");
        request.setUser("ext");
        request.setChannel("2");
        return request;
    }

    @Test
    public void remoteCallsFollowALine() throws Exception {
        MPSOperationsServiceRemote remote = context.getBean(MPSOperationsServiceRemote.class);
        MPSOperationsRequest request = line("5448000003");
        // Start answers 0 and the follow check then answers 1. After a stop the check answers 0,
        // and a second stop answers -1.
        assertEquals(0, remote.startEkipMobilSubs(request).getResultCode());
        assertEquals(1, remote.isEkipmobilFollowedMsisdn(request).getResultCode());
        // Updates name the attribute and its new value; NICKNAME changes the line's tnickname
        // column.
        request.setUpdatedAttributeName("NICKNAME");
        request.setUpdatedAttributeValue("20003");
        assertEquals(0, remote.updateEkipMobilSubs(request).getResultCode());
        assertEquals("20003", qdb.queryForObject("select tnickname from mps_line where tmsisdn = '5448000003'", String.class));
        assertEquals(0, remote.stopEkipMobilSubs(request).getResultCode());
        assertEquals(0, remote.isEkipmobilFollowedMsisdn(request).getResultCode());
        assertEquals(-1, remote.stopEkipMobilSubs(request).getResultCode());
        // Starting an unknown line is answered with the description "Hat bulunamadı.".
        assertEquals("Hat bulunamadı.", remote.startEkipMobilSubs(line("5448009999")).getResultDesc());
    }

    @Test
    public void webServiceChecksAndCreatesCompanySubscription() throws Exception {
        MPSOperationsWS ws = context.getBean(MPSOperationsWS.class);
        CheckCompanySubsRequest check = new CheckCompanySubsRequest();
        check.setMsisdn("5448000002");
        // 5448000002 belongs to company 3701, and 5448000201 has no subscription, so its status is
        // -1.
        assertEquals(3701, ws.checkCompanyEMSubscriptionbyMSISDN(check).getNcompid());
        check.setMsisdn("5448000201");
        assertEquals(-1, ws.checkCompanyEMSubscriptionbyMSISDN(check).getSubscriptionStatus());

        CreateCompanyEMRequest create = new CreateCompanyEMRequest();
        create.setNcst(3703);
        create.setAdminFName("Mehmet");
        create.setAdminGsm("5448000201");
        create.setUser("ext");
        // Creating for customer 3703 succeeds, after which the check by the admin GSM returns the
        // new company id with status 2; a second create answers -1.
        CreateCompanyEMResponse created = ws.createCompanyEMSubscription(create);
        assertEquals(0, created.getResultCode());
        assertEquals(created.getNcompid(), ws.checkCompanyEMSubscriptionbyMSISDN(check).getNcompid());
        assertEquals(2, ws.checkCompanyEMSubscriptionbyMSISDN(check).getSubscriptionStatus());
        assertEquals(-1, ws.createCompanyEMSubscription(create).getResultCode());
    }
}
