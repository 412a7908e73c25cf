/*
 * Exercises the remote APN service's two calls, checkApn and then sendSetting, and checks the
 * result code of each call and the rows it leaves in three databases. Before each test, reset
 * returns every 5450-prefixed request row to status 1000 with its send dates cleared. It also
 * removes those lines' log, SMS and configuration rows and leaves a contract APN row only for
 * contract 539002. The helpers always send the same header, so any configuration row written
 * carries the transaction ID "GLT-1" as its order ID. The tests show that each step is accepted
 * once and only in order.
 */
package com.sysabex.serman.serdesass.galata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.galata.data.model.Header;
import com.sysabex.serman.serdesass.galata.service.GalataUtility;
import com.sysabex.serman.serdesass.galata.service.ejb.GalataServiceRemote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The Galata calls other systems make (GalataServiceRemote): checkApn, then sendSetting. */
public class GalataJobsTest extends JobTestSupport {

    /**
     * Set in reset before every test, so the helper queries below can rely on it pointing at the
     * request and log tables.
     */
    private JdbcTemplate sp2mng;
    private JdbcTemplate crm;

    @Before
    public void reset() {
        sp2mng = database("sp2mngDataSource");
        crm = database("crmDataSource");
        // Log rows are matched to requests by logid = request id, not by msisdn, so they are found
        // through a subquery on the request rows that reset keeps.
        sp2mng.update("delete from sp2mng.t_galata_apn_log where logid in (select id from sp2mng.t_galata_apn where msisdn like '5450%')");
        // Returning every test line to status 1000 with null dates lets each test start at the
        // first step; a request left at a later status by an earlier test would otherwise be
        // answered -8, as eachCallNeedsTheRequestInItsStep shows.
        sp2mng.update("update sp2mng.t_galata_apn set status = '1000', sms_send_date = null, sms_response_date = null,"
                + " otap_configuration_send_date = null where msisdn like '5450%'");
        database("tibDataSource").update("delete from bscstib_ucge.contract_apn where co_id between 539000 and 539999");
        database("tibDataSource").update("insert into bscstib_ucge.contract_apn (co_id, msisdn, apn_id, eqos) values (539002, '5450000002', '1234', '5')");
        crm.update("delete from vasnif_sms where tmsisdn like '5450%'");
        // The configuration table stores the number with a leading 90 while the SMS table does
        // not, so the two delete patterns differ.
        crm.update("delete from f10_configuration where tmsisdn like '905450%'");
    }

    private int checkApn(String msisdn, String apnType) throws Exception {
        // Reduces the reply to its result code; in these tests 0 is an accepted call and the
        // refusals are negative.
        return galata().checkApn(header(), msisdn, apnType).getResultCode();
    }

    private int sendSetting(String msisdn, String apnType) throws Exception {
        return galata().sendSetting(header(), msisdn, apnType).getResultCode();
    }

    private GalataServiceRemote galata() {
        // Looked up from the context on every call rather than kept in a field.
        return context.getBean(GalataServiceRemote.class);
    }

    private Header header() {
        Header header = new Header();
        header.setChannel("40");
        header.setTransactionID("GLT-1");
        header.setUserID("galata");
        return header;
    }

    private Map<String, Object> request(String msisdn, String apnType) {
        // queryForMap throws unless exactly one row matches, so every use also asserts a single
        // request per line and APN type.
        return sp2mng.queryForMap("select * from sp2mng.t_galata_apn where msisdn = ? and correct_apn_name = ?", msisdn, apnType);
    }

    private String sms(String msisdn) {
        return crm.queryForObject("select tmessage from vasnif_sms where tmsisdn = ?", String.class, msisdn);
    }

    /** The result of the log row of the line's request. */
    private Integer logged(String msisdn, String apnType) {
        // The request row's id is the log's key; this throws if either the request or its log row
        // is missing.
        return sp2mng.queryForObject("select oprresult from sp2mng.t_galata_apn_log where logid = ?", Integer.class,
                request(msisdn, apnType).get("id"));
    }

    @Test
    public void checkApnOfLineWithoutTheApnSendsTheSms() throws Exception {
        assertEquals(0, checkApn("5450000001", "internet"));
        Map<String, Object> request = request("5450000001", "internet");
        assertEquals("2100", request.get("status"));
        assertNotNull(request.get("sms_send_date"));
        assertTrue(sms("5450000001").startsWith("Hattınıza internet APN tanımlanacak"));
        assertEquals(Integer.valueOf(0), logged("5450000001", "internet"));
    }

    @Test
    public void checkApnOfLineWithTheApnSendsTheSms() throws Exception {
        assertEquals(0, checkApn("5450000002", "internet"));
        assertEquals("2100", request("5450000002", "internet").get("status"));
        // The line already has the APN, so the SMS text differs from the one 5450000001 gets,
        // while the status is the same 2100.
        assertTrue(sms("5450000002").startsWith("Telefonunuzun internet ayarları"));
    }

    @Test
    public void checkApnRefusesBlacklistedCustomer() throws Exception {
        assertEquals(-4, checkApn("5450000011", "internet"));
        assertEquals("1020", request("5450000011", "internet").get("status"));
        assertEquals(Integer.valueOf(-4), logged("5450000011", "internet"));
    }

