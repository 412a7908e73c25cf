/*
 * Wraps a list of ApnParameters as a PrimeFaces selectable table model, with the APN service
 * number as the row key.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.util.List;

import javax.faces.model.ListDataModel;

import org.primefaces.model.SelectableDataModel;

public class ApnListModel extends ListDataModel<ApnParameters> implements SelectableDataModel<ApnParameters>
{

    public ApnListModel() {
    }

    public ApnListModel(List<ApnParameters> data) {
        super(data);
    }

    /**
     * Scans the wrapped list in order and returns the first row whose service number, as text,
     * equals rowKey; for example, key "42" matches apnServiceNumber 42. Returns null when no row
     * matches.
     */
    @SuppressWarnings("unchecked")
	@Override
    public ApnParameters getRowData(String rowKey) {
        List<ApnParameters> apnDataModels = (List<ApnParameters>) getWrappedData();

        for(ApnParameters apnParameters : apnDataModels) {
                if(String.valueOf(apnParameters.getApnServiceNumber()).equals(rowKey))
                    return apnParameters;
        }

        return null;
    }

    @Override
    public Object getRowKey(ApnParameters apnParameters) {
        return apnParameters.getApnServiceNumber();
    }
}
