/*
 * Exercises the earth subscription service: opening the page, subscribing, unsubscribing, and
 * reading and editing the list of receivers, against the earth and CRM test databases. reset seeds
 * 5441000002 as subscribed with two receivers, leaves 5441000001 unsubscribed, switches parameter
 * 995 on and clears contact history of 5441 numbers. Controllers are called through text(), whose
 * body is empty on success and otherwise holds the message shown to the user. The failure test
 * renames a view so every call fails, and renames it back in a finally block.
 */
package com.sysabex.serman.serdesass.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.earth.view.EarthServiceController;
import com.sysabex.serman.serdesass.earth.view.json.GetReceiverListJSONController;
import com.sysabex.serman.serdesass.earth.view.json.SubscribeEarthServiceJSONController;
import com.sysabex.serman.serdesass.earth.view.json.UnsubscribeEarthServiceJSONController;
import com.sysabex.serman.serdesass.earth.view.json.UpdateReceiverListJSONController;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import net.arnx.jsonic.JSON;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.mvc.Controller;

public class EarthJobsTest extends JobTestSupport {

    /**
     * The same message is expected for a bad number on both insert and remove.
     */
    private static final String INVALID_NUMBER = "Girdiğiniz numara hatalıdır. Lütfen tekrar deneyiniz.";

    /**
     * Set in reset; tests use it to check subscription and receiver rows directly.
     */
    private JdbcTemplate earth;

    @Before
    public void reset() {
        earth = database("earthDataSource");
        earth.update("delete from subscription where msisdn like '5441%'");
        earth.update("delete from receiver where msisdn like '5441%'");
        // A null end_date marks a subscription with no cancellation yet. Unsubscribing fills it
        // in, and the repeated refusal echoes that date.
        earth.update("insert into subscription values ('5441000002', '2026-01-05', null)");
        // Receivers are numbered 1 and 2, and receivers() expects them back in that order:
        // 5441000011,5441000012.
        earth.update("insert into receiver values ('5441000002', 1, '5441000011'), ('5441000002', 2, '5441000012')");
        // The closed-system test sets 995 to 'off'. Restoring 'on' here keeps the other tests from
        // seeing the system closed.
        database("crmDataSource").update("update tparam set tvalue = 'on' where nparam = 995");
        // Detail rows are deleted first, because they are found through the ids of the history
        // rows deleted next.
        database("crmDataSource").update("delete from tcnthistdtl where nid in (select nid from tcnthist where topcond like '5441%')");
        database("crmDataSource").update("delete from tcnthist where topcond like '5441%'");
    }

    @Test
    public void pageOpensForActiveVoiceLine() throws Exception {
        select("tester", 3001, "5441000002");
        Map<String, Object> model = model(page(EarthServiceController.class));
        assertEquals(false, model.get("thereIsError"));
        assertEquals(true, model.get("isSubscribed"));
        assertEquals(3001, model.get("selectedNcst"));
        assertEquals("5441000002", model.get("selectedGsm"));
    }

    @Test
    public void pageRefusesWhenClosedOrNotAnActiveVoiceLine() throws Exception {
        // The system is on here, so the refusal comes from 5441000003 not being an active voice
        // line.
        select("tester", 3001, "5441000003");
        Map<String, Object> model = model(page(EarthServiceController.class));
        assertEquals(true, model.get("thereIsError"));
        assertEquals("Bu servisten sadece aktif ses hatları faydalanabilir.", model.get("errorMessage"));

        database("crmDataSource").update("update tparam set tvalue = 'off' where nparam = 995");
        select("tester", 3001, "5441000001");
        model = model(page(EarthServiceController.class));
        assertEquals(true, model.get("thereIsError"));
        assertEquals("Sistem şu an kapalıdır. Lütfen daha sonra tekrar deneyiniz.", model.get("errorMessage"));
    }

    @Test
    public void subscribeStartsServiceOnceAndLogsContactHistory() throws Exception {
        select("tester", 3001, "5441000001");
        // An empty body is success. The page then shows isSubscribed, a second subscribe answers
        // that the subscription continues, and only one subscription row exists.
        assertEquals("", text(SubscribeEarthServiceJSONController.class));
        assertEquals(true, model(page(EarthServiceController.class)).get("isSubscribed"));
        // Operation detail 1217 records subscribing as Active:, and 1218 records unsubscribing as
        // Deactive:.
        assertEquals("Active:Deprem servisi", contactHistory("5441000001", 1217));

        assertTrue(text(SubscribeEarthServiceJSONController.class).contains("aboneliğiniz devam etmektedir"));
        assertEquals(1, earth.queryForInt("select count(*) from subscription where msisdn = '5441000001'"));
    }

