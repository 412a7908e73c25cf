// Stand-in for the generated bean of the UDM web service: one attribute of a device and its value.
package com.ralvetro.jaxwsclient.udmservice;

public class DeviceAttribute {
    private Long deviceAttributeId;
    private Long deviceAttributeValueId;

    public Long getDeviceAttributeId() { return deviceAttributeId; }
    public void setDeviceAttributeId(Long deviceAttributeId) { this.deviceAttributeId = deviceAttributeId; }
    public Long getDeviceAttributeValueId() { return deviceAttributeValueId; }
    public void setDeviceAttributeValueId(Long deviceAttributeValueId) { this.deviceAttributeValueId = deviceAttributeValueId; }
}
