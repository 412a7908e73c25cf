// Stand-in for the generated in/out holder of a TSO_DATA (the order goes in, its result comes back).
package com.accenture.www.assets.sdp.commonDataModel.asynch.holders;

import com.accenture.www.assets.sdp.commonDataModel.asynch.TSO_DATA;

public class TSO_DATAHolder {
    public TSO_DATA value;

    public TSO_DATAHolder(TSO_DATA value) {
        this.value = value;
    }
}
