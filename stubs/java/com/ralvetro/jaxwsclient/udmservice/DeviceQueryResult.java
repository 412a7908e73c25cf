// Stand-in for the generated bean of the UDM web service: the device of one MSISDN.
package com.ralvetro.jaxwsclient.udmservice;

import java.util.ArrayList;
import java.util.List;

public class DeviceQueryResult {
    private List<DeviceAttribute> deviceAttribute = new ArrayList<DeviceAttribute>();
    private List<DeviceInfo> deviceInfo = new ArrayList<DeviceInfo>();

    public List<DeviceAttribute> getDeviceAttribute() { return deviceAttribute; }
    public List<DeviceInfo> getDeviceInfo() { return deviceInfo; }
}
