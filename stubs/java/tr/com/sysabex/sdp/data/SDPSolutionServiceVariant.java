// Stand-in for the service delivery platform's (SDP) service variant bean of a solution offer.
package tr.com.sysabex.sdp.data;

public class SDPSolutionServiceVariant {
    private long catalogServiceVariantId;

    public long getCatalogServiceVariantId() { return catalogServiceVariantId; }
    public void setCatalogServiceVariantId(long catalogServiceVariantId) { this.catalogServiceVariantId = catalogServiceVariantId; }
}
