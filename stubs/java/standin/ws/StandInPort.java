// Stand-in helper: the JAX-WS side of a stand-in web-service port. The request context (timeouts)
// and handler chain a client sets are kept but change nothing: the port answers in this program.
package standin.ws;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.soap.SOAPBinding;

public abstract class StandInPort implements BindingProvider, Binding {

    private final Map<String, Object> requestContext = new HashMap<String, Object>();
    private List<Handler> handlerChain = new ArrayList<Handler>();

    public Map<String, Object> getRequestContext() { return requestContext; }
    /**
     * Always empty here; a JAX-WS proxy gives the last response's context.
     */
    public Map<String, Object> getResponseContext() { return new HashMap<String, Object>(); }
    public Binding getBinding() { return this; }
    public EndpointReference getEndpointReference() { return null; }
    public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) { return null; }
    public List<Handler> getHandlerChain() { return handlerChain; }
    public void setHandlerChain(List<Handler> chain) { handlerChain = chain; }
    public String getBindingID() { return SOAPBinding.SOAP11HTTP_BINDING; }
}
