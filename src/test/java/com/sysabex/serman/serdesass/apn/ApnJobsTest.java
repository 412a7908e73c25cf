/*
 * Checks the single-line APN jobs and the APN EJB views on customers in the 3300 range and
 * contracts 530000 to 530999. reset rebuilds a known state in the BSCS, billing, error-log and CRM
 * databases: contract 530001 has APN 1 at speed 5, and only customer 3303 keeps a billing record.
 * Most tests select a line in the portal, then call the page, list, rule-check or invoke
 * controllers. They check both the reply and the rows written to those databases. The last tests
 * call the EJB beans and the rule helper directly, bypassing the session.
 */
package com.sysabex.serman.serdesass.apn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.service.APNConstants;
import com.sysabex.serman.serdesass.apn.service.APNUtility;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnOperationsServiceRemote;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnRuleControlServiceRemote;
import com.sysabex.serman.serdesass.apn.view.ApnActivateDeactivateController;
import com.sysabex.serman.serdesass.apn.view.json.ApnActivateDeactivateControlJSONController;
import com.sysabex.serman.serdesass.apn.view.json.ApnActivateDeactivateInvokeJSONController;
import com.sysabex.serman.serdesass.apn.view.json.GetAllApnListJSONController;
import com.sysabex.serman.serdesass.apn.view.json.GetAssignedApnListJSONController;
import com.sysabex.serman.serdesass.apn.view.json.GetUnAssignedApnListJSONController;
import com.sysabex.serman.serdesass.data.model.Header;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.M2M;
import com.sysabex.toska.model.MBB;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.servlet.mvc.Controller;

/** The single-line APN jobs (page, lists, rule check, activation) and the APN EJB views. */
public class ApnJobsTest extends JobTestSupport {

    @Before
    public void reset() {
        // Clears every APN row of the test contracts so that each test starts with a known set of
        // assigned APNs.
        database("tibDataSource").update("delete from bscstib_ucge.contract_apn where co_id between 530000 and 530999");
        // Contract 530001 starts with APN 1 at speed 5, which the assigned list and the refusal
        // test rely on.
        database("tibDataSource").update("insert into bscstib_ucge.contract_apn (co_id, msisdn, apn_id, eqos) values (530001, '5444000001', '1', '5')");
        // ncst is text here. Customer 3303 keeps its billing record, so a paid APN for that owner
        // finds an existing virtual number instead of creating one.
        database("ttdeBillingDataSource").update("delete from corporate_apn_pkg.corporate_apn where ncst <> '3303' and ncst like '33__'");
        database("sp2mngDataSource").update("delete from sp2mng.apn_err_log where ncst between 3300 and 3399");
        // Address links of the virtual products go before the products themselves, then the
        // company records and contact history.
        database("crmDataSource").update("delete from tprdaddress where nprd in (select nprd from tprd where ncst between 3300 and 3399 and nprd >= 900000)");
        database("crmDataSource").update("delete from tprd where ncst between 3300 and 3399 and nprd >= 900000");
        database("crmDataSource").update("delete from wholesale_customer where ncst between 3300 and 3399");
        database("crmDataSource").update("delete from ttouchtrack where ncst between 3300 and 3399");
    }

    @Test
    public void pageShowsTheLineAndTheUsersRight() throws Exception {
        select("tester", 3301, "5444000001");
        Map<String, Object> model = model(page(ApnActivateDeactivateController.class));
        // The contract id comes back as a Long.
        assertEquals(530001L, model.get("contractId"));
        assertEquals(false, model.get("isSuspended"));
        assertEquals(false, model.get("isAuthorizedForGetAllAPNs"));
        // The user apnyetkili has the right to list all APNs, and 5444000004 is a suspended line.
        select("apnyetkili", 3301, "5444000004");
        model = model(page(ApnActivateDeactivateController.class));
        assertEquals(true, model.get("isSuspended"));
        assertEquals(true, model.get("isAuthorizedForGetAllAPNs"));
    }

    @Test
    public void listsShowAssignedUnassignedAndAllApns() throws Exception {
        select("tester", 3301, "5444000001");
        List<Map> assigned = list(json(GetAssignedApnListJSONController.class, "contractId", "530001"), "result");
        assertEquals(1, assigned.size());
        assertEquals("internet", assigned.get(0).get("apnServiceName"));
        assertEquals("5", assigned.get(0).get("apnSpeed"));
        // In the rule-based list APN 1 is missing for this line, since it is already assigned.
        assertEquals("[2, 3, 4, 9]", apnIds(list(json(GetUnAssignedApnListJSONController.class, "isRuleBased", "true"), "result")));
        assertEquals("[2, 3, 4, 5, 6, 8, 9, 10, 11, 12]",
                apnIds(list(json(GetUnAssignedApnListJSONController.class, "isRuleBased", "false"), "result")));
        select("tester", 3301, "5444000002");
        assertEquals("[1, 2, 3, 4, 9, 10]", apnIds(list(json(GetUnAssignedApnListJSONController.class, "isRuleBased", "true"), "result")));
        // The full list is read from allApnList, not result.
        assertEquals(11, list(json(GetAllApnListJSONController.class), "allApnList").size());
    }

