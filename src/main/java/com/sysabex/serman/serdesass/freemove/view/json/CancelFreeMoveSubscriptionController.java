/*
 * Cancels the free move subscription of the request's customer and replies with a JSON object
 * rather than a view. The customer comes from FreeMoveUtility and the acting user from the
 * session. The service result, or any exception, is mapped to success and message keys.
 */
package com.sysabex.serman.serdesass.freemove.view.json;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveService;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveUtility;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class CancelFreeMoveSubscriptionController extends AbstractController {
	
	@Autowired
	private FreeMoveService freeMoveService;
	
	@Autowired
	private FreeMoveUtility freemoveUtility;
	
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(CancelFreeMoveSubscriptionController.class);

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

		Map<String, Object> resultMap = new HashMap<String, Object>();

		try
		{			
			Customer customer = freemoveUtility.getCustomer(request);
			User toskaUser = (User) request.getSession().getAttribute("tea.user");
			logger.info("Calling freeMoveService.cancelSubscription method.");
			// The source label is fixed to "TEA" for every cancellation made through this
			// controller.
			OperationResult operationResult = freeMoveService.cancelSubscription(customer.getId(), toskaUser.getUid(), 
					"TEA");
			
			// A non-zero result code counts as failure, and the service's own description is
			// passed through as the message.
			if(operationResult.getResultCode() != 0)
			{
				resultMap.put("success", false);
				resultMap.put("message", operationResult.getResultDescription());
			}
			else
			{
				resultMap.put("success", true);
			}
		}
		catch(Exception exp)
		{
			logger.error("Error occured when adding free move subscription", exp);
			resultMap.put("success", false);
			// Any failure, including a missing session user or customer, lands here with the
			// exception's own message.
			resultMap.put("message", exp.getMessage());
		}
	    
		HttpUtility.setHttpHeadersForHtml(response);
		String enc = JSON.encode(resultMap);
    	response.getWriter().write(enc);
    	// Returning null tells Spring the response is already written, so no view is rendered.
    	return null;
	}

}
