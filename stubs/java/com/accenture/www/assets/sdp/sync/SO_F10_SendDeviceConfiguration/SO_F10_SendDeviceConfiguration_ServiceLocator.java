// Stand-in for the generated client of the SDP service SO_F10_SendDeviceConfiguration: its port
// is the stand-in standin.f10.SendDeviceConfigurationPortBean, which records the configurations sent.
package com.accenture.www.assets.sdp.sync.SO_F10_SendDeviceConfiguration;

import standin.CrmDatabase;

public class SO_F10_SendDeviceConfiguration_ServiceLocator {
    /**
     * Address ignored here; Axis locator uses it.
     */
    public void setSO_F10_SendDeviceConfigurationPortEndpointAddress(String address) {
    }

    public SO_F10_SendDeviceConfiguration_PortType getSO_F10_SendDeviceConfigurationPort() {
        return CrmDatabase.context().getBean(SO_F10_SendDeviceConfiguration_PortType.class);
    }
}
