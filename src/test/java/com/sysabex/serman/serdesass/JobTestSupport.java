/*
 * Gives the job tests one way to drive controllers inside the Spring web context built from the
 * servlet XML. A test first calls select, which sends the portal request that fills the session.
 * Every later request made by request carries that session and the roles of the user stored in it.
 * page, json and the subclasses' helpers call a controller bean's handleRequest directly and read
 * back the model or the decoded JSON. database gives JDBC access to a named data source for setup
 * and checks.
 */
package com.sysabex.serman.serdesass;

import com.sysabex.toska.model.User;

import java.security.Principal;
import java.util.Map;

import javax.sql.DataSource;

import net.arnx.jsonic.JSON;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

import standin.portal.PortalController;

/**
 * Runs the module's jobs as the program joins them: the real Spring XML, the real controllers,
 * the stand-in database (stubs/db/start.sh), and a session filled by the portal stand-in.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/serdesass-servlet.xml")
public abstract class JobTestSupport {

    @Autowired
    protected WebApplicationContext context;

    /**
     * JUnit 4 builds a new test instance for each test method, so each test starts with an empty
     * session.
     */
    protected MockHttpSession session = new MockHttpSession();

    /** What the portal does when the user opens a customer (and line). */
    protected void select(String uid, int ncst, String msisdn) throws Exception {
        MockHttpServletRequest request = request("uid", uid, "ncst", String.valueOf(ncst), "msisdn", msisdn);
        request.setRequestURI("/portal/select");
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(PortalController.class).handleRequest(request, response);
        // Any status other than 200 stops the setup with the response body as the message, so a
        // test never runs on a half-filled session.
        if (response.getStatus() != 200)
            throw new IllegalStateException(response.getContentAsString());
    }

    /**
     * Takes names and values in turn. A pair whose value is null is left out, so helpers can pass
     * optional parameters as null; an odd count reads past the end of the array.
     */
    protected MockHttpServletRequest request(String... parameters) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
        request.setSession(session);
        for (int i = 0; i < parameters.length; i += 2)
            if (parameters[i + 1] != null)
                request.addParameter(parameters[i], parameters[i + 1]);
        // Copies the principal names of the user held in tea.user into the request's roles, so
        // role checks see the portal user; before select there are no roles.
        User user = (User) session.getAttribute("tea.user");
        if (user != null)
            for (Object role : user.getPrincipals())
                request.addUserRole(((Principal) role).getName());
        return request;
    }

    protected ModelAndView page(Class<? extends Controller> controller, String... parameters) throws Exception {
        return context.getBean(controller).handleRequest(request(parameters), new MockHttpServletResponse());
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> model(ModelAndView page) {
        // Returns only the map stored under the key model, not the whole model of the page.
        return (Map<String, Object>) page.getModel().get("model");
    }

    /** The JSON a call writes to its response. */
    protected Object json(Class<? extends Controller> controller, String... parameters) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        context.getBean(controller).handleRequest(request(parameters), response);
        return JSON.decode(response.getContentAsString());
    }

    protected JdbcTemplate database(String dataSource) {
        // Builds a new template on each call, over the DataSource bean of that name.
        return new JdbcTemplate(context.getBean(dataSource, DataSource.class));
    }
}