    @Test
    public void ruleCheckAllowsOrGivesTheReason() throws Exception {
        select("tester", 3301, "5444000002");
        // An empty body means the action is allowed; otherwise the body is the reason.
        assertEquals("", text(ApnActivateDeactivateControlJSONController.class, "apnId", "1", "activate", "true"));
        assertTrue(text(ApnActivateDeactivateControlJSONController.class, "apnId", "8", "activate", "false").startsWith("Hiçbir hatta"));
        select("tester", 3302, "5444000201");
        assertTrue(text(ApnActivateDeactivateControlJSONController.class, "apnId", "11", "activate", "true")
                .startsWith("Hattın bekleyen Ödeme Tipi Değişikliği talebi"));
    }

    @Test
    public void freeApnIsActivatedThenDeactivatedWithContactHistory() throws Exception {
        select("tester", 3301, "5444000002");
        // invoke returns the raw body; empty means the job went through.
        assertEquals("", invoke("2", "true", "Ücretsiz", null, null));
        assertEquals("[2]", apnIds(list(json(GetAssignedApnListJSONController.class, "contractId", "530002"), "result")));
        assertEquals("", invoke("2", "false", "Ücretsiz", null, null));
        assertEquals("[]", apnIds(list(json(GetAssignedApnListJSONController.class, "contractId", "530002"), "result")));
        // Activation and deactivation each add one contact-history row, ordered by nid.
        assertEquals("[SR-90147, SR-90148]", database("crmDataSource").queryForList(
                "select csrcode from ttouchtrack where tmsisdn = '5444000002' order by nid", String.class).toString());
    }

