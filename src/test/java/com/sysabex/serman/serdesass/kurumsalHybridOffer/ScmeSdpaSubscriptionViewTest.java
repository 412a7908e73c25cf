/*
 * Tests the DAO that lists a line's subscriptions among a given list of catalog offers, and two
 * data models that find a row by its key. The DAO is queried with a 90-prefixed number but returns
 * rows carrying the bare msisdn. It returns only rows whose offer is in the list passed in. A
 * concurrency test checks that calls on the shared DAO bean with different offer lists never see
 * each other's offers.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao.GsmsFromTxtDataModel;
import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao.ScmeSdpaSubscriptionDataModel;
import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao.ScmeSdpaSubscriptionViewDao;
import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model.GsmsFromTxtModel;
import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model.ScmeSdpaSubscriptionViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

public class ScmeSdpaSubscriptionViewTest extends JobTestSupport {

    @Test
    public void lineListsItsSubscriptionsAmongTheOffers() {
        List<SDPSolutionOffer> offers = new ArrayList<SDPSolutionOffer>();
        // Each string is a four-digit catalog offer id, a space, then the name; substring(0, 4)
        // and substring(5) split it, so "8103 Hibrit Bayi'm" gives 8103 and "Hibrit Bayi'm".
        for (String name : new String[] {"8101 Hibrit Ofis", "8102 Hibrit Saha", "8103 Hibrit Bayi'm"}) {
            SDPSolutionOffer offer = new SDPSolutionOffer();
            offer.setCatalogOfferId(Long.parseLong(name.substring(0, 4)));
            offer.setName(name.substring(5));
            offers.add(offer);
        }
        List<ScmeSdpaSubscriptionViewModel> rows = context.getBean(ScmeSdpaSubscriptionViewDao.class)
                .selectScmeSdpaSubscriptionView("905442000001", offers);
        // The line has two of the three offers; row order is not fixed, so the 8103 row is picked
        // by its id.
        assertEquals(2, rows.size());
        ScmeSdpaSubscriptionViewModel bayi = rows.get(0).getCatalogOfferId() == 8103 ? rows.get(0) : rows.get(1);
        assertEquals("5442000001", bayi.getMsisdn());
        assertEquals("Hibrit Bayi'm", bayi.getOfferName());
        // The offer name comes from the offer passed in, and the start date is formatted as
        // dd/MM/yyyy HH:mm:ss.
        assertEquals("15/03/2026 00:00:00", bayi.getStartDate());

        ScmeSdpaSubscriptionDataModel model = new ScmeSdpaSubscriptionDataModel(rows);
        // getRowKey and getRowData round-trip to the same instance, and an msisdn that matches no
        // row gives null.
        assertSame(rows.get(0), model.getRowData((String) model.getRowKey(rows.get(0))));
        assertNull(model.getRowData("5442000002"));
        // An empty offer list yields no rows rather than all of the line's subscriptions.
        assertEquals(0, context.getBean(ScmeSdpaSubscriptionViewDao.class)
                .selectScmeSdpaSubscriptionView("905442000001", new ArrayList<SDPSolutionOffer>()).size());
    }

    @Test
    public void concurrentCallsEachGetTheirOwnOffers() throws Exception {
        final ScmeSdpaSubscriptionViewDao dao = context.getBean(ScmeSdpaSubscriptionViewDao.class);
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
        // One thread per offer runs 300 queries with its own single-offer list; any row of the
        // other offer, or a count other than one, makes that thread return false.
        for (final long id : new long[] {8101, 8103}) {
            final SDPSolutionOffer offer = new SDPSolutionOffer();
            offer.setCatalogOfferId(id);
            results.add(pool.submit(new Callable<Boolean>() {
                public Boolean call() {
                    for (int i = 0; i < 300; i++) {
                        List<ScmeSdpaSubscriptionViewModel> rows = dao.selectScmeSdpaSubscriptionView("905442000001",
                                Collections.singletonList(offer));
                        if (rows.size() != 1 || rows.get(0).getCatalogOfferId() != id)
                            return false;
                    }
                    return true;
                }
            }));
        }
        for (Future<Boolean> result : results)
            assertEquals(true, result.get());
        pool.shutdown();
    }

    @Test
    public void txtListFindsRowByMsisdn() {
        GsmsFromTxtModel first = new GsmsFromTxtModel();
        first.setMsisdn("5442000001");
        GsmsFromTxtModel second = new GsmsFromTxtModel();
        second.setMsisdn("5442000002");
        GsmsFromTxtDataModel model = new GsmsFromTxtDataModel(Arrays.asList(first, second));
        // The key of the second row finds that same instance, so the lookup does not simply return
        // the first row, and an unknown msisdn gives null.
        assertSame(second, model.getRowData((String) model.getRowKey(second)));
        assertNull(model.getRowData("5442000003"));
    }
}
