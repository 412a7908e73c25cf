/*
 * Drives the call-forwarding controllers against the HLR and CRM test databases, checking both the
 * replies and the rows they leave behind. Each test passes a user, customer number and line to
 * select and then calls page, json or handleRequest on a controller bean. The session carries
 * state between calls: the forward list call stores forwardList, and a redirect clears
 * selectedProduct. The @Before step gives LINE exactly one forwarding and clears touch rows of
 * 5443 numbers, so counts inside a test only see that test's writes.
 */
package com.sysabex.serman.serdesass.callforward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.callforward.validation.service.CallForwardListValidationService;
import com.sysabex.serman.serdesass.callforward.view.CallForwardServiceController;
import com.sysabex.serman.serdesass.callforward.view.json.CallForwardOperationsJSONController;
import com.sysabex.serman.serdesass.callforward.view.json.CheckMsisdnForActiveJSONController;
import com.sysabex.serman.serdesass.callforward.view.json.GetForwardListJSONController;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

public class CallForwardJobsTest extends JobTestSupport {

    /**
     * The line seeded with one forwarding of type 1; forwardings() counts its rows.
     */
    private static final String LINE = "5443200000";

    @Before
    public void reset() {
        // Delete then insert, so the line holds the one type '1' row to 5301234567 whatever an
        // earlier test added or cancelled.
        database("hlrDataSource").update("delete from call_forward where msisdn = ?", LINE);
        database("hlrDataSource").update("insert into call_forward values (?, '1', '5301234567')", LINE);
        // The 5443 prefix covers LINE and the two redirected 5443 numbers, so the zero count in
        // the redirect test only holds after this cleanup.
        database("crmDataSource").update("delete from ttouchtrack where tmsisdn like '5443%'");
    }

    @Test
    public void pageOpensForActiveLineAndLogsTouchOfCustomer() throws Exception {
        select("tester", 3200, LINE);
        ModelAndView page = page(CallForwardServiceController.class);
        assertEquals("/jsp/callForward/callForwardService.jsp", page.getViewName());
        // The touch row carries the customer number given to select (3200). Opening the page logs
        // SR-92317/AT-902640, while adding uses SR-92316/AT-902639 and cancelling AT-902641, so
        // each count below matches one action only.
        assertEquals(3200, database("crmDataSource").queryForInt(
                "select ncst from ttouchtrack where tmsisdn = ? and csrcode = 'SR-92317' and cactivitycode = 'AT-902640'", LINE));
    }

    @Test
    public void pageRedirectsVirtualSuspendedAndInactiveLinesToSearch() throws Exception {
        assertRedirected(3200, "5443200002");
        assertRedirected(3200, "5443200001");
        assertRedirected(2001, "5321110003");
        // No touch row is written for a redirected open. The 5321 number is outside this pattern,
        // so only the two 5443 lines are checked for silence.
        assertEquals(0, database("crmDataSource").queryForInt("select count(*) from ttouchtrack where tmsisdn like '5443%'"));
    }

    private void assertRedirected(int ncst, String msisdn) throws Exception {
        select("tester", ncst, msisdn);
        ModelAndView page = page(CallForwardServiceController.class);
        // The cast expects a RedirectView; a plain view name leaves getView null, and getUrl then
        // throws instead of failing the assertion. startsWith allows more query text after the
        // error flag.
        assertTrue(((RedirectView) page.getView()).getUrl().startsWith("../cusinfman/search/search.html?error=takeOverFinished"));
        assertNull(session.getAttribute("selectedProduct"));
    }

    @Test
    public void forwardListShowsTypeTextAndTarget() throws Exception {
        select("tester", 3200, LINE);
        // The reply keeps the entries under frwdList, and the same call stores them in session as
        // forwardList.
        List list = (List) ((Map) json(GetForwardListJSONController.class)).get("frwdList");
        assertEquals(1, list.size());
        Map forwarding = (Map) list.get(0);
        assertEquals("1", forwarding.get("forwardType"));
        assertEquals("Meşgulken", forwarding.get("forwardTypeDesc"));
        assertEquals("5301234567", forwarding.get("forwardedMsisdn"));
        assertEquals(1, ((List) session.getAttribute("forwardList")).size());
    }