    @Test
    public void activationWithoutAContactHistoryAnswerStillSucceeds() throws Exception {
        APNUtility utility = context.getBean(APNUtility.class);
        // Swaps APNUtility's contact-history dependency for a proxy on which every call returns
        // null. The expected success shows that a missing answer does not stop activation.
        Object touchTrack = ReflectionTestUtils.getField(utility, "customerTouchTrackOperations");
        ReflectionTestUtils.setField(utility, "customerTouchTrackOperations", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {CustomerTouchTrackOperations.class}, (proxy, method, args) -> null));
        try {
            select("tester", 3301, "5444000002");
            assertEquals("", invoke("2", "true", "Ücretsiz", null, null));
        } finally {
            // Puts back the original field, since the bean belongs to the Spring context that
            // other tests share.
            ReflectionTestUtils.setField(utility, "customerTouchTrackOperations", touchTrack);
        }
    }

    @Test
    public void lineTheCrmDoesNotFindIsReportedAsAnError() throws Exception {
        select("tester", 3301, "5444000002");
        GSM gone = new GSM();
        gone.setId(999);
        // Replaces the selected product after select, so the job runs on a product id the CRM does
        // not know.
        session.setAttribute("selectedProduct", gone);
        assertEquals("Lütfen tekrar deneyiniz, UCAPI sisteminde bir problem oluştu.\nÜrün bulunamadı: 999", invoke("2", "true", "Ücretsiz", null, null));
    }

    @Test
    public void paidApnGetsTheOwnersVirtualMsisdnCreatedOrFound() throws Exception {
        select("tester", 3301, "5444000002");
        // A paid APN 4 for owner 3301 creates a virtual number as a type 82 product. The billing
        // record stores the same number, and it gets an address link.
        assertEquals("", invoke("4", "true", "Ücretli", "3301", "404"));
        String created = database("crmDataSource").queryForObject(
                "select tdescprd from tprd where ncst = 3301 and ctypeprd = 82", String.class);
        assertEquals(created, database("ttdeBillingDataSource").queryForObject(
                "select virtual_msisdn from corporate_apn_pkg.corporate_apn where ncst = '3301' and apn = 4", String.class));
        assertEquals(1, database("crmDataSource").queryForInt(
                "select count(*) from tprdaddress u join taddress a on a.naddress = u.naddress where u.nprd = "
                        + "(select nprd from tprd where tdescprd = ?) and a.taddr1 = 'Enerji Cad. No:1'", created));
        // Owner 3303 kept its billing record in reset, so APN 5 uses the existing virtual number.
        assertEquals("", invoke("5", "true", "Ücretli", "3303", "405"));
        assertEquals("[4, 5]", apnIds(list(json(GetAssignedApnListJSONController.class, "contractId", "530002"), "result")));
        // The BSCS row records the session user as its entry user.
        assertEquals("tester", database("tibDataSource").queryForObject(
                "select entry_user from bscstib_ucge.contract_apn where co_id = 530002 and apn_id = '5'", String.class));
    }

    @Test
    public void ucapiRefusalUndoesTheNewBscsRecord() throws Exception {
        // Puts APN 4 on contract 530001 beforehand, so the invoke below is expected to get a UCAPI
        // error.
        database("tibDataSource").update("insert into bscstib_ucge.contract_apn (co_id, msisdn, apn_id) values (530001, '5444000001', '4')");
        select("tester", 3301, "5444000001");
        String message = invoke("4", "true", "Ücretli", "3301", "404");
        assertTrue(message, message.startsWith("Lütfen tekrar deneyiniz, UCAPI sisteminde bir problem oluştu.\n1,UC-101,"));
        // After the error, neither a billing record nor an error-log row for 3301 is expected to
        // remain.
        assertEquals(0, database("ttdeBillingDataSource").queryForInt("select count(*) from corporate_apn_pkg.corporate_apn where ncst = '3301'"));
        assertEquals(0, database("sp2mngDataSource").queryForInt("select count(*) from sp2mng.apn_err_log where ncst = 3301"));
    }

    @Test
    public void ownerWithTwoVirtualMsisdnsIsRefusedAndLogged() throws Exception {
        select("tester", 3301, "5444000002");
        // Owner 3304 has more than one virtual number, so the job is refused and an error-log row
        // with the snCode is written.
        assertEquals("Bu ncstye ait birden fazla sanal msisdn var. işlem yapılamadı.", invoke("6", "true", "Ücretli", "3304", "406"));
        assertEquals("406", database("sp2mngDataSource").queryForObject(
                "select sncode from sp2mng.apn_err_log where ncst = 3304", String.class));
        // No APN is assigned after the refusal.
        assertEquals("[]", apnIds(list(json(GetAssignedApnListJSONController.class, "contractId", "530002"), "result")));
    }

    @Test
    public void ejbViewsListCheckActivateAndDeactivate() throws Exception {
        ApnActivateDeactivateServiceRemote apn = context.getBean(ApnActivateDeactivateServiceRemote.class);
        assertEquals(1, apn.getAssignedApnList(530001, null).size());
        assertEquals("", apn.apnActivateDeactivateControl(330002L, "3", true));
        assertEquals(0, apn.apnActivate(330002L, "3", "5", "ejb").getSTATUS_CODE());
        // Activating the same APN again gives status 1.
        assertEquals(1, apn.apnActivate(330002L, "3", "5", "ejb").getSTATUS_CODE());
        assertEquals("[3]", apnIds(apn.getAssignedApnList(530002, null)));
        assertEquals(0, apn.apnDeactivate(330002L, "3", "ejb").getSTATUS_CODE());
        // After the deactivation none of the listed APNs is assigned to contract 530002.
        assertEquals(11, apn.getUnAssignedApnList(530002, null).size());
        assertEquals("[1, 2, 3, 4, 9, 10]", apnIds(context.getBean(ApnRuleControlServiceRemote.class)
                .getRuleControlApnList("5444000002", "ext", "ejb", 40).getSonucApnParameters()));
        assertEquals("[10]", apnIds(apn.getRuleControlApnListByApnID("5444000002", "ext", "ejb", 40, "10")));
        assertEquals(12, apn.getSpApnDescList().size());
        BscsResponse found = apn.checkAndCreateVirtualMsisdnIfNotExist("5", "ejb", 40, "3303", "405");
        // Joins error code, virtual number and new-record flag: code 0, the number 5444000382 kept
        // for owner 3303, and false since nothing new was created.
        assertEquals("0/5444000382/false", found.getErrorCode() + "/" + found.getvMsisdn() + "/" + found.isNewRecord());

        ApnOperationsServiceRemote operations = context.getBean(ApnOperationsServiceRemote.class);
        Header header = new Header();
        header.setMsisdn("5444000002");
        header.setUserID("ejb");
        // The header carries the line and user; the last argument is the owner customer, 0 when
        // none.
        assertEquals(0, operations.apnOperations(header, "9", APNConstants.OPERATION_ID_ACTIVATION, 0).getResultCode());
        // Activating APN 4 with owner 3301 writes that owner's billing record, checked by the next
        // line.
        assertEquals(0, operations.apnOperations(header, "4", APNConstants.OPERATION_ID_ACTIVATION, 3301).getResultCode());
        assertEquals(1, database("ttdeBillingDataSource").queryForInt("select count(*) from corporate_apn_pkg.corporate_apn where ncst = '3301' and apn = 4"));
        assertEquals(0, operations.apnOperations(header, "4", APNConstants.OPERATION_ID_DEACTIVATION, 0).getResultCode());
        // Deactivating an APN the line does not have returns the validation-for-deactivation code
        // as its result.
        assertEquals(APNConstants.OPERATION_ID_VALIDATION_FOR_DEACTIVATION,
                operations.apnOperations(header, "7", APNConstants.OPERATION_ID_DEACTIVATION, 0).getResultCode());
        // An operation id of 5 is not one the service accepts, so it returns the input-validation
        // error code.
        assertEquals(APNConstants.ERROR_CODE_INPUT_VALIDATION, operations.apnOperations(header, "9", 5, 0).getResultCode());
        assertEquals(0, operations.apnOperations(header, "9", APNConstants.OPERATION_ID_DEACTIVATION, 0).getResultCode());
        // The EJB calls have removed everything they added to contract 530002.
        assertEquals("[]", apnIds(apn.getAssignedApnList(530002, null)));
    }

    @Test
    public void rulesOfLineKindsAndPaymentTypes() throws Exception {
        APNUtility rules = context.getBean(APNUtility.class);
        // Each case pairs a line kind and payment type with an APN and an action, and expects a
        // result code; deactivation of the same APN for an MBB line gives 0.
        assertEquals(3, rules.apnActivateDeactivateControl(line(new MBB(), 1), "3", true).getResultCode());
        assertEquals(0, rules.apnActivateDeactivateControl(line(new MBB(), 1), "3", false).getResultCode());
        assertEquals(10, rules.apnActivateDeactivateControl(line(new M2M(), 1), "2", true).getResultCode());
        assertEquals(15, rules.apnActivateDeactivateControl(line(new M2M(), 1), "1", true).getResultCode());
        assertEquals(13, rules.apnActivateDeactivateControl(line(new GSM(), 1), "12", true).getResultCode());
        assertEquals(14, rules.apnActivateDeactivateControl(line(new GSM(), 2), "11", true).getResultCode());
        assertEquals(APNConstants.ERROR_CODE_INPUT_VALIDATION, rules.apnActivateDeactivateControl(line(new GSM(), 1), "99", true).getResultCode());
        for (int apn = 1; apn <= 10; apn++)
            database("tibDataSource").update("insert into bscstib_ucge.contract_apn (co_id, apn_id) values (530999, ?) on conflict do nothing", String.valueOf(apn));
        // With those ten APNs present, activating APN 11 gets the validation-for-activation code.
        assertEquals(APNConstants.OPERATION_ID_VALIDATION_FOR_ACTIVATION, rules.apnActivateDeactivateControl(line(new GSM(), 1), "11", true).getResultCode());
    }

    /** A company line of this kind and payment type, on contract 530999. */
    private GSM line(GSM line, int paymentType) {
        // A company customer and contract 530999 are enough for the rule helper; contract 530999
        // falls in the range reset clears.
        line.setCustomer(new CompanyCustomer());
        line.setPaymentType(paymentType);
        line.setContract(new Contract());
        line.getContract().setId(530999);
        return line;
    }

    private String invoke(String apnId, String activate, String paymentInfo, String owner, String snCode) throws Exception {
        // The speed is always 5. A null owner or snCode is left out of the request by request.
        return text(ApnActivateDeactivateInvokeJSONController.class, "apnId", apnId, "activate", activate, "apnSpeed", "5",
                "paymentInfo", paymentInfo, "owner", owner, "snCode", snCode);
    }

    private String text(Class<? extends Controller> controller, String... parameters) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(controller).handleRequest(request(parameters), response);
        // Returns the body as plain text, so an empty string can stand for success.
        return response.getContentAsString();
    }

    @SuppressWarnings("unchecked")
    private List<Map> list(Object json, String key) {
        // Works on the JSON decoded by json, whose objects are maps.
        return (List<Map>) ((Map) json).get(key);
    }

    /** The APN ids of a list of APN rows (beans or their JSON). */
    private String apnIds(List<?> rows) throws Exception {
        List<String> ids = new ArrayList<String>();
        for (Object row : rows)
            ids.add(String.valueOf(row instanceof Map ? ((Map) row).get("apnId")
                    : row.getClass().getMethod("getApnId").invoke(row)));
        return ids.toString();
    }
}
