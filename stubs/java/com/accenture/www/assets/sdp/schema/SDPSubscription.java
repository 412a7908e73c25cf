// Stand-in for the SDP schema's subscription bean (generated from the SDP subscriptions WSDL).
package com.accenture.www.assets.sdp.schema;

import java.io.Serializable;

public class SDPSubscription implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private SubscriptionOffer subscriptionOffer;
    private Profile[] profileCollection;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public SubscriptionOffer getSubscriptionOffer() { return subscriptionOffer; }
    public void setSubscriptionOffer(SubscriptionOffer subscriptionOffer) { this.subscriptionOffer = subscriptionOffer; }
    public Profile[] getProfileCollection() { return profileCollection; }
    public void setProfileCollection(Profile[] profileCollection) { this.profileCollection = profileCollection; }
}
