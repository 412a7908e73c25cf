/*
 * Drives the mobile wallet page and JSON controllers through the support class's select, page and
 * json helpers, then checks the models, the replies and the rows written. Every test calls select
 * first to choose the user, customer and line the controllers work on. reset deletes both test
 * lines' wallets and history, gives 5449000002 an active wallet, removes 5449000001's bank cards,
 * and clears contact history and documents for customers 3800 to 3899. The tests follow a wallet
 * from the eligibility query through activation, lost/found, cancel and delete, and also cover
 * bank-card adds and coupon queries with their refusals.
 */
package com.sysabex.serman.serdesass.mobileWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.mobileWallet.view.MobileWalletBankCardQueryController;
import com.sysabex.serman.serdesass.mobileWallet.view.MobileWalletCouponQueryController;
import com.sysabex.serman.serdesass.mobileWallet.view.json.MobileWalletBankCardOperationsJSONController;
import com.sysabex.serman.serdesass.mobileWallet.view.json.MobileWalletCouponOperationsJSONController;
import com.sysabex.serman.serdesass.mobileWallet.view.json.MobileWalletOperationsJSONController;
import com.sysabex.serman.serdesass.mobileWallet.view.MobileWalletServiceQueryController;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

/** The mobile wallet jobs: wallet page and operations, bank-card add, coupon query. */
public class MobileWalletJobsTest extends JobTestSupport {

    @Before
    public void reset() {
        // History is deleted before wallets because its subquery finds the service ids through
        // mw_wallet; in the other order those history rows would no longer be found.
        database("walletDataSource").update("delete from mw_service_history where nservice in"
                + " (select nservice from mw_wallet where tmsisdn in ('5449000001', '5449000002'))");
        database("walletDataSource").update("delete from mw_wallet where tmsisdn in ('5449000001', '5449000002')");
        // The only wallet at the start is this active NFCSIM one, which is why 5449000002 is not
        // eligible and its activation is refused.
        database("walletDataSource").update("insert into mw_wallet (tmsisdn, caddon, cstatus) values ('5449000002', 'NFCSIM', 'A')");
        database("walletDataSource").update("delete from mfs_bank_card where tmsisdn = '5449000001'");
        database("crmDataSource").update("delete from ttouchtrack where ncst between 3800 and 3899");
        database("crmDataSource").update("delete from ttamdocument where ncst between 3800 and 3899");
    }

    @Test
    public void pageShowsTheWalletAddonsAndWaitInterval() throws Exception {
        // The model's "mw" map carries status flags, the addon type, the addon list and the wait
        // interval as a string.
        select("tester", 3801, "5449000002");
        Map mw = (Map) page(MobileWalletServiceQueryController.class).getModel().get("mw");
        assertEquals(true, mw.get("mwStatus"));
        assertEquals("Aktif", mw.get("statusDesc"));
        assertEquals("NFCSIM", mw.get("addonType"));
        assertEquals(true, mw.get("activeProduct"));
        assertEquals(true, mw.get("isAllowedProduct"));
        assertEquals(3, ((List) mw.get("addons")).size());
        assertEquals("30", mw.get("waitInterval"));
    }

    @Test
    public void lineWithAWaitingOrderIsSentToSearch() throws Exception {
        select("tester", 3801, "5449000004");
        ModelAndView page = page(MobileWalletServiceQueryController.class);
        String url = ((RedirectView) page.getView()).getUrl();
        // The line has a waiting order, so the controller redirects to search with error
        // takeOverFinished and the selected product and customer ids at the end.
        assertTrue(url, url.startsWith("../../cusinfman/search/search.html?error=takeOverFinished"));
        assertTrue(url, url.endsWith("&selectedNprdPC=380004&selectedNcstPC=3801"));
    }

