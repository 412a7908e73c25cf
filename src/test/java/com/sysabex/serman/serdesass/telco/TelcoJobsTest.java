/*
 * Drives the wholesale telco screens and remote services for customer 3600 through the inherited
 * page and json helpers. It checks JSON replies, rows in the CRM tables and the contact history
 * kept in ttouchtrack. Before each test, reset returns every table these tests touch to one
 * baseline. That baseline has VM as the only 5447 virtual line, with commitment T12 and package
 * P1GB, and no products from 360500 up, no addresses for product 360000, and no history, SMS or
 * mail rows. Tests read results through column, assertSuccess and history. The expected history
 * lists hold only because reset empties ttouchtrack first.
 */
package com.sysabex.serman.serdesass.telco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.telco.service.ejb.PartnerManagerServiceRemote;
import com.sysabex.serman.serdesass.telco.service.ejb.SendTelcoContactInfoServiceRemote;
import com.sysabex.serman.serdesass.telco.view.TelcoSubscriptionController;
import com.sysabex.serman.serdesass.telco.view.json.CommitmentAddJSONController;
import com.sysabex.serman.serdesass.telco.view.json.CommitmentDeleteJSONController;
import com.sysabex.serman.serdesass.telco.view.json.GetCommitmentListJSONController;
import com.sysabex.serman.serdesass.telco.view.json.GetCommitmentListOfVirtualMsisdnJSONController;
import com.sysabex.serman.serdesass.telco.view.json.GetPartnerListJSONController;
import com.sysabex.serman.serdesass.telco.view.json.GetReservedNumbersListJSONController;
import com.sysabex.serman.serdesass.telco.view.json.GetTelcoVirtualMsisdnListJSONController;
import com.sysabex.serman.serdesass.telco.view.json.ManageCustomerPackageJSONController;
import com.sysabex.serman.serdesass.telco.view.json.TelcoPasswordAddressReadJSONController;
import com.sysabex.serman.serdesass.telco.view.json.TelcoPasswordAddressSaveJSONController;
import com.sysabex.serman.serdesass.telco.view.json.TelcoSubscriptionDeactivateJSONController;
import com.sysabex.serman.serdesass.telco.view.json.TelcoSubscriptionInvokeJSONController;
import com.sysabex.toska.model.User;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.servlet.mvc.Controller;

public class TelcoJobsTest extends JobTestSupport {

    /**
     * The one virtual line reset keeps and reactivates. Other 5447 virtual lines are deleted
     * before each test.
     */
    private static final String VM = "5447100001";

    /**
     * CRM template used both for setup and for checking rows after controller calls.
     */
    private JdbcTemplate crm;

    @Before
    public void reset() throws Exception {
        crm = database("crmDataSource");
        // Products numbered 360500 and above are removed. The refusal test counts them to show
        // that no product was created.
        crm.update("delete from tprd where ncst = 3600 and nprd >= 360500");
        crm.update("update tprd set cstatprd = 0 where nprd = 360001");
        crm.update("delete from wholesale_customer where tvmsisdn like '5447%' and tvmsisdn <> ?", VM);
        crm.update("update wholesale_customer set cstatus = 'A' where tvmsisdn = ?", VM);
        crm.update("delete from wholesale_commitment where tvmsisdn = ? and ccode <> 'T12'", VM);
        // T12 is the only commitment kept, and its validity is moved to one year after the current
        // date on every run.
        crm.update("update wholesale_commitment set dvalidto = current_date + interval '1 year' where tvmsisdn = ?", VM);
        crm.update("delete from wholesale_customer_package where tvmsisdn = ?", VM);
        // The package table is emptied and refilled with P1GB alone, which the package test
        // expects first in its list.
        crm.update("insert into wholesale_customer_package values (?, 'P1GB', '2026-01-01', 'tester')", VM);
        // Addresses of product 360000 are cleared so the password test finds none before saving.
        crm.update("delete from tprdaddress where nprd = 360000");
        crm.update("delete from ttouchtrack where ncst = 3600");
        crm.update("delete from vasnif_sms where tmsisdn like '5447%'");
        crm.update("delete from mail_outbox where trecipient like '%@marmaratelekom.com.tr'");
        select("tester", 3600, "5447000000");
    }

    @Test
    public void pageShowsCustomerAndContractOfTheLine() throws Exception {
        Map<String, Object> model = model(page(TelcoSubscriptionController.class));
        // contractId is compared as a Long, so the model must hold that type.
        assertEquals(3600, model.get("selectedNcst"));
        assertEquals(536000L, model.get("contractId"));
    }