    @Test
    public void checkApnRefusesUnknownApnTypeAndLineWithoutRequest() throws Exception {
        // An unknown APN type is answered -2 and a line with no request -3; the last assertion
        // shows the refused gprs call left the line's internet request untouched.
        assertEquals(-2, checkApn("5450000001", "gprs"));
        assertEquals(-3, checkApn("5450000004", "internet"));
        assertEquals("1000", request("5450000001", "internet").get("status"));
    }

    @Test
    public void checkApnRefusesPhoneWithoutOtaSupport() throws Exception {
        assertEquals(-13, checkApn("5450000003", "internet"));
        assertEquals("2060", request("5450000003", "internet").get("status"));
        // The phone is refused with -13 and status 2060, and no SMS row is written.
        assertEquals(0, crm.queryForInt("select count(*) from vasnif_sms where tmsisdn = '5450000003'"));
    }

    @Test
    public void sendSettingActivatesTheMissingApnAndSendsTheConfiguration() throws Exception {
        checkApn("5450000001", "internet");
        assertEquals(0, sendSetting("5450000001", "internet"));
        // Contract 539001 had no APN row after reset, so a count of 1 shows that sendSetting
        // inserted it.
        assertEquals(1, database("tibDataSource").queryForInt(
                "select count(*) from bscstib_ucge.contract_apn where co_id = 539001 and apn_id = '1234'"));
        Map<String, Object> request = request("5450000001", "internet");
        assertEquals("3030", request.get("status"));
        assertNotNull(request.get("otap_configuration_send_date"));
        assertEquals("internet", crm.queryForObject(
                "select tsettingtype from f10_configuration where tmsisdn = '905450000001' and torderid = 'GLT-1'", String.class));
    }

    @Test
    public void sendSettingForLineWithTheApnOnlySendsTheConfiguration() throws Exception {
        checkApn("5450000002", "internet");
        assertEquals(0, sendSetting("5450000002", "internet"));
        // The count is still the single row reset inserted, so no second APN row is written for a
        // line that already has one.
        assertEquals(1, database("tibDataSource").queryForInt("select count(*) from bscstib_ucge.contract_apn where co_id = 539002"));
        assertEquals(1, crm.queryForInt("select count(*) from f10_configuration where tmsisdn = '905450000002'"));
    }

    @Test
    public void sendSettingAfterTheAllowedHoursIsRefused() throws Exception {
        checkApn("5450000001", "internet");
        // Moves the SMS date 25 hours back, outside the allowed window, so sendSetting answers
        // -16, sets status 2110 and writes no configuration.
        sp2mng.update("update sp2mng.t_galata_apn set sms_send_date = now() - interval '25 hours' where msisdn = '5450000001'");
        assertEquals(-16, sendSetting("5450000001", "internet"));
        assertEquals("2110", request("5450000001", "internet").get("status"));
        assertEquals(0, crm.queryForInt("select count(*) from f10_configuration where tmsisdn = '905450000001'"));
    }

    @Test
    public void eachCallNeedsTheRequestInItsStep() throws Exception {
        // Walks the order rule: sendSetting before checkApn, a repeated checkApn and a repeated
        // sendSetting are each answered -8.
        assertEquals(-8, sendSetting("5450000001", "internet"));
        assertEquals(0, checkApn("5450000001", "internet"));
        assertEquals(-8, checkApn("5450000001", "internet"));
        assertEquals(0, sendSetting("5450000001", "internet"));
        assertEquals(-8, sendSetting("5450000001", "internet"));
    }

    @Test
    public void checkApnRefusesSettingOtapDoesNotHaveForThePhone() throws Exception {
        assertEquals(-15, checkApn("5450000002", "wap"));
        assertEquals("2090", request("5450000002", "wap").get("status"));
    }

    @Test
    public void smsDatesAreFormattedRightByConcurrentCalls() throws Exception {
        // Four threads each format 20000 dates and compare the result with a new SimpleDateFormat
        // made per date, so a mismatch can only come from the utility's own formatting under
        // concurrent use.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
        for (int t = 0; t < 4; t++) {
            // Thread starts lie 97,000,000,000 ms (about 1123 days) apart. Each step is 3601000
            // ms, one hour and one second, so hour and second fields keep changing. 20000 steps
            // span about 834 days, so the threads' ranges do not overlap.
            final long start = t * 97000000000L;
            results.add(pool.submit(new Callable<Boolean>() {
                public Boolean call() {
                    for (long i = 0; i < 20000; i++) {
                        Date date = new Date(start + i * 3601000L);
                        if (!GalataUtility.dateToStringForVasNIF(date).equals(new SimpleDateFormat("ddMMyyHHmmss").format(date)))
                            return false;
                    }
                    return true;
                }
            }));
        }
        // get blocks until the thread ends and rethrows any exception it raised; a false from any
        // thread fails the test.
        for (Future<Boolean> result : results)
            assertTrue(result.get());
        pool.shutdown();
    }
}