    @Test
    public void walletIsActivatedLostFoundCancelledAndDeleted() throws Exception {
        select("tester", 3801, "5449000001");
        Map eligibility = operation("queryMWEligibility");
        assertEquals(true, eligibility.get("eligible"));
        assertEquals(false, eligibility.get("blacklist"));
        assertEquals(false, eligibility.get("cbBlacklist"));
        // Activation with addon HCE returns result true and writes one document row with operation
        // 74 for product 380001.
        assertEquals(true, json(MobileWalletOperationsJSONController.class, "operation", "activateMW",
                "addonType", "HCE", "mwStatus", "false").get("result"));
        assertEquals(74, database("crmDataSource").queryForInt("select noperation from ttamdocument where nprd = 380001"));
        assertEquals("A", status().get("status"));
        assertEquals(true, operation("lostStolenMW").get("opResult"));
        // A second lost/stolen report on a wallet already at status L is refused.
        assertEquals(false, operation("lostStolenMW").get("opResult"));
        assertEquals("L", status().get("status"));
        assertEquals(true, operation("lostStolenFoundMW").get("opResult"));
        assertEquals(true, operation("cancelMW").get("opResult"));
        assertEquals("C", status().get("status"));
        // The current wallet's serviceId drives the history call; operations joins the operation
        // names so the whole sequence can be compared as one string.
        List history = (List) json(MobileWalletOperationsJSONController.class, "operation", "getServiceHistory",
                "serviceId", String.valueOf(status().get("serviceId"))).get("serviceHistory");
        assertEquals("[Aktivasyon, Kayıp/çalıntı bildirimi, Kart geri alındı, İptal]", operations(history));
        assertEquals(true, operation("deleteMW").get("opResult"));
        // After deletion the status map shows no wallet and no status.
        assertEquals(false, status().get("mwStatus"));
        assertEquals(null, status().get("status"));
    }

    @Test
    public void eligibilityShowsBlacklistsAndActivationRefusesAWalletOrUnknownAddon() throws Exception {
        // Each select switches the line: 5449000005 shows cbBlacklist, 5449000101 under customer
        // 3802 shows blacklist, and 5449000002, which has the wallet from reset, is not eligible.
        select("tester", 3801, "5449000005");
        assertEquals(true, operation("queryMWEligibility").get("cbBlacklist"));
        select("tester", 3802, "5449000101");
        assertEquals(true, operation("queryMWEligibility").get("blacklist"));
        select("tester", 3801, "5449000002");
        assertEquals(false, operation("queryMWEligibility").get("eligible"));
        Map refused = json(MobileWalletOperationsJSONController.class, "operation", "activateMW", "addonType", "HCE", "mwStatus", "true");
        assertEquals(false, refused.get("result"));
        assertEquals("Hatta Aktif durumda bir Sysabex Cüzdan bulunmaktadır.", refused.get("message"));
        select("tester", 3801, "5449000001");
        // An unknown addon is answered with a message naming it, and the next assertion shows no
        // wallet was created.
        assertEquals("Tanımsız ek paket: XYZ", json(MobileWalletOperationsJSONController.class, "operation", "activateMW",
                "addonType", "XYZ", "mwStatus", "false").get("message"));
        assertEquals(null, status().get("status"));
    }

    @Test
    public void bankCardIsAddedOnceWithContactHistoryAndMayaDealerCodes() throws Exception {
        // Cards added by user mwmaya carry dealer TAM380, subdealer ALT380 and application MAYA,
        // while mwtap in the next test takes its dealer from the session.
        select("mwmaya", 3801, "5449000001");
        assertEquals(false, model(page(MobileWalletBankCardQueryController.class)).get("isErrorRaised"));
        Map added = addCard("5401");
        assertEquals(true, added.get("success"));
        assertEquals("Banka kartınız Sysabex Cüzdan'a eklenmiştir.", added.get("message"));
        assertEquals("TAM380/ALT380/MAYA", database("walletDataSource").queryForObject("select tdealer || '/' || tsubdealer"
                + " || '/' || tapplication from mfs_bank_card where tmsisdn = '5449000001'", String.class));
        assertEquals("SR-93364/AT-901945/Sysabex Cuzdan", database("crmDataSource").queryForObject("select csrcode || '/'"
                + " || cactivitycode || '/' || tmodule from ttouchtrack where tmsisdn = '5449000001'", String.class));
        // The same card on the same line is refused, and bank 9999 also fails; one contact row in
        // total shows the refused adds write none.
        Map again = addCard("5401");
        assertEquals(false, again.get("success"));
        assertEquals("Bu kart hatta daha önce eklenmiştir.", again.get("message"));
        assertEquals(false, addCard("9999").get("success"));
        assertEquals(1, database("crmDataSource").queryForInt("select count(*) from ttouchtrack where ncst = 3801"));
    }

