/*
 * Fetches the numbers forwarded for the session's selected GSM and user and returns them as JSON
 * under "frwdList". The same list is also stored in the session as "forwardList", where
 * CallForwardOperationsJSONController reads it when cancelling. If the service throws, the error
 * is logged and rethrown wrapped in an Exception, and no JSON is written.
 */
package com.sysabex.serman.serdesass.callforward.view.json;

import com.sysabex.serman.serdesass.callforward.data.model.ForwardedMsisdn;
import com.sysabex.serman.serdesass.callforward.service.CallForwardService;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
/**
 * class : GetForwardListJSONController<br>
 * definition : listing the numbers that are used to forward to currently indicated GSM
 */
public class GetForwardListJSONController extends AbstractController{
    
	@Autowired
    private CallForwardService callForwardService;
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(GetForwardListJSONController.class);

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	long stime = System.currentTimeMillis();
        Map<String, Object> model = new HashMap<String, Object>();
        GSM gsm = (GSM) request.getSession().getAttribute("selectedProduct");
        User user = (User) request.getSession().getAttribute("tea.user");
        
    	List<ForwardedMsisdn> frwdList = null;
		
    	try {
			// Catching Throwable means errors as well as exceptions are logged with elapsed time
			// before being rethrown as a checked Exception.
			frwdList = callForwardService.getForwardedNumbersList(gsm, user);
		} catch (Throwable t) {
			t.printStackTrace();
			logger.error( "END;t:{};{}", new Object[] { (System.currentTimeMillis() - stime), t });
			throw new Exception(t);
		}
		// Stored only after a successful fetch, so a failed call leaves any earlier list in the
		// session unchanged.
		request.getSession().setAttribute("forwardList", frwdList);
        
        model.put("frwdList", frwdList);
        String enc = JSON.encode(model);
        HttpUtility.setHttpHeadersForHtml(response);
        // Returning null afterwards tells Spring the response body is already written.
        response.getWriter().write(enc);
        
        return null;
    }
}