    @Test
    public void listsVirtualMsisdnsAndFreeReservedNumbersWithContactHistory() throws Exception {
        // Only VM is listed, since reset removed every other 5447 virtual line.
        assertEquals(Arrays.asList(VM), column(json(GetTelcoVirtualMsisdnListJSONController.class), "result", "tdescprd"));
        Map reserved = json(GetReservedNumbersListJSONController.class, "serviceType", "3");
        assertEquals(Arrays.asList("5447200001", "5447200002"), column(reserved, "reservedNumbers", "msisdn"));
        // Service type 1 has no reserved numbers, which is reported through array_size.
        assertEquals(0, ((Number) json(GetReservedNumbersListJSONController.class, "serviceType", "1").get("array_size")).intValue());
        // Two identical history rows are expected, although no change was requested in this test.
        assertEquals(Arrays.asList("SR-92378/AT-902698", "SR-92378/AT-902698"), history());
    }

    @Test
    public void partnersArePagedAndFiltered() throws Exception {
        // start is a zero-based offset: skipping one of four partners and taking two gives 36002
        // and 36003, while totalCount stays 4.
        Map page = json(GetPartnerListJSONController.class, "start", "1", "limit", "2");
        assertEquals(Arrays.asList("36002", "36003"), column(page, "result", "PRMID"));
        assertEquals(4, ((Number) page.get("totalCount")).intValue());
        // Filtering on the status text Aktif keeps 36001 and 36002. An offset of 10, beyond the
        // four partners, gives an empty page.
        assertEquals(Arrays.asList("36001", "36002"), column(json(GetPartnerListJSONController.class, "query", "Aktif"), "result", "PRMID"));
        assertEquals(0, ((Number) json(GetPartnerListJSONController.class, "start", "10").get("array_size")).intValue());
    }

    @Test
    public void activatesAReservedNumberForAPartnerThenDeactivatesIt() throws Exception {
        // Activation attaches reserved number 5447200001 to partner 36002. Afterwards it is listed
        // as a virtual line and drops out of the reserved list.
        assertSuccess(true, "aktive edildi", json(TelcoSubscriptionInvokeJSONController.class,
                "paymentType", "1", "serviceType", "3", "reservedNumber", "5447200001", "partnerId", "36002"));
        assertEquals(Arrays.asList(VM, "5447200001"), column(json(GetTelcoVirtualMsisdnListJSONController.class), "result", "tdescprd"));
        assertEquals(Arrays.asList("5447200002"), column(json(GetReservedNumbersListJSONController.class, "serviceType", "3"), "reservedNumbers", "msisdn"));
        assertEquals(36002L, crm.queryForLong("select npartner from wholesale_customer where tvmsisdn = '5447200001' and cstatus = 'A'"));

        // Deactivation removes the number from the virtual list but keeps its wholesale_customer
        // row, now with status D.
        assertSuccess(true, "deaktive edildi", json(TelcoSubscriptionDeactivateJSONController.class, "virtualMsisdn", "5447200001"));
        assertEquals(Arrays.asList(VM), column(json(GetTelcoVirtualMsisdnListJSONController.class), "result", "tdescprd"));
        assertEquals("D", crm.queryForObject("select cstatus from wholesale_customer where tvmsisdn = '5447200001'", String.class));
        // containsAll is used because the list calls made in between also add history rows.
        assertTrue(history().containsAll(Arrays.asList("SR-92379/AT-902699", "SR-92379/AT-902706")));
    }

    @Test
    public void activationIsReportedWhenContactHistoryFails() throws Exception {
        ((User) session.getAttribute("tea.user")).setTouchId("T1");
        // With touch id T1 on the session user, no history row is written, yet activation still
        // reports success.
        assertSuccess(true, "aktive edildi", json(TelcoSubscriptionInvokeJSONController.class,
                "paymentType", "1", "serviceType", "3", "reservedNumber", "5447200001", "partnerId", "36002"));
        assertEquals(0, history().size());
    }

    @Test
    public void activationAndDeactivationRefuseWhatIsNotTheCustomers() throws Exception {
        // 5447200003 is not among the reserved numbers, so activation is refused.
        assertSuccess(false, "ayrılmış değil", json(TelcoSubscriptionInvokeJSONController.class,
                "paymentType", "1", "serviceType", "3", "reservedNumber", "5447200003", "partnerId", "36002"));
        // A row for 5447200002 under customer 2001 makes that number already defined.
        crm.update("insert into wholesale_customer (tvmsisdn, ncst) values ('5447200002', 2001)");
        assertSuccess(false, "zaten tanımlı", json(TelcoSubscriptionInvokeJSONController.class,
                "paymentType", "1", "serviceType", "3", "reservedNumber", "5447200002", "partnerId", "36002"));
        // An empty partner id fails inside activation and is reported under errors.error rather
        // than data.message.
        Map noPartner = json(TelcoSubscriptionInvokeJSONController.class,
                "paymentType", "1", "serviceType", "3", "reservedNumber", "5447200001", "partnerId", "");
        assertEquals("Hata: <br>Aktivasyon sırasında hata alındı.", ((Map) noPartner.get("errors")).get("error"));
        assertSuccess(false, "bulunamadı", json(TelcoSubscriptionDeactivateJSONController.class, "virtualMsisdn", "5321110001"));
        // None of the refused calls created a product or a history row.
        assertEquals(0, crm.queryForInt("select count(*) from tprd where ncst = 3600 and nprd >= 360500"));
        assertEquals(0, history().size());
    }