    @Test
    public void tapUserSendsTheSessionsDealerCodes() throws Exception {
        select("mwtap", 3801, "5449000001");
        // The dealer code is read from the session attribute tdmCode and the subdealer is empty,
        // giving "TDM9/".
        session.setAttribute("tdmCode", "TDM9");
        assertEquals(true, addCard("5402").get("success"));
        assertEquals("TDM9/", database("walletDataSource").queryForObject("select tdealer || '/' || tsubdealer"
                + " from mfs_bank_card where tmsisdn = '5449000001'", String.class));
    }

    @Test
    public void pagesRefuseAnInactiveLine() throws Exception {
        select("tester", 3801, "5449000003");
        Map<String, Object> bankCard = model(page(MobileWalletBankCardQueryController.class));
        assertEquals(true, bankCard.get("isErrorRaised"));
        assertTrue(((String) bankCard.get("errorMessage")).startsWith("Banka kartı ekleme işlemini sadece aktif hatlar"));
        assertEquals(true, model(page(MobileWalletCouponQueryController.class)).get("isErrorRaised"));
    }

    @Test
    public void couponsAreQueriedByDatesAndStatusWithContactHistory() throws Exception {
        select("tester", 3801, "5449000002");
        assertEquals(false, model(page(MobileWalletCouponQueryController.class)).get("isErrorRaised"));
        // Status "0" over one month returns two coupons, and status "2" over a year returns a used
        // coupon first. A range with no coupons answers success false with a message.
        Map coupons = coupons("01/03/2026", "31/03/2026", "0");
        assertEquals(true, coupons.get("success"));
        assertEquals(2, ((List) coupons.get("couponData")).size());
        Map used = (Map) ((List) coupons("01/01/2026", "31/12/2026", "2").get("couponData")).get(0);
        assertEquals("Market kuponu", used.get("couponName"));
        assertEquals("Kullanıldı", used.get("couponStatus"));
        Map none = coupons("01/01/2024", "31/12/2024", "0");
        assertEquals(false, none.get("success"));
        assertEquals("Sorgulanacak kayıt bulunamamıştır.", none.get("message"));
        // Three contact rows with code SR-91459 are left for customer 3801 after this page load
        // and the three queries.
        assertEquals(3, database("crmDataSource").queryForInt("select count(*) from ttouchtrack where csrcode = 'SR-91459'"
                + " and ncst = 3801"));
    }

    @Test
    public void blankCouponStatusStopsTheQuery() throws Exception {
        select("tester", 3801, "5449000002");
        // A blank status fails with a generic error, an empty couponData list and no contact row.
        Map blank = coupons("01/01/2026", "31/12/2026", "");
        assertEquals(false, blank.get("success"));
        assertEquals("Kupon sorgulaması sırasında hata oluştu.", blank.get("message"));
        assertEquals(0, ((List) blank.get("couponData")).size());
        assertEquals(0, database("crmDataSource").queryForInt("select count(*) from ttouchtrack where ncst = 3801"));
    }

    /**
     * Narrows the support's json result to Map, since every controller called here answers a JSON
     * object.
     */
    protected Map json(Class<? extends org.springframework.web.servlet.mvc.Controller> controller, String... parameters)
            throws Exception {
        return (Map) super.json(controller, parameters);
    }

    private Map operation(String operation) throws Exception {
        return json(MobileWalletOperationsJSONController.class, "operation", operation);
    }

    private Map status() throws Exception {
        return (Map) page(MobileWalletServiceQueryController.class).getModel().get("mw");
    }

    private Map addCard(String bank) throws Exception {
        return json(MobileWalletBankCardOperationsJSONController.class, "cardNumberSix", "545616", "selectedBank", bank);
    }

    private Map coupons(String startDate, String endDate, String status) throws Exception {
        return json(MobileWalletCouponOperationsJSONController.class, "startDate", startDate, "endDate", endDate,
                "couponStatus", status);
    }

    private String operations(List history) {
        StringBuilder operations = new StringBuilder();
        for (Object row : history)
            operations.append(operations.length() == 0 ? "" : ", ").append(((Map) row).get("operation"));
        return "[" + operations + "]";
    }
}
