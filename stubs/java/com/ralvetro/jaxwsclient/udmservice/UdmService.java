// Stand-in for the generated JAX-WS client of the UDM (device database) web service: its port is
// the stand-in standin.udm.UdmServicePortBean, which answers from the CRM stand-in database.
package com.ralvetro.jaxwsclient.udmservice;

import java.net.URL;

import javax.xml.namespace.QName;

import standin.CrmDatabase;

public class UdmService {

    /**
     * Arguments ignored, unlike JAX-WS clients.
     */
    public UdmService(URL wsdlLocation, QName serviceName) {
    }

    public UdmServicePort getUdmServicePortSoap11() {
        return CrmDatabase.context().getBean(UdmServicePort.class);
    }
}