    @Test
    public void unsubscribeEndsActiveSubscriptionOnceAndRefusesLineWithout() throws Exception {
        select("tester", 3001, "5441000002");
        assertEquals("", text(UnsubscribeEarthServiceJSONController.class));
        assertEquals("Deactive:Deprem servisi", contactHistory("5441000002", 1218));
        // The row stays, with end_date set. A second request is refused with that date formatted
        // as dd.MM.yyyy.
        String endDate = new SimpleDateFormat("dd.MM.yyyy").format(earth.queryForObject(
                "select end_date from subscription where msisdn = '5441000002'", java.util.Date.class));
        assertEquals("Seçilen hat için iptal talebi bulunmaktadır. Yeni bir iptal talebi iletemezsiniz. Abonelik"
                + " bitiş tarihi : " + endDate, text(UnsubscribeEarthServiceJSONController.class));

        select("tester", 3001, "5441000001");
        assertEquals("Seçilen hattın Depremde Bana Ulaş Servisi aboneliği bulunmamaktadır. Abonelik iptal talebi"
                + " iletemezsiniz!", text(UnsubscribeEarthServiceJSONController.class));
        // Only the successful unsubscribe wrote history. The repeated request and the refusal for
        // the unsubscribed line wrote none.
        assertEquals(1, database("crmDataSource").queryForInt("select count(*) from tcnthist where topcond like '5441%'"));
    }

    @Test
    public void receiverListIsReadInsertedIntoAndRemovedFrom() throws Exception {
        select("tester", 3001, "5441000002");
        assertEquals("5441000011,5441000012", receivers());
        // Insert appends 5441000013 and remove drops 5441000011, so the list becomes
        // 5441000012,5441000013.
        assertEquals("", text(UpdateReceiverListJSONController.class, "action", "insert", "receiver", "5441000013"));
        assertEquals("", text(UpdateReceiverListJSONController.class, "action", "remove", "receiver", "5441000011"));
        assertEquals("5441000012,5441000013", receivers());
    }

    @Test
    public void receiverUpdateRefusesBadNumbersDuplicatesAndUnsubscribedLines() throws Exception {
        select("tester", 3001, "5441000002");
        // 05441000013 has eleven digits and 54410000x1 has a letter, so both fail the number check
        // before the list is consulted.
        assertEquals(INVALID_NUMBER, text(UpdateReceiverListJSONController.class, "action", "insert", "receiver", "05441000013"));
        assertEquals(INVALID_NUMBER, text(UpdateReceiverListJSONController.class, "action", "remove", "receiver", "54410000x1"));
        // The action parameter is missing here, so the reply asks for an operation.
        assertEquals("Lütfen bir işlem belirtiniz!", text(UpdateReceiverListJSONController.class, "receiver", "5441000013"));
        assertTrue(text(UpdateReceiverListJSONController.class, "action", "insert", "receiver", "5441000012")
                .startsWith("Girdiğiniz numara, bilgilendirme gönderilecek numaralar arasında bulunmaktadır."));
        assertTrue(text(UpdateReceiverListJSONController.class, "action", "remove", "receiver", "5441000019")
                .startsWith("Girdiğiniz numara, bilgilendirme gönderilecek numaralar arasında bulunmamaktadır."));
        // None of the refused calls above changed the list.
        assertEquals("5441000011,5441000012", receivers());

        select("tester", 3001, "5441000001");
        assertEquals("Bilgilendirilecek numaralar sadece aktif Depremde Bana Ulaş Servisi aboneliği olan hatlar için"
                + " tanımlanabilir.", text(UpdateReceiverListJSONController.class, "action", "insert", "receiver", "5441000013"));
    }

    @Test
    public void aFailureAnswersAShortMessageWithoutTheStackTrace() throws Exception {
        String failed = "İşlem sırasında bir hata oluştu. Lütfen daha sonra tekrar deneyiniz.";
        select("tester", 3001, "5441000002");
        // With service_item renamed, each controller's database work fails. The page model
        // prefixes the message with HATA, while JSON calls return the short message alone, with no
        // stack trace.
        earth.execute("alter view service_item rename to service_item_x");
        try {
            assertEquals("HATA " + failed, model(page(EarthServiceController.class)).get("errorMessage"));
            assertEquals(failed, text(SubscribeEarthServiceJSONController.class));
            assertEquals(failed, text(UnsubscribeEarthServiceJSONController.class));
            assertEquals(failed, text(UpdateReceiverListJSONController.class, "action", "insert", "receiver", "5441000013"));
        } finally {
            earth.execute("alter view service_item_x rename to service_item");
        }
    }

    private String receivers() throws Exception {
        // The reply holds a result array of maps keyed msisdn, plus array_size, which must equal
        // its length.
        Map reply = (Map) JSON.decode(text(GetReceiverListJSONController.class));
        StringBuilder numbers = new StringBuilder();
        for (Object receiver : (List) reply.get("result"))
            numbers.append(numbers.length() == 0 ? "" : ",").append(((Map) receiver).get("msisdn"));
        assertEquals(((List) reply.get("result")).size(), ((Number) reply.get("array_size")).intValue());
        return numbers.toString();
    }

    private String contactHistory(String msisdn, int opDtlId) {
        // Joins each history header to its detail rows. It expects operation 655 and the user
        // given to select as tester stored as TESTER, and queryForObject fails unless exactly one
        // row matches.
        return database("crmDataSource").queryForObject("select d.tnewvalue from tcnthist h join tcnthistdtl d on d.nid = h.nid"
                + " where h.topcond = ? and h.nopid = 655 and h.cappuser = 'TESTER' and d.nopdtlid = ?", String.class,
                msisdn, opDtlId);
    }

    /** The text a call answers: empty when it succeeded. */
    private String text(Class<? extends Controller> controller, String... parameters) throws Exception {
        // Each call gets a fresh response and a request built from name/value pairs. Any
        // ModelAndView that handleRequest returns is ignored, and only the body counts.
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(controller).handleRequest(request(parameters), response);
        return response.getContentAsString();
    }
}
