package com.sysabex.serman.serdesass.fts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.fts.view.FtsOperationsController;
import com.sysabex.serman.serdesass.fts.view.json.FtsActivateJSONController;
import com.sysabex.serman.serdesass.fts.view.json.FtsDeactivateJSONController;
import com.sysabex.serman.serdesass.fts.view.json.FtsProductListJSONController;
import com.sysabex.serman.serdesass.fts.view.json.FtsSubscriberListJSONController;
import com.sysabex.serman.serdesass.fts.view.json.FtsUpdateSubscriptionJSONController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.web.servlet.mvc.Controller;

public class FtsJobsTest extends JobTestSupport {

    @Before
    public void reset() throws Exception {
        database("sdpDataSource").update("delete from subscription where msisdn like '5442%'");
        database("sdpDataSource").update("insert into subscription (msisdn, catalog_offer_id, catalog_service_variant_id,"
                + " owner_account_id, messaging_msisdn_1, messaging_msisdn_2, messaging_msisdn_3) values"
                + " ('5442000003', 3900, 3997, '531003', '5442000901', '5442000902', '5442000903'),"
                + " ('5442000004', 3900, 3997, '531004', '5442000911', null, null),"
                + " ('5442000101', 3900, 3997, '531101', '5442000921', null, null)");
        select("tester", 3101, "5442000001");
    }

    @Test
    public void pageShowsCustomerAndLine() throws Exception {
        Map<String, Object> model = model(page(FtsOperationsController.class));
        assertEquals(3101, model.get("selectedNcst"));
        // The contract id comes back as a Long, so the expected value is 531001L.
        assertEquals(531001L, model.get("contractId"));
        assertEquals(true, model.get("isCompanyCustomer"));
        assertEquals(true, model.get("isProductActive"));
    }

    @Test
    public void productListShowsActiveEligibleLinesWithoutTheServicePagedAndSorted() throws Exception {
        // Before any call gives productType, the count is 0. The identical call later returns 2,
        // so productType given in one call carries over to later calls.
        assertEquals(0, ((Number) ((Map) json(FtsProductListJSONController.class, "start", "1")).get("totalCount")).intValue());
        // limit 0 returns every row, here sorted by gsmNo descending; without sort options the
        // order is ascending, as the next two calls show.
        assertEquals("[5442000002, 5442000001]", rows(FtsProductListJSONController.class,
                "productType", "0", "limit", "0", "sort", "gsmNo", "dir", "DESC"));
        assertEquals("[5442000001]", rows(FtsProductListJSONController.class, "productType", "0", "limit", "1"));
        assertEquals("[5442000002]", rows(FtsProductListJSONController.class, "start", "1", "limit", "1"));
        assertEquals(2, ((Number) ((Map) json(FtsProductListJSONController.class, "start", "1")).get("totalCount")).intValue());
        // productType 2 narrows the list to 5442000002.
        assertEquals("[5442000002]", rows(FtsProductListJSONController.class, "productType", "2"));
    }

    @Test
    public void productListSearchFindsOnlyAnUnsubscribedActiveLineOfTheCustomer() throws Exception {
        assertEquals("[5442000002]", rows(FtsProductListJSONController.class, "gsmNo", "5442000002"));
        // 5442000101 belongs to another customer, 5442000003 already has the service, and
        // 5442000005 also finds nothing.
        for (String gsmNo : new String[] {"5442000101", "5442000003", "5442000005"})
            assertEquals(gsmNo, "[]", rows(FtsProductListJSONController.class, "gsmNo", gsmNo));
    }

    @Test
    public void subscriberListShowsEachLinesOwnMessagingNumbers() throws Exception {
        // Missing messaging numbers come back as empty strings, as 5442000911,, shows for the line
        // seeded with nulls.
        assertEquals("[5442000004 5442000911,,, 5442000003 5442000901,5442000902,5442000903]",
                rows(FtsSubscriberListJSONController.class, "productType", "0", "sort", "gsmNo", "dir", "DESC"));
        assertEquals("[]", rows(FtsSubscriberListJSONController.class, "gsmNo", "5442000101"));
    }

    @Test
    public void activateMovesTwoLinesToTheSubscriberList() throws Exception {
        Map reply = (Map) json(FtsActivateJSONController.class, "parameters",
                "[[\"5442000001\", \"5442000931\", \"5442000932\", \"\"], [\"5442000002\", \"5442000941\", \"\", \"\"]]");
        assertEquals(true, reply.get("success"));
        assertEquals("Şirket altındaki 2 adet hattın aktivasyonu gerçekleşmiştir. ", reply.get("infoMsg"));
        // Both lines leave the product list and join the subscriber list, ordered by gsmNo.
        assertEquals("[]", rows(FtsProductListJSONController.class, "productType", "0"));
        assertEquals("[5442000001 5442000931,5442000932,, 5442000002 5442000941,,, 5442000003 5442000901,5442000902,"
                + "5442000903, 5442000004 5442000911,,]", rows(FtsSubscriberListJSONController.class, "productType", "0"));

        // A line that already has the service is refused, and errorDesc starts with its number.
        reply = (Map) json(FtsActivateJSONController.class, "parameters", "[[\"5442000001\", \"\", \"\", \"\"]]");
        assertEquals("5442000001 Numaralı hat için hata alındı: Hattın FILO Takip aboneliği zaten var.", reply.get("errorDesc"));
    }

