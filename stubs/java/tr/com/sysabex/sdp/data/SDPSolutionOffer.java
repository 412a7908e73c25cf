// Stand-in for the service delivery platform's (SDP) solution offer bean: one offer of the catalog
// with its service variants.
package tr.com.sysabex.sdp.data;

public class SDPSolutionOffer {
    private long catalogOfferId;
    private String name;
    private String description;
    private SDPSolutionServiceVariant[] solutionServiceVariantCollection;

    public long getCatalogOfferId() { return catalogOfferId; }
    public void setCatalogOfferId(long catalogOfferId) { this.catalogOfferId = catalogOfferId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public SDPSolutionServiceVariant[] getSolutionServiceVariantCollection() { return solutionServiceVariantCollection; }
    public void setSolutionServiceVariantCollection(SDPSolutionServiceVariant[] solutionServiceVariantCollection) {
        this.solutionServiceVariantCollection = solutionServiceVariantCollection;
    }
}
