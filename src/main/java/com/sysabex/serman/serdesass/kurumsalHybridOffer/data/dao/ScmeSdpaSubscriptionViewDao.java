/*
 * Looks up subscription view rows for one msisdn, given a list of SDP solution offers.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao;

import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model.ScmeSdpaSubscriptionViewModel;

import java.util.List;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

public interface ScmeSdpaSubscriptionViewDao {
	
	List<ScmeSdpaSubscriptionViewModel> selectScmeSdpaSubscriptionView(String msisdn, List<SDPSolutionOffer> solutionOffers);

}
