// Stand-in for the generated bean of the SDP asynchronous data model: an order (header,
// attributes) and its result.
package com.accenture.www.assets.sdp.commonDataModel.asynch;

public class TSO_DATA {
    private TSOheader TSOheader;
    private TSOattributes TSOattributes;
    private TSOresult TSOresult;

    public TSOheader getTSOheader() { return TSOheader; }
    public void setTSOheader(TSOheader TSOheader) { this.TSOheader = TSOheader; }
    public TSOattributes getTSOattributes() { return TSOattributes; }
    public void setTSOattributes(TSOattributes TSOattributes) { this.TSOattributes = TSOattributes; }
    public TSOresult getTSOresult() { return TSOresult; }
    public void setTSOresult(TSOresult TSOresult) { this.TSOresult = TSOresult; }
}
