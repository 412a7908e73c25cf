// Stand-in for the generated JAX-WS port interface of the UDM web service;
// standin.udm.UdmServicePortBean implements it.
package com.ralvetro.jaxwsclient.udmservice;

public interface UdmServicePort {
    QueryByMsisdnOutput udmQueryByMSISDN(QueryByMsisdnInput input);
}
