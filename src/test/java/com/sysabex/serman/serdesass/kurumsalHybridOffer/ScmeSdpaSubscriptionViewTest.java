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
import java.util.List;

import org.junit.Test;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

public class ScmeSdpaSubscriptionViewTest extends JobTestSupport {

    @Test
    public void lineListsItsSubscriptionsAmongTheOffers() {
        List<SDPSolutionOffer> offers = new ArrayList<SDPSolutionOffer>();
        for (String name : new String[] {"8101 Hibrit Ofis", "8102 Hibrit Saha", "8103 Hibrit Bayi'm"}) {
            SDPSolutionOffer offer = new SDPSolutionOffer();
            offer.setCatalogOfferId(Long.parseLong(name.substring(0, 4)));
            offer.setName(name.substring(5));
            offers.add(offer);
        }
        List<ScmeSdpaSubscriptionViewModel> rows = context.getBean(ScmeSdpaSubscriptionViewDao.class)
                .selectScmeSdpaSubscriptionView("905442000001", offers);
        assertEquals(2, rows.size());
        ScmeSdpaSubscriptionViewModel bayi = rows.get(0).getCatalogOfferId() == 8103 ? rows.get(0) : rows.get(1);
        assertEquals("5442000001", bayi.getMsisdn());
        assertEquals("Hibrit Bayi'm", bayi.getOfferName());
        assertEquals("15/03/2026 00:00:00", bayi.getStartDate());

        ScmeSdpaSubscriptionDataModel model = new ScmeSdpaSubscriptionDataModel(rows);
        assertSame(rows.get(0), model.getRowData((String) model.getRowKey(rows.get(0))));
        assertNull(model.getRowData("5442000002"));
    }

    @Test
    public void txtListFindsRowByMsisdn() {
        GsmsFromTxtModel first = new GsmsFromTxtModel();
        first.setMsisdn("5442000001");
        GsmsFromTxtModel second = new GsmsFromTxtModel();
        second.setMsisdn("5442000002");
        GsmsFromTxtDataModel model = new GsmsFromTxtDataModel(Arrays.asList(first, second));
        assertSame(second, model.getRowData((String) model.getRowKey(second)));
        assertNull(model.getRowData("5442000003"));
    }
}
