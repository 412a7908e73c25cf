// Stand-in for the generated bean of the UDM web service: brand and model of a device.
package com.ralvetro.jaxwsclient.udmservice;

public class DeviceInfo {
    private String deviceBrand;
    private String deviceModel;

    public String getDeviceBrand() { return deviceBrand; }
    public void setDeviceBrand(String deviceBrand) { this.deviceBrand = deviceBrand; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
}
