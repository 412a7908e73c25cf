// Stand-in for the generated JAX-WS client of the Contract web service: its port is the stand-in
// standin.contract.ContractServiceBeanPort, which answers from the CRM stand-in database.
package com.ralvetro.jaxwsclient.contractservicebeanservice;

import java.net.URL;

import javax.xml.namespace.QName;

import standin.CrmDatabase;

public class ContractServiceBeanService {

    /**
     * Arguments ignored, unlike JAX-WS clients.
     */
    public ContractServiceBeanService(URL wsdlLocation, QName serviceName) {
    }

    public ContractServiceBean getContractServiceBeanPort() {
        return CrmDatabase.context().getBean(ContractServiceBean.class);
    }
}
