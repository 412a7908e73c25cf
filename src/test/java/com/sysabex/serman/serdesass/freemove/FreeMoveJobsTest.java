/*
 * Checks the free-move subscription of customers 1001 and 2001 through the page controller, the
 * set and cancel JSON controllers, the static validation in FreeMoveUtility and the
 * FreeMoveServiceRemote bean. reset deletes both customers' rows, so each test starts with no
 * subscription. select gets null as the line, and every call here works with the customer number
 * alone. A row has status 0 after adding and 1 after cancelling; the remote details give -1 when
 * no row exists, while the page form shows 1.
 */
package com.sysabex.serman.serdesass.freemove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.freemove.data.model.FreeMoveFormObject;
import com.sysabex.serman.serdesass.freemove.data.model.FreeMoveSubscriptionDO;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveUtility;
import com.sysabex.serman.serdesass.freemove.service.ejb.FreeMoveServiceRemote;
import com.sysabex.serman.serdesass.freemove.view.FreeMoveController;
import com.sysabex.serman.serdesass.freemove.view.json.CancelFreeMoveSubscriptionController;
import com.sysabex.serman.serdesass.freemove.view.json.SetFreeMoveSubscriptionController;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class FreeMoveJobsTest extends JobTestSupport {

    @Before
    public void reset() {
        database("freemoveDataSource").update("delete from free_move_subscription where ncst in (1001, 2001)");
    }

    @Test
    public void pageShowsCompanyTextsAndSubscription() throws Exception {
        // The SQL date literal is read back on the form as dd/MM/yyyy.
        database("freemoveDataSource").update("insert into free_move_subscription (ncst, global_id, dvalid_from,"
                + " cstatsubs) values (2001, 4711, date '2026-01-01', 0)");
        select("tester", 2001, null);
        FreeMoveFormObject form = (FreeMoveFormObject) model(page(FreeMoveController.class)).get("freeMoveForm");
        assertEquals(0, form.getStatus());
        assertEquals("4711", form.getGlobalID());
        assertEquals("01/01/2026", form.getValidFrom());
        // The customer type, sector and tax office texts come with customer 2001; for 1001 the
        // form's company info is null.
        assertEquals("Kurumsal", form.getCustomerTypeText());
        assertEquals("Lojistik", form.getTradeSectorText());
        assertEquals("Kadıköy", form.getCompanyInfo().getTaxOffice());
    }

    @Test
    public void pageOfPersonalCustomerWithoutSubscriptionIsEmptyAndInactive() throws Exception {
        select("tester", 1001, null);
        FreeMoveFormObject form = (FreeMoveFormObject) model(page(FreeMoveController.class)).get("freeMoveForm");
        assertEquals(1, form.getStatus());
        assertEquals("", form.getValidFrom());
        assertEquals(null, form.getCompanyInfo());
    }

    @Test
    public void setAddsThenUpdatesAndCancelDeactivates() throws Exception {
        select("tester", 1001, null);
        // The second set on the same customer replaces the first: the form then shows global id
        // 456 and the second end date.
        assertEquals(true, ((Map) json(SetFreeMoveSubscriptionController.class,
                "globalID", "123", "startDate", "01/01/2026", "endDate", "01/02/2026")).get("success"));
        assertEquals(true, ((Map) json(SetFreeMoveSubscriptionController.class,
                "globalID", "456", "startDate", "01/01/2026", "endDate", "01/03/2026")).get("success"));
        FreeMoveFormObject form = (FreeMoveFormObject) model(page(FreeMoveController.class)).get("freeMoveForm");
        assertEquals("456", form.getGlobalID());
        assertEquals("01/03/2026", form.getValidTo());

        // Cancelling sets cstatsubs to 1 rather than deleting the row. A second cancel fails with
        // a message mentioning aktif.
        assertEquals(true, ((Map) json(CancelFreeMoveSubscriptionController.class)).get("success"));
        assertEquals(1, database("freemoveDataSource").queryForInt(
                "select cstatsubs from free_move_subscription where ncst = 1001"));
        Map second = (Map) json(CancelFreeMoveSubscriptionController.class);
        assertEquals(false, second.get("success"));
        assertTrue(((String) second.get("message")).contains("aktif"));
    }

    @Test
    public void setRejectsBlankOrLongGlobalIdAndStartAfterEnd() throws Exception {
        select("tester", 1001, null);
        // The cases are a blank id, nine digits against the limit of eight, and a start after the
        // end. None of them stores a row.
        assertRejected("Global ID alanı boş bırakılamaz.", "", "01/01/2026", "01/02/2026");
        assertRejected("Global ID en fazla 8 haneli bir sayı olmalıdır.", "123456789", "01/01/2026", "01/02/2026");
        assertRejected("Başlangıç tarihi bitiş tarihinden sonra olamaz.", "12", "02/02/2026", "01/02/2026");
        assertEquals(0, database("freemoveDataSource").queryForInt(
                "select count(*) from free_move_subscription where ncst = 1001"));
        try {
            // 12a is short but not a number, and gets the same message as an overlong id.
            FreeMoveUtility.getInstance().validateSetSubscription("12a", null, null);
            fail();
        } catch (Exception e) {
            assertEquals("Global ID en fazla 8 haneli bir sayı olmalıdır.", e.getMessage());
        }
    }

    private void assertRejected(String message, String globalID, String startDate, String endDate) throws Exception {
        Map reply = (Map) json(SetFreeMoveSubscriptionController.class,
                "globalID", globalID, "startDate", startDate, "endDate", endDate);
        assertEquals(false, reply.get("success"));
        // endsWith allows a prefix before the validation text, and the full message is the
        // assertion text on failure.
        assertTrue((String) reply.get("message"), ((String) reply.get("message")).endsWith(message));
    }

    @Test
    public void ejbCallsReachTheSameService() throws Exception {
        FreeMoveServiceRemote remote = context.getBean(FreeMoveServiceRemote.class);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        // No row exists after reset, so the remote details report -1.
        assertEquals(-1, remote.getSubscriptionDetails(1001).getStatus());
        assertEquals(0, remote.addSubscription(1001, "99", format.parse("01/01/2026"), null, "ext", "EJB").getResultCode());
        // Looking up by the line number returns the subscription just added for customer 1001,
        // with status 0 and global id 99.
        FreeMoveSubscriptionDO details = remote.getFreeMoveSubscriptionDetails("5301234568");
        assertEquals(0, details.getStatus());
        assertEquals("99", details.getGlobalID());
        // A second add for the same customer returns result code 1, while the update with status 1
        // returns 0 and sets the status to 1.
        assertEquals(1, remote.addSubscription(1001, "98", null, null, "ext", "EJB").getResultCode());
        assertEquals(0, remote.updateSubscription(1001, "98", null, null, 1, "ext", "EJB").getResultCode());
        assertEquals(1, remote.getSubscriptionDetails(1001).getStatus());
    }

    @Test(expected = Exception.class)
    public void ejbUpdateRejectsUnknownStatus() throws Exception {
        // A status of -1 in an update ends in an exception.
        context.getBean(FreeMoveServiceRemote.class).updateSubscription(1001, "98", null, null, -1, "ext", "EJB");
    }
}