    @Test
    public void updateChangesTheMessagingNumbersOfTheCustomersLine() throws Exception {
        Map reply = (Map) json(FtsUpdateSubscriptionJSONController.class, "parameters",
                "[[\"5442000004\", \"5442000951\", \"5442000952\", \"5442000953\"]]");
        assertEquals(true, reply.get("success"));
        assertEquals("Şirket altındaki 1 adet hattın guncelleme işlemi gerçekleşmiştir. ", reply.get("infoMsg"));
        assertEquals("[5442000004 5442000951,5442000952,5442000953]",
                rows(FtsSubscriberListJSONController.class, "gsmNo", "5442000004"));
    }

    @Test
    public void updateRefusesALineOfAnotherCustomerOrWithoutTheService() throws Exception {
        Map reply = (Map) json(FtsUpdateSubscriptionJSONController.class, "parameters",
                "[[\"5442000004\", \"5442000961\", \"\", \"\"], [\"5442000101\", \"5442000962\", \"\", \"\"]]");
        assertEquals(false, reply.get("success"));
        assertEquals("5442000101 Numaralı hat seçili müşteriye ait değil.", reply.get("errorDesc"));
        assertEquals(Arrays.asList("5442000004"), reply.get("result"));
        // The refused line's first messaging number is still the seeded value.
        assertEquals("5442000921", database("sdpDataSource").queryForObject(
                "select messaging_msisdn_1 from subscription where msisdn = '5442000101'", String.class));

        // 5442000001 has no subscription, so the update is refused.
        reply = (Map) json(FtsUpdateSubscriptionJSONController.class, "parameters", "[[\"5442000001\", \"\", \"\", \"\"]]");
        assertEquals(false, reply.get("success"));
    }

    @Test
    public void deactivateEndsTheServiceOnceOnly() throws Exception {
        Map reply = (Map) json(FtsDeactivateJSONController.class, "parameters", "[[\"5442000003\"]]");
        assertEquals(true, reply.get("success"));
        assertEquals("Şirket altındaki 1 adet hattın deaktivasyonu gerçekleşmiştir. ", reply.get("infoMsg"));
        // After deactivation 5442000003 shows again in the product list, between the two
        // unsubscribed lines.
        assertEquals("[5442000001, 5442000002, 5442000003]", rows(FtsProductListJSONController.class, "productType", "0"));

        reply = (Map) json(FtsDeactivateJSONController.class, "parameters", "[[\"5442000003\"]]");
        assertEquals("5442000003 Numaralı hat için hata alındı: Hattın aktif FILO Takip aboneliği yok.", reply.get("errorDesc"));
    }

    @Test
    public void activateAndDeactivateRefuseALineOfAnotherCustomer() throws Exception {
        Map reply = (Map) json(FtsActivateJSONController.class, "parameters", "[[\"5442000102\", \"\", \"\", \"\"]]");
        assertEquals("5442000102 Numaralı hat için hata alındı: Hat seçili müşteriye ait değil.", reply.get("errorDesc"));
        reply = (Map) json(FtsDeactivateJSONController.class, "parameters", "[[\"5442000101\"]]");
        assertEquals("5442000101 Numaralı hat için hata alındı: Hat seçili müşteriye ait değil.", reply.get("errorDesc"));
        // Among the 544200010x lines only the seeded 5442000101 has status_id 1, so the refused
        // calls created or changed no active row.
        assertEquals(1, database("sdpDataSource").queryForInt("select count(*) from subscription where msisdn like '544200010%'"
                + " and status_id = 1"));
    }

    @Test
    public void refusalsEscapeMarkupInTheLineNumber() throws Exception {
        for (Class<? extends Controller> job : Arrays.asList(FtsActivateJSONController.class,
                FtsUpdateSubscriptionJSONController.class, FtsDeactivateJSONController.class)) {
            // Each controller echoes the line number with < and > escaped, in the refusal text as
            // well as in the parse error for the malformed JSON below.
            assertTrue(((String) ((Map) json(job, "parameters", "[[\"<b>5442000001</b>\", \"\", \"\", \"\"]]"))
                    .get("errorDesc")).startsWith("&lt;b&gt;5442000001&lt;/b&gt; Numaralı hat "));
            String error = (String) ((Map) json(job, "parameters", "[[\"<b>5442000001</b>\" x]]")).get("errorDesc");
            assertTrue(error, error.contains("&lt;/b&gt;") && !error.contains("<"));
        }
    }

    /** The grid rows: GSM numbers, with their messaging numbers where the row has some. */
    private String rows(Class<? extends Controller> grid, String... parameters) throws Exception {
        List<String> rows = new ArrayList<String>();
        for (Object o : (List) ((Map) json(grid, parameters)).get("result")) {
            Map row = (Map) o;
            // Product-list rows give three empty values here, so a joined ,, marks a row without
            // messaging numbers and only the GSM number is printed.
            String messaging = row.get("messagingGsm1") + "," + row.get("messagingGsm2") + "," + row.get("messagingGsm3");
            rows.add(row.get("gsmNo") + (messaging.equals(",,") ? "" : " " + messaging));
        }
        return rows.toString();
    }
}
