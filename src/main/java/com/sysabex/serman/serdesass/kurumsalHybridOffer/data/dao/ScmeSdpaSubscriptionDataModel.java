/*
 * The same msisdn-keyed selection adapter as the GSMS model, for ScmeSdpaSubscriptionViewModel
 * rows shown in a PrimeFaces table.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao;

import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model.ScmeSdpaSubscriptionViewModel;

import java.util.List;

import javax.faces.model.ListDataModel;

import org.primefaces.model.SelectableDataModel;

public class ScmeSdpaSubscriptionDataModel extends ListDataModel<ScmeSdpaSubscriptionViewModel> implements SelectableDataModel<ScmeSdpaSubscriptionViewModel> {

	/**
	 * Leaves the wrapped data unset; getRowData iterates the list, so a list must be supplied
	 * first, for example through setWrappedData.
	 */
	public ScmeSdpaSubscriptionDataModel() {

	}

	public ScmeSdpaSubscriptionDataModel(List<ScmeSdpaSubscriptionViewModel> data) {
		super(data);
	}

	/**
	 * Returns the first row whose msisdn equals the key, or null. Each row's msisdn must be
	 * non-null, because equals is invoked on it.
	 */
	public ScmeSdpaSubscriptionViewModel getRowData(String rowKey) {
		List<ScmeSdpaSubscriptionViewModel> scmeSdpaSubscriptionViewModels = (List<ScmeSdpaSubscriptionViewModel>) getWrappedData();

		for (ScmeSdpaSubscriptionViewModel scmeSdpaSubscriptionViewModel : scmeSdpaSubscriptionViewModels) {						
			if(scmeSdpaSubscriptionViewModel.getMsisdn().equals(rowKey))		
				return scmeSdpaSubscriptionViewModel;
		}
		return null;
	}

	public Object getRowKey(ScmeSdpaSubscriptionViewModel scmeSdpaSubscriptionViewModel) {
		return scmeSdpaSubscriptionViewModel.getMsisdn();
	}

}
