// Stand-in for the SDP schema's profile attribute (name and value, generated from the SDP subscriptions WSDL).
package com.accenture.www.assets.sdp.schema;

import java.io.Serializable;

public class Attribute implements Serializable {
    private static final long serialVersionUID = 1L;
    private String detailName;
    private String value;

    public Attribute(String detailName, String value) {
        this.detailName = detailName;
        this.value = value;
    }

    public String getDetailName() { return detailName; }
    public String getValue() { return value; }
}
