// Stand-in for the generated port of the SDP service SO_F10_SendDeviceConfiguration;
// standin.f10.SendDeviceConfigurationPortBean implements it.
package com.accenture.www.assets.sdp.sync.SO_F10_SendDeviceConfiguration;

import com.accenture.www.assets.sdp.commonDataModel.asynch.holders.TSO_DATAHolder;

import java.rmi.RemoteException;

public interface SO_F10_SendDeviceConfiguration_PortType {
    void process(TSO_DATAHolder TSO_DATA) throws RemoteException;
}
