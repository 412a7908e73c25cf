// Stand-in for the Contract web service behind its generated client: answers getContractInfo
// from the lines of the CRM stand-in database (tprd.sccode). Each client gets its own port, whose
// request context (the timeouts the client sets) has no effect here.
package standin.contract;

import com.ralvetro.jaxwsclient.contractservicebeanservice.ContractInfo;
import com.ralvetro.jaxwsclient.contractservicebeanservice.ContractInfoResult;
import com.ralvetro.jaxwsclient.contractservicebeanservice.ContractServiceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
@Scope("prototype")
public class ContractServiceBeanPort implements ContractServiceBean, BindingProvider {

    private final Map<String, Object> requestContext = new HashMap<String, Object>();

    public ContractInfoResult getContractInfo(int queryType, List<String> msisdns) {
        ContractInfoResult result = new ContractInfoResult();
        for (String msisdn : msisdns)
            for (Integer sccode : CrmDatabase.jdbc().queryForList(
                    "select sccode from tprd where tdescprd = ?", Integer.class, msisdn)) {
                ContractInfo contractInfo = new ContractInfo();
                contractInfo.setSccode(sccode);
                result.getContractInfo().add(contractInfo);
            }
        return result;
    }

    public Map<String, Object> getRequestContext() { return requestContext; }
    /**
     * Unlike a JAX-WS port, the response context is a new empty map per call and getBinding gives
     * null.
     */
    public Map<String, Object> getResponseContext() { return new HashMap<String, Object>(); }
    public Binding getBinding() { return null; }
    public EndpointReference getEndpointReference() { return null; }
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) { return null; }
}
