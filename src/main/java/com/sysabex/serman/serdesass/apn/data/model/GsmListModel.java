/*
 * Wraps a list of ApnParameters as a PrimeFaces selectable table model keyed by the gsmNumber
 * text.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.util.List;

import javax.faces.model.ListDataModel;

import org.primefaces.model.SelectableDataModel;

public class GsmListModel extends ListDataModel<ApnParameters> implements SelectableDataModel<ApnParameters>
{

    public GsmListModel() {
    }

    public GsmListModel(List<ApnParameters> data) {
        super(data);
    }

    /**
     * Returns the first row whose gsmNumber equals rowKey, or null if none does. A row with a null
     * gsmNumber reached before a match throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
	@Override
    public ApnParameters getRowData(String rowKey) {
        List<ApnParameters> apnDataModels = (List<ApnParameters>) getWrappedData();

        for(ApnParameters apnParameters : apnDataModels) {
                if(apnParameters.getGsmNumber().equals(rowKey))
                    return apnParameters;
        }

        return null;
    }

    @Override
    public Object getRowKey(ApnParameters apnParameters) {
        return apnParameters.getGsmNumber();
    }
}