    @Test
    public void addTwoForwardingsThenCancelOne() throws Exception {
        select("tester", 3200, LINE);
        // msisdnList holds type:number pairs separated by ';'. Two new types plus the seeded type
        // 1 give the three rows checked next.
        Map added = (Map) json(CallForwardOperationsJSONController.class,
                "operation", "addCallForward", "msisdnList", "2:5321110001;3:5443200010");
        assertEquals(true, added.get("success"));
        assertEquals(3, forwardings());
        assertEquals(1, database("crmDataSource").queryForInt("select count(*) from ttouchtrack where tmsisdn = ?"
                + " and csrcode = 'SR-92316' and cactivitycode = 'AT-902639' and ncst = 3200", LINE));

        // The reply is not used. The call refreshes session attribute forwardList to the three
        // current entries before the cancel.
        json(GetForwardListJSONController.class);
        Map cancelled = (Map) json(CallForwardOperationsJSONController.class, "operation", "cancelCallForwarding", "forwardType", "2");
        assertEquals(true, cancelled.get("success"));
        assertEquals(0, database("hlrDataSource").queryForInt(
                "select count(*) from call_forward where msisdn = ? and forward_type = '2'", LINE));
        assertEquals(1, database("crmDataSource").queryForInt(
                "select count(*) from ttouchtrack where tmsisdn = ? and cactivitycode = 'AT-902641'", LINE));
    }

    @Test
    public void malformedListIsRejectedAndNetworkRefusalsAreReported() throws Exception {
        select("tester", 3200, LINE);
        // The number in 2:53012 has five digits, so the list fails validation and the generic
        // screen-selection message comes back.
        Map malformed = (Map) json(CallForwardOperationsJSONController.class, "operation", "addCallForward", "msisdnList", "2:53012");
        assertEquals(false, malformed.get("success"));
        assertEquals("Ekran secimleriniz hatalı. Lütfen tekrar deneyiniz...", malformed.get("message"));

        // A type '0' row now exists. Adding 0:5321110001 is refused with a message, and the count
        // stays 2: the seed plus this row.
        database("hlrDataSource").update("insert into call_forward values (?, '0', '5301234568')", LINE);
        Map refused = (Map) json(CallForwardOperationsJSONController.class, "operation", "addCallForward", "msisdnList", "0:5321110001");
        assertEquals(false, refused.get("success"));
        assertTrue(((String) refused.get("message")).startsWith("Koşulsuz yönlendirmeniz aktif"));
        assertEquals(2, forwardings());

        // The line has no type 3 forwarding, so the cancel fails. None of the three failures in
        // this test writes a touch row.
        Map missing = (Map) json(CallForwardOperationsJSONController.class, "operation", "cancelCallForwarding", "forwardType", "3");
        assertEquals(false, missing.get("success"));
        assertEquals("Islem esnasinda hata olustu.", missing.get("message"));
        assertEquals(0, database("crmDataSource").queryForInt("select count(*) from ttouchtrack where tmsisdn like '5443%'"));
    }

    @Test
    public void validationNeedsKnownTypesAndTenDigitNumbers() {
        CallForwardListValidationService validation = context.getBean(CallForwardListValidationService.class);
        // Types 0 and 3 with ten-digit numbers pass. Null, type 7 and a number with a letter are
        // rejected.
        assertTrue(validation.validate("0:5301234567;3:2121234567"));
        assertFalse(validation.validate(null));
        assertFalse(validation.validate("7:5301234567"));
        assertFalse(validation.validate("1:530123456a"));
    }

    @Test
    public void targetCheckShowsMaskedOwnerStatusAndType() throws Exception {
        // The body is plain text with fields separated by Ø and the owner name masked with
        // asterisks. 5449999999 gets an empty name, -1 in the third field and an empty last field.
        assertEquals("msisdnØAy** Yı****Ø0ØPØ1", check("5301234567"));
        assertEquals("msisdnØMa***************Ø0ØCØ2", check("5443200010"));
        assertEquals("msisdnØØ-1ØPØ", check("5449999999"));
    }

    private String check(String msisdn) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // handleRequest writes the reply straight into this fresh response, and its body is read
        // back as a string.
        context.getBean(CheckMsisdnForActiveJSONController.class).handleRequest(request("field", "msisdn", "msisdn", msisdn), response);
        return response.getContentAsString();
    }

    private int forwardings() {
        return database("hlrDataSource").queryForInt("select count(*) from call_forward where msisdn = ?", LINE);
    }
}
