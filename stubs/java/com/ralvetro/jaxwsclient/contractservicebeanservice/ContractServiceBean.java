// Stand-in for the generated JAX-WS port interface of the Contract web service;
// standin.contract.ContractServiceBeanPort implements it.
package com.ralvetro.jaxwsclient.contractservicebeanservice;

import java.util.List;

public interface ContractServiceBean {
    /** The contracts of the MSISDNs in arg1 (arg0 1: query by MSISDN, the only query the module makes). */
    ContractInfoResult getContractInfo(int arg0, List<String> arg1);
}
