/*
 * Adapts a list of GsmsFromTxtModel rows for a PrimeFaces selectable table, using each row's
 * msisdn as its key so that a selected key maps back to its row.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao;

import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model.GsmsFromTxtModel;

import java.util.List;

import javax.faces.model.ListDataModel;

import org.primefaces.model.SelectableDataModel;

public class GsmsFromTxtDataModel extends ListDataModel<GsmsFromTxtModel> implements
		SelectableDataModel<GsmsFromTxtModel> {
	
	public GsmsFromTxtDataModel() {
	}

	public GsmsFromTxtDataModel(List<GsmsFromTxtModel> data) {
		super(data);
	}

	/**
	 * Scans the wrapped list in order; with duplicate msisdns the first match wins, and no match
	 * returns null. Each row needs a non-null msisdn, since equals is called on it.
	 */
	public GsmsFromTxtModel getRowData(String rowKey) {
		List<GsmsFromTxtModel> gsmsFromTxtModels = (List<GsmsFromTxtModel>) getWrappedData();
		for (GsmsFromTxtModel gsmsFromTxtModel : gsmsFromTxtModels) {						
			if(gsmsFromTxtModel.getMsisdn().equals(rowKey))		
				return gsmsFromTxtModel;
		}
		return null;
	}

	public Object getRowKey(GsmsFromTxtModel gsmsFromTxtModel) {
		return gsmsFromTxtModel.getMsisdn();
	}

}
