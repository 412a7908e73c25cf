// Stand-in for the SDP schema's offer of a subscription (generated from the SDP subscriptions WSDL).
package com.accenture.www.assets.sdp.schema;

import java.io.Serializable;

public class SubscriptionOffer implements Serializable {
    private static final long serialVersionUID = 1L;
    private long catalogOfferId;
    private SubscriptionServiceVariant[] subscriptionServiceVariantCollection;

    public long getCatalogOfferId() { return catalogOfferId; }
    public void setCatalogOfferId(long catalogOfferId) { this.catalogOfferId = catalogOfferId; }
    public SubscriptionServiceVariant[] getSubscriptionServiceVariantCollection() { return subscriptionServiceVariantCollection; }
    public void setSubscriptionServiceVariantCollection(SubscriptionServiceVariant[] subscriptionServiceVariantCollection) {
        this.subscriptionServiceVariantCollection = subscriptionServiceVariantCollection;
    }
}
