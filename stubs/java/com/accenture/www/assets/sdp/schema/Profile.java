// Stand-in for the SDP schema's profile (a typed group of attributes, generated from the SDP subscriptions WSDL).
package com.accenture.www.assets.sdp.schema;

import java.io.Serializable;

public class Profile implements Serializable {
    private static final long serialVersionUID = 1L;
    private int profileTypeId;
    private Attribute[] attributeCollection;

    public int getProfileTypeId() { return profileTypeId; }
    public void setProfileTypeId(int profileTypeId) { this.profileTypeId = profileTypeId; }
    public Attribute[] getAttributeCollection() { return attributeCollection; }
    public void setAttributeCollection(Attribute[] attributeCollection) { this.attributeCollection = attributeCollection; }
}
