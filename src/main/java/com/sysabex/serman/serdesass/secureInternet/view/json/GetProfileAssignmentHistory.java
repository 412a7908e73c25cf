/*
 * Serves two JSON queries on a line's profile assignment history, one for a date range and one for
 * the latest ten records, as handler methods of a MultiActionController. Both first check through
 * validateNumber that the requested number belongs to the session customer; the range query also
 * runs validateDates against a configurable look-back window. Each failed check writes success
 * false with a numbered message from serdesassMessages.properties, and any exception ends in
 * writeFailure's general message.
 */
package com.sysabex.serman.serdesass.secureInternet.view.json;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetService;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

/**
 * This class is a json controller to get profile assignment history change records.
 * 
 * 
 */
@Controller
public class GetProfileAssignmentHistory extends MultiActionController {

	@Autowired
	private SecureInternetService secureInternetService;

	private ResourceBundleReader resourceUtility = ResourceBundleReader.getInstance();
	
	private static final StandardLogger logger = StandardLoggerFactory
	.getLogger(GetProfileAssignmentHistory.class);
	
	/**
	 * Checks run in order and stop at the first failure: ownership (.003), then the date window
	 * (.001 or .002), then the service call, where an empty history gives .004. Dates are expected
	 * as dd/MM/yyyy; an unparseable or missing date throws inside validateDates and is answered by
	 * writeFailure.
	 */
	public ModelAndView getHistoryChangesBetweenDates(HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			Boolean hasError = false;
			Map<String, Object> result = new HashMap<String, Object>();
			String gsmNo = request.getParameter("gsmNo");
			String startDate = request.getParameter("startDate");
			String endDate = request.getParameter("endDate");
            String errorMessage = "";
            
			logger.info("Method: GetProfileAssignmentHistory.getHistoryChangesBetweenDates; startDate: " + startDate + 
					" endDate: " + endDate + " gsmNo: " + gsmNo);
			
			Customer selectedCustomer = (Customer) (request.getSession()).getAttribute("selectedCustomer");
			
			if (!validateNumber(selectedCustomer, gsmNo)) {
				result.put("success", false);
				result.put("message", resourceUtility.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".003"));
				hasError = true;
			}
			
			if(!hasError) {
				errorMessage = validateDates(startDate, endDate, request, response);
				
				if(errorMessage != null && !errorMessage.equals("")) {
					result.put("success", false);
				    result.put("message", errorMessage);
				    hasError = true;
				}
			}
			
