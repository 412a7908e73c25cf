// Stand-in for the OTAP (over-the-air settings) HTTP interface: a small HTTP server on this
// machine at the address of the setting GALATA.OTAP.URL (serdesassMessages.properties). It answers
// cmd=LISTMODELS with every phone model and the settings it takes (otap_model in the CRM stand-in
// database), other commands with an error. When the port is taken, another copy of the program on
// this machine already serves it.
package standin.otap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sysabex.serman.serdesass.common.ResourceBundleReader;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class OtapServer implements DisposableBean, HttpHandler {

    private HttpServer server;

    public OtapServer() throws IOException {
        URL url = new URL(ResourceBundleReader.getInstance().getMessage(ResourceBundleReader.MESSAGES_PROPERTIES,
                "GALATA.OTAP.URL"));
        try {
            server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        } catch (BindException e) {
            Logger.getLogger(OtapServer.class).warn("OTAP stand-in not started, port taken: " + url);
            return;
        }
        server.createContext(url.getPath(), this);
        server.start();
    }

    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String answer;
        if (("&" + query + "&").contains("&cmd=LISTMODELS&")) {
            StringBuilder models = new StringBuilder();
            for (String model : CrmDatabase.jdbc().queryForList(
                    "select tbrand || '+' || tmodel || '+' || tsettings from otap_model order by tbrand, tmodel", String.class))
                models.append(models.length() == 0 ? "" : "\u0006").append(model);
            answer = "pRetCode=200&pResponse_Message=OK&pPhoneModels=" + models;
        } else {
            answer = "pRetCode=400&pResponse_Message=Unknown command&";
        }
        byte[] body = (answer + "\n").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public void destroy() {
        if (server != null)
            server.stop(0);
    }
}
