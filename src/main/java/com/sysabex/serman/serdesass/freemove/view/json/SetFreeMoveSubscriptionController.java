/*
 * Creates or updates the free move subscription of the request's customer from the startDate,
 * endDate and globalID parameters and answers with JSON. It parses the dates, then reads the
 * current subscription to choose between update and add. The service outcome, or any exception, is
 * recorded as success and message keys.
 */
package com.sysabex.serman.serdesass.freemove.view.json;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.freemove.data.model.FreeMoveSubscriptionDO;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveService;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveUtility;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;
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
public class SetFreeMoveSubscriptionController extends AbstractController {
	
	@Autowired
	private FreeMoveService freeMoveService;
	
	@Autowired
	private FreeMoveUtility freemoveUtility;	
	
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(SetFreeMoveSubscriptionController.class);

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		Map<String, Object> resultMap = new HashMap<String, Object>();
		// Starts as false, so every path that does not reach a zero result code reports failure.
		resultMap.put("success", false);
		
		String startDate = request.getParameter("startDate");
		String endDate = request.getParameter("endDate");
		String globalID = request.getParameter("globalID");
		
		// These lookups run outside the try, so a failure here propagates out of the handler
		// instead of producing a JSON reply.
		Customer customer = freemoveUtility.getCustomer(request);
		User toskaUser = (User) request.getSession().getAttribute("tea.user");
		logger.info("Input parameters for SetFreeMoveSubscriptionController.handleRequestInternal;  NCST : " + customer.getId() + ", global ID: " + globalID +
		", start date: " + startDate + ", end date: " + endDate);
		
		Date sDate = null;
		Date eDate = null;
		
		
		try
		{
			// An absent parameter leaves its date null and is passed on as null. A present one
			// must be day/month/year with slashes, and a ParseException is caught below. Parsing
			// is lenient by default, so a day such as 32 rolls into the next month instead of
			// failing.
			if(startDate != null)
			{
				SimpleDateFormat dateFormatter  = new SimpleDateFormat("dd/MM/yyyy");
				sDate = dateFormatter.parse(startDate);
			}

			if(endDate != null)
			{
				SimpleDateFormat dateFormatter  = new SimpleDateFormat("dd/MM/yyyy");
				eDate = dateFormatter.parse(endDate);
			}

			FreeMoveSubscriptionDO subscriptionDO = freeMoveService.getSubscriptionDetails(customer.getId());
			int status = subscriptionDO.getStatus();
			// An existing subscription (status 0 or 1) is updated, a missing one (status -1) is added
			if(status == FreeMoveUtility.INACTIVE_FREEMOVE_STATUS || status == FreeMoveUtility.ACTIVE_FREEMOVE_STATUS)
			{
				logger.info("Calling freeMoveService.updateSubscription method.");
				// Update always writes the active status, so an inactive subscription is
				// reactivated with the new dates and global ID.
				OperationResult operationResult = freeMoveService.updateSubscription(customer.getId(), globalID, sDate, 
					eDate, FreeMoveUtility.ACTIVE_FREEMOVE_STATUS, toskaUser.getUid(), "TEA");
				
				if(operationResult.getResultCode() == 0)
					resultMap.put("success", true);
				else
					resultMap.put("message", "Free move aboneliği güncellenirken hata alındı: " + operationResult.getResultDescription());				
			
			}
			else if(status == FreeMoveUtility.NONEXISTING_FREEMOVE_STATUS)
			{
				logger.info("Calling freeMoveService.addSubscription method.");
				// Add takes no status argument; the stored status is left to the service.
				OperationResult operationResult = freeMoveService.addSubscription(customer.getId(), globalID, sDate, 
					eDate, toskaUser.getUid(), "TEA");
				
				if(operationResult.getResultCode() == 0)
					resultMap.put("success", true);
				else
					resultMap.put("message", "Free move aboneliği yapılırken hata alındı: " + operationResult.getResultDescription());
			}
		}
		catch(Exception exp)
		{
			logger.error("Error occured when adding free move subscription. Input parameters: NCST: " + customer.getId() + ", global ID: "
					+ globalID + ", start date: " + startDate + ", end date: " + endDate, exp);
			resultMap.put("message", "Free move abonelik işlemi sırasında hata alındı: " + exp.getMessage());
		}
	    
		HttpUtility.setHttpHeadersForHtml(response);
		String enc = JSON.encode(resultMap);
    	response.getWriter().write(enc);
    	// The JSON is written straight to the response, and null is returned so that no view is
    	// rendered.
    	return null;
	}

}