    @Test
    public void commitmentsAreListedAddedAndDeleted() throws Exception {
        // The commitment types offered are T12 and T24. T24 is then added with today's date in
        // yyyy-MM-dd form.
        assertEquals(Arrays.asList("T12", "T24"), column(json(GetCommitmentListJSONController.class), "result", "value"));
        assertSuccess(true, "eklendi", json(CommitmentAddJSONController.class,
                "virtualMsisdn", VM, "newCommitment", "T24", "commitmentValidFrom", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(Arrays.asList("T12", "T24"), commitments());
        // Deleting T12 with penalty Y leaves only T24. The add and the delete together leave two
        // history rows.
        assertSuccess(true, "silindi", json(CommitmentDeleteJSONController.class, "virtualMsisdn", VM, "commitment", "T12", "applyPenaltyFlag", "Y"));
        assertEquals(Arrays.asList("T24"), commitments());
        assertEquals(Arrays.asList("SR-92387/AT-902700", "SR-92387/AT-902701"), history());

        // Failures carry a numeric prefix in the message: the unknown type T99 gives 2, and
        // deleting T12 again after it is gone gives 3.
        assertSuccess(false, "2:Taahhüt tipi bulunamadı", json(CommitmentAddJSONController.class,
                "virtualMsisdn", VM, "newCommitment", "T99", "commitmentValidFrom", ""));
        assertSuccess(false, "3:", json(CommitmentDeleteJSONController.class, "virtualMsisdn", VM, "commitment", "T12", "applyPenaltyFlag", "N"));
    }

    private List<Object> commitments() throws Exception {
        // Commitment codes currently held by VM.
        return column(json(GetCommitmentListOfVirtualMsisdnJSONController.class, "virtualMsisdn", VM), "result", "commitmentCode");
    }

    @Test
    public void packagesAreListedAddedAndRemoved() throws Exception {
        // Action P returns three entries. A and U change VM's packages, and L, used by packages(),
        // lists them.
        assertEquals(3, ((Number) json(ManageCustomerPackageJSONController.class, "action", "P").get("array_size")).intValue());
        assertSuccess(true, "eklendi", json(ManageCustomerPackageJSONController.class,
                "action", "A", "virtualMsisdn", VM, "packageId", "P5GB", "packageValidFrom", "2026-04-01"));
        assertEquals(Arrays.asList("P1GB", "P5GB"), packages());
        assertSuccess(true, "silinmiştir", json(ManageCustomerPackageJSONController.class, "action", "U", "virtualMsisdn", VM, "packageId", "P1GB"));
        assertEquals(Arrays.asList("P5GB"), packages());
        assertEquals(Arrays.asList("SR-92388/AT-902702", "SR-92388/AT-902703"), history());

        // Adding P5GB again and removing P1GB again both fail. A request with no action reports
        // action=null in its message.
        assertSuccess(false, "zaten tanımlı", json(ManageCustomerPackageJSONController.class, "action", "A", "virtualMsisdn", VM, "packageId", "P5GB"));
        assertSuccess(false, "paketi yok", json(ManageCustomerPackageJSONController.class, "action", "U", "virtualMsisdn", VM, "packageId", "P1GB"));
        assertSuccess(false, "action=null", json(ManageCustomerPackageJSONController.class));
    }

    private List<Object> packages() throws Exception {
        return column(json(ManageCustomerPackageJSONController.class, "action", "L", "virtualMsisdn", VM), "result", "packageCode");
    }

    @Test
    public void passwordDeliveryContactIsReadAndSaved() throws Exception {
        // Product 360001 has only an email stored, and its phone comes back as an empty string.
        Map sample = json(TelcoPasswordAddressReadJSONController.class, "selectedProductIdOnGrid", "360001");
        assertEquals("sifre@marmaratelekom.com.tr", sample.get("emailAddressInfo"));
        assertEquals("", sample.get("phoneAddressInfo"));

        // The save sends address ids 0 for product 360000, which reset left without addresses.
        // Reading back returns both values, and one history row is written.
        assertSuccess(true, "kaydedildi", savePasswordContact("5447000099", "bilgi@marmaratelekom.com.tr"));
        Map saved = json(TelcoPasswordAddressReadJSONController.class, "selectedProductIdOnGrid", "360000");
        assertEquals("5447000099", saved.get("phoneAddressInfo"));
        assertEquals("bilgi@marmaratelekom.com.tr", saved.get("emailAddressInfo"));
        assertEquals(Arrays.asList("SR-92389/AT-902704"), history());

        // An unknown product still answers success, with a message instead of addresses.
        Map unknown = json(TelcoPasswordAddressReadJSONController.class, "selectedProductIdOnGrid", "369999");
        assertEquals(true, unknown.get("success"));
        assertTrue(unknown.get("message").toString().startsWith("Adres bilgisi yok"));
    }

    private Map savePasswordContact(String gsm, String mail) throws Exception {
        return json(TelcoPasswordAddressSaveJSONController.class, "passwordGsm", gsm, "passwordMailAddress", mail,
                "emailAddressInfoId", "0", "phoneAddressInfoId", "0", "selectedProductIdOnGrid", "360000");
    }

    @Test
    public void partnerManagerEjbReadsFiltersAndStoresDefinitions() throws Exception {
        PartnerManagerServiceRemote remote = context.getBean(PartnerManagerServiceRemote.class);
        // Four partners are read, and filtering with Aktif and Pasif keeps three of them.
        PartnerDetail[] all = remote.readAllPartnersFromPMS();
        assertEquals(4, all.length);
        assertEquals(3, remote.getPartnersWithStatus(all, Arrays.asList("Aktif", "Pasif")).length);
        // The returned id is a string holding the new row's nid, parsed back to an Integer to look
        // the row up.
        String id = remote.insertPartnerTechnicalDefinition(36001, "<tanim/>");
        assertEquals("36001", crm.queryForObject("select cprmid from prm_technical_definition where nid = ?", String.class, Integer.valueOf(id)));
    }

    @Test
    public void contactInfoEjbSendsSmsMailOrBoth() throws Exception {
        SendTelcoContactInfoServiceRemote remote = context.getBean(SendTelcoContactInfoServiceRemote.class);
        assertEquals(0, remote.sendSMS("5447000001", "merhaba").getResultCode());
        // A two-digit number is refused with -1.
        assertEquals(-1, remote.sendSMS("12", "merhaba").getResultCode());
        assertEquals(0, remote.sendMail("a@marmaratelekom.com.tr", "merhaba").getResultCode());
        assertEquals(0, remote.sendSMSMail("5447000002", "b@marmaratelekom.com.tr").getResultCode());
        // sendSMSMail puts the line and the mail address into one text, stored as the SMS and,
        // identically, as the mail content.
        String sms = crm.queryForObject("select tmessage from vasnif_sms where tmsisdn = '5447000002'", String.class);
        assertTrue(sms, sms.contains("5447000002") && sms.contains("b@marmaratelekom.com.tr"));
        assertEquals(sms, crm.queryForObject("select tcontent from mail_outbox where trecipient = 'b@marmaratelekom.com.tr'", String.class));
        // Two SMS rows match 5447%, one for 5447000001 and one for 5447000002.
        assertEquals(2, crm.queryForInt("select count(*) from vasnif_sms where tmsisdn like '5447%'"));
    }

    /**
     * Narrows the inherited json result to a Map, so callers can read keys without casting.
     */
    protected Map json(Class<? extends Controller> controller, String... parameters) throws Exception {
        return (Map) super.json(controller, parameters);
    }

    /**
     * Collects one key from each row of the named list in the reply, keeping row order. A missing
     * list makes the loop throw a NullPointerException.
     */
    private List<Object> column(Map reply, String list, String key) {
        List<Object> values = new java.util.ArrayList<Object>();
        for (Object row : (List) reply.get(list))
            values.add(((Map) row).get(key));
        return values;
    }

    /**
     * Checks the success flag and that data.message contains the text, printing the whole reply on
     * failure.
     */
    private void assertSuccess(boolean success, String message, Map reply) {
        assertEquals(reply.toString(), success, reply.get("success"));
        assertTrue(reply.toString(), ((Map) reply.get("data")).get("message").toString().contains(message));
    }

    /**
     * History rows of customer 3600 as source code/activity code pairs, ordered by nid.
     */
    private List<String> history() {
        return crm.queryForList("select csrcode || '/' || cactivitycode from ttouchtrack where ncst = 3600 order by nid", String.class);
    }
}
