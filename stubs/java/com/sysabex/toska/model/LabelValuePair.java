// Stand-in for the CRM's label/value bean (JSON-encoded through its getters).
package com.sysabex.toska.model;

import java.io.Serializable;

public class LabelValuePair implements Serializable {
    private static final long serialVersionUID = 1L;
    private String label;
    private String value;

    public LabelValuePair(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() { return label; }
    public String getValue() { return value; }
}
