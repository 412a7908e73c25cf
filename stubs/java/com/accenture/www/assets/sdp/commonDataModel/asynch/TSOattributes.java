// Stand-in for the generated bean of the SDP asynchronous data model: the order's attributes.
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class TSOattributes {
    private Attribute[] attribute;

    public Attribute[] getAttribute() { return attribute; }
    public void setAttribute(Attribute[] attribute) { this.attribute = attribute; }
}