			if (!hasError) {
				List<SubscriptionDetailsDO> subscriptionDetailList = secureInternetService.getHistoryChangesBetweenDates(gsmNo, startDate, endDate);
				
			    if(subscriptionDetailList.size() > 0) {
			    	result.put("success", true);
					result.put("historyData", subscriptionDetailList);	
			    }
			    else {
			    	result.put("success", false);
				    result.put("message", resourceUtility.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".004"));
			    }
			}
			
			HttpUtility.setHttpHeadersForHtml(response);
			
			String enc = JSON.encode(result);
			response.getWriter().write(enc);	    
		} catch (Exception exp) {
			logger.error(exp.toString(), exp);
			writeFailure(response);
		} 
		return null;
	}
	
	/**
	 * Same ownership check as the range query but with no date checks; the service decides which
	 * ten records come back, and an empty result is answered with the .004 message.
	 */
	public ModelAndView getLastTenHistoryDetails(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		try {
			Boolean hasError = false;
			Map<String, Object> result = new HashMap<String, Object>();
			Customer selectedCustomer = (Customer) (request.getSession()).getAttribute("selectedCustomer");
			
			String gsmNo = request.getParameter("gsmNo");
			
			if (!validateNumber(selectedCustomer, gsmNo)) {
				result.put("success", false);
				result.put("message", resourceUtility.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".003"));
				hasError = true;
			}
			
			if (!hasError) {
				List<SubscriptionDetailsDO> subscriptionDetailList = secureInternetService.getLastTenHistoryDetails(gsmNo);
				
				if(subscriptionDetailList.size() > 0) {
					result.put("success", true);
					result.put("historyData", subscriptionDetailList);
				}
				else {
				    result.put("success", false);
				    result.put("message", resourceUtility.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".004"));
				}
			}
		  	  
			HttpUtility.setHttpHeadersForHtml(response);
			
			String enc = JSON.encode(result);
			response.getWriter().write(enc);
	    
		} catch (Exception exp) {
			logger.error(exp.toString(), exp);
			writeFailure(response);
		} 
		return null;
	}
	
	/**
	 * Answers a lookup that failed with success false and the general query error message.
	 */
	private void writeFailure(HttpServletResponse response) throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("success", false);
		result.put("message", resourceUtility.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".005"));
		HttpUtility.setHttpHeadersForHtml(response);
		response.getWriter().write(JSON.encode(result));
	}
	
	/**
	 * Returns today's date moved back by the configured number of months, 6 when the key is blank,
	 * as a dd/MM/yyyy string. Example: with the default, a run on day 15 of month 7 gives day 15
	 * of month 1 of the same year.
	 */
	private String getNMonthsAgo() throws Exception {
		Calendar calendar = Calendar.getInstance();
		Date now = new Date();
		
		String startMonth = resourceUtility.getMessage("serdesassMessages.properties", "SecureInternet.startMonthForBtwDatesHistoryRecords");
		
		if (startMonth == null || startMonth.trim().length() == 0) {
			startMonth = "6";
		}
		
		calendar.setTime(now);
	    calendar.add(Calendar.MONTH, -Integer.parseInt(startMonth));
	    Date dateLowerLimit = calendar.getTime();
	    
	    // Only the date is kept, so the limit later parses back to midnight of that day.
	    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", new Locale("tr"));
	    return formatter.format(dateLowerLimit);
	}
	
	/**
	 * Returns null when the dates pass, else the message to show. Example with the limit on day 15
	 * of month 1: a start on day 14 gives .001, a start on day 15 passes because after is strict,
	 * a start of today passes since it parses to midnight before now, and a start of tomorrow
	 * gives .002. The end date is checked only against the lower limit, not against the start date
	 * or today.
	 */
	private String validateDates(String startDate, String endDate, HttpServletRequest request, HttpServletResponse response) throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		String startMonth = getNMonthsAgo();
		
		// This log line already parses both dates, so a bad date throws here before the checks
		// below.
		logger.info("Method: GetProfileAssignmentHistory.validateDates; startMonth: " + startMonth + " startDate 6 aydan once mi: " + formatter.parse(startMonth).after(formatter.parse(startDate))
				 + " , endDate 6 aydan once mi: " + formatter.parse(startMonth).after(formatter.parse(endDate)));
		// Check for the configured months lower limit
		if(formatter.parse(startMonth).after(formatter.parse(startDate)) || formatter.parse(startMonth).after(formatter.parse(endDate))) {
			return resourceUtility.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".001");
		}
		else  {
			Date now = new Date();
			if(now.before(formatter.parse(startDate))) {
				return resourceUtility.getMessage("serdesassMessages.properties", this.getClass().getSimpleName() + ".002");
			}
		}
		return null;
	}
	
	/**
	 * Returns true only when gsmNo exactly matches the number of one of the customer's lines; a
	 * null gsmNo never matches. A failing product lookup is logged and turns into false, so the
	 * caller shows the ownership message .003 rather than the general .005.
	 */
	private boolean validateNumber(Customer selectedCustomer, String gsmNo) throws Exception {
		try {
			Vector<GSM> gsmList = secureInternetService.getCustomerProducts(selectedCustomer, null);
			GSM gsm = null;
			for(int k=0; k<gsmList.size(); k++) {
				gsm = gsmList.get(k);
				if(gsm.getGsmNumber().equals(gsmNo)) {
					return true;
				}
			}
		} catch(Exception exp) {
			logger.error(exp.toString(), exp);
		}
		return false;
	}
}
