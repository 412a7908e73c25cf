// Stand-in for the generated bean of the SDP asynchronous data model: one name/value attribute.
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class Attribute {
    private String name;
    private String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
}
