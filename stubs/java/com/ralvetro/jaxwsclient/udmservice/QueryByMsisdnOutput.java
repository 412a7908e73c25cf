// Stand-in for the generated response bean of the UDM web service's udmQueryByMSISDN.
package com.ralvetro.jaxwsclient.udmservice;

import java.util.ArrayList;
import java.util.List;

public class QueryByMsisdnOutput {
    private Result result = new Result();
    private List<DeviceQueryResult> deviceQueryResult = new ArrayList<DeviceQueryResult>();

    public Result getResult() { return result; }
    public List<DeviceQueryResult> getDeviceQueryResult() { return deviceQueryResult; }
}
