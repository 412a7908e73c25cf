/*
 * Wraps a list of phone-setting strings as a JSF data model that PrimeFaces can select rows from;
 * each string serves as its own row key.
 */
package com.sysabex.serman.serdesass.phoneSettings.data;

import java.util.List;

import javax.faces.model.ListDataModel;

import org.primefaces.model.SelectableDataModel;

public class PhoneSettingsModel extends ListDataModel<String> implements SelectableDataModel<String> { 
	
	public PhoneSettingsModel() {  
    }  

    public PhoneSettingsModel(List<String> data) {  
        super(data);  
    }  

    @Override
    @SuppressWarnings("unchecked")
    public String getRowData(String rowKey) {  
		List<String> phoneSettings = (List<String>) getWrappedData();

		for (String phoneSetting : phoneSettings) {
			// A linear scan, so duplicate strings resolve to the first equal entry, and an
			// unmatched key returns null.
			if (phoneSetting.equals(rowKey))
				return phoneSetting;
		}

		return null;
    }  

    public Object getRowKey(String phoneSetting) {  
        return phoneSetting;
    }
}
