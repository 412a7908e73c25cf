/*
 * Looks up contract data for one subscriber number through a SOAP web service, building a new
 * client port on each call from the configured URL and timeout. It returns the first contract in
 * the reply, or a new empty ContractInfo when the reply lists none. Any failure inside the call is
 * logged with the elapsed time and rethrown.
 */
package com.sysabex.serman.serdesass.util;

import com.ralvetro.jaxwsclient.contractservicebeanservice.ContractInfo;
import com.ralvetro.jaxwsclient.contractservicebeanservice.ContractInfoResult;
import com.ralvetro.jaxwsclient.contractservicebeanservice.ContractServiceBean;
import com.ralvetro.jaxwsclient.contractservicebeanservice.ContractServiceBeanService;
import com.sysabex.toska.util.ToskaConfigurator;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.apache.log4j.Logger;

public class ContractServiceClientUtil {

	protected final Logger logger = Logger.getLogger("tea.serdesass");
	private static final String REQUEST_TIMEOUT = "com.sun.xml.ws.request.timeout"; 
	private static final String CONNECT_TIMEOUT = "com.sun.xml.ws.connect.timeout";
	

	public ContractInfo getContractInfo(final String msisdn) throws Exception {
		long stime = System.currentTimeMillis();
		logger.debug("BEGIN");
		// This is built outside the try, so a malformed URL propagates without the error log line.
		URL contractServiceURL = new URL(ToskaConfigurator.getProperty("CONTRACT_WEB_SERVICE_URL"));
		try {
			ContractServiceBeanService service = new ContractServiceBeanService(contractServiceURL, new QName("http://impl.ejb.service.contract.baca.ralvara.com/", "ContractServiceBeanService"));
			ContractServiceBean servicePort = service.getContractServiceBeanPort();
			// One configured value sets both the connect and request timeouts; a non-numeric value
			// throws NumberFormatException, which is logged and rethrown below.
			String timeout = ToskaConfigurator.getProperty("CONTRACT_TIMEOUT");
			((BindingProvider)servicePort).getRequestContext().put(CONNECT_TIMEOUT,Integer.valueOf(timeout));
			((BindingProvider)servicePort).getRequestContext().put(REQUEST_TIMEOUT,Integer.valueOf(timeout));
			List<String> msisdnList = new ArrayList<String>();
			msisdnList.add(msisdn);
			ContractInfoResult result = servicePort.getContractInfo(1, msisdnList);
			List<ContractInfo> contractList = result.getContractInfo();
			// Only the first returned contract is used
			for (ContractInfo contractInfo : contractList) {
				logger.debug("END;t:" + (System.currentTimeMillis() - stime));
				return contractInfo;
			}
		}
		catch (Exception e) {
			logger.error("END;t:" + (System.currentTimeMillis() - stime) + ";Exception occured at ContractServiceBeanService Webservice Call.");
			throw e;
		}
		logger.debug("END;t:" + (System.currentTimeMillis() - stime));
		// An empty contract list yields a blank object rather than null.
		return new ContractInfo();
	}
	
}
