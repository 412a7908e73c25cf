// Stand-in for the SDP schema's service variant of a subscription (generated from the SDP subscriptions WSDL).
package com.accenture.www.assets.sdp.schema;

import java.io.Serializable;

public class SubscriptionServiceVariant implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private long catalogServiceVariantId;
    private Profile[] profileCollection;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getCatalogServiceVariantId() { return catalogServiceVariantId; }
    public void setCatalogServiceVariantId(long catalogServiceVariantId) { this.catalogServiceVariantId = catalogServiceVariantId; }
    public Profile[] getProfileCollection() { return profileCollection; }
    public void setProfileCollection(Profile[] profileCollection) { this.profileCollection = profileCollection; }
}
