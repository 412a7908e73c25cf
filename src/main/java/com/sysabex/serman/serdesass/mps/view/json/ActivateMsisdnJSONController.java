/*
 * Activates a batch of mobile lines for the customer held in the session and writes a JSON result
 * straight to the response instead of returning a view. handleRequest decodes the rows sent in the
 * "parameters" request parameter and handles them one at a time. For each row it works out the
 * service type, checks the line, asks MpsOperationsService to activate it and then logs a
 * contact-history entry. The first row that fails stops the batch and returns an error, while the
 * lines activated before it stay activated. When every row succeeds, getInfoMsg looks up each
 * activated line again to build the success message.
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.mps.service.MpsOperationsService;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

import isola.model.core.AjaxFormResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class ActivateMsisdnJSONController implements Controller
{
    protected final Logger log = Logger.getLogger("tea.serdesass");
    private MpsOperationsService mpsOperationsService;
    /**
     * Service-type codes: "1" and "2" can come in through the takip_tipi parameter, while "4" is
     * only set inside the loop, for rows of a type-"1" request whose product type is "M2M".
     */
    private static final String _CSERVICETYPE_EKIPMOBIL = "1";
	private static final String _CSERVICETYPE_KARGOTAKIP = "2";
    private static final String _CSERVICETYPE_M2M = "4";
    /**
     * Every response, whether success or error, is written as JSON under this content type and
     * charset.
     */
    private static final String _TEXT_HTML_CHARSET_ISO_8859_9 = "text/html;charset=iso-8859-9";
    /**
     * Used as the success message only when getInfoMsg returns null.
     */
    private static final String _OPERATION_COMPLETE_MSG = "Ekip Mobil Abonelik i\u015flemi tamamland\u0131.";
    /**
     * This and the next message are appended to the failing msisdn to form errorDesc.
     */
    private static final String _WAITING_SMS_APPROVAL_ERR_MSG = " Numaral\u0131 hat i\u00e7in hata al\u0131nd\u0131: Ekip Mobil Abonelik i\u00e7in SMS Onay Bekleniyor.";
    private static final String _NOT_M2M_ERR_MSG = " Numaral\u0131 hat i\u00e7in hata al\u0131nd\u0131: Hat M2M hat de\u011fildir.";
	
    /**
     * Always returns null, because the JSON is written to the response writer here. Each response
     * carries success, and either result (the activated msisdns), array_size and hasActiveLines,
     * or errorDesc.
     */
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
	    AjaxFormResult ajaxFormResult = new AjaxFormResult();
	    Map<String, Object> activateMsisdnResultMap = null;
	    HashMap resultMap = new HashMap();
		// The user's uid is passed to the follow-up check and the user is stored in every
		// contact-history log. A null user fails at that first call, and the outer catch reports
		// the failure.
		User userObj = UserUtility.getUser(request);
	    try {
	    	int result = 0;
	    	Long actionId = null;
	    	String laCode = request.getParameter("laCode");
	    	String user = request.getParameter("user");
	    	String channel = request.getParameter("channel");
	    	String cservicetype =  request.getParameter("takip_tipi");
	    	String requestedServiceType = cservicetype;
	    	// A missing selectedCustomer in the session causes a NullPointerException on the next
	    	// line, and the outer catch turns it into an error response.
	    	Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
			Vector custProductVector = customer.getProducts();	
	    	
	    	String parameters = request.getParameter("parameters");
	    	// Expects a JSON array of arrays whose rows hold msisdn, nickname and, for type-"1"
	    	// requests only, a product type. For example, with a type-"1" request, the row
	    	// ["X","N","M2M"] is activated with cservicetype "4" and the row ["Y","M","Other"]
	    	// with "1".
	    	List gsmData = (List) JSON.decode(parameters);
	    	
	    	ArrayList successList = new ArrayList();	    	    			    	
	    	int listSize = gsmData.size();
	    	int hasActiveLines = 0;
	    	
	    	for(int i = 0; i < listSize; i++){	    		
		    	List rowList = (List)gsmData.get(i);
		    	String msisdn = String.valueOf(rowList.get(0));
		    	String nickName = String.valueOf(rowList.get(1));
		    	String productServiceType = "1";
		    	// Ekip Mobil requests are split into M2M and Ekip Mobil lines by the row's product type
		    	if (_CSERVICETYPE_EKIPMOBIL.equals(requestedServiceType))
		    	{
		    		productServiceType = String.valueOf(rowList.get(2));
			    	if (productServiceType.equals("M2M"))
		    			cservicetype = _CSERVICETYPE_M2M;
			    	else
			    		cservicetype = _CSERVICETYPE_EKIPMOBIL;
		    	}
		    	
		    	 // Only requests of type "2" reach this check, since the type-"1" branch above
		    	 // sets only "1" or "4". A msisdn that matches none of the customer's products
		    	 // passes the check unchecked.
		    	 if (_CSERVICETYPE_KARGOTAKIP.equals(cservicetype)) {
		  	    		// Iterate all products to check current line is M2M type
		  	    		for(Iterator it3 = custProductVector.iterator(); it3.hasNext();){
		  	    			UnifiedGSM uGsm = (UnifiedGSM)it3.next();
		  	    			if(uGsm.getGsmNumber().equals(msisdn)){
		  	    				if(isM2Mproduct(uGsm))
		  	    			    	break;
		  	    				else{
		  	    					// Returns at once: rows handled before this one stay
		  	    					// activated, and their msisdns are reported in result together
		  	    					// with the error.
		  	    					resultMap = new HashMap();
		  		  	    			resultMap.put("success", false);
		  		  	    			resultMap.put("result", successList);
		  		  		    		resultMap.put("array_size", successList.size());
		  		  		    		resultMap.put("hasActiveLines", Integer.toString(hasActiveLines));
		  		  		    		resultMap.put("errorDesc", msisdn + _NOT_M2M_ERR_MSG);	    	    		
		  		  			    	response.setContentType(_TEXT_HTML_CHARSET_ISO_8859_9);
		  			    	   		String enc = JSON.encode(resultMap);
		  		  			    	response.getWriter().write(enc);
		  		  			    	return null;	
		  	    				}
		  	    				
		  	    			}
		  	    		} 
		            }
		    	
		    	// Check if the line has "Waiting SMS approval" state. If state is "Waiting SMS approval", the current line is not activated
		    	// and the lines that have been activated are returned with an error message.
		    	try
		    	{
			    	// A return value of 3 marks a line still waiting for SMS approval. That line
			    	// is neither activated nor logged.
			    	result = mpsOperationsService.isEkipmobilFollowedMsisdn(msisdn, cservicetype, userObj.getUid(), 1);
				    if (result == 3)
				    {
		    	    	resultMap = new HashMap();
		    	    	resultMap.put("success", false);
		    	    	resultMap.put("result", successList);
		    		    resultMap.put("array_size", successList.size());
		    		    resultMap.put("hasActiveLines", Integer.toString(hasActiveLines));
		    		    resultMap.put("errorDesc", msisdn + _WAITING_SMS_APPROVAL_ERR_MSG);	    	    		
		    	    	response.setContentType(_TEXT_HTML_CHARSET_ISO_8859_9);
			    	   	String enc = JSON.encode(resultMap);
		    	    	response.getWriter().write(enc);
		    	    	return null;
				    }
		    	}
		    	catch(Exception fe)
		    	{
		    		// Rethrown so the outer catch reports the exception message as errorDesc.
		    		fe.printStackTrace();
		    		throw fe;
		    	}
		    	
		    	activateMsisdnResultMap = mpsOperationsService.activateMsisdn(msisdn, laCode, nickName, cservicetype, user, channel);
		    	
		    	// RESULT is unboxed, so a map without it throws a NullPointerException, and the
		    	// outer catch reports it.
		    	result = (Integer)activateMsisdnResultMap.get("RESULT");   		
		    	if (result < 0) {
		    	    resultMap = new HashMap();
		    	    resultMap.put("success", false);
		    	    resultMap.put("result", successList);
		    		resultMap.put("array_size", successList.size());
		    		resultMap.put("hasActiveLines", Integer.toString(hasActiveLines));
		    		resultMap.put("errorDesc", msisdn + " Numaral\u0131 hat i\u00e7in hata al\u0131nd\u0131: " + (String)activateMsisdnResultMap.get("p_errmsg"));	    	    		
		    	    response.setContentType(_TEXT_HTML_CHARSET_ISO_8859_9);
			    		String enc = JSON.encode(resultMap);
		    	    response.getWriter().write(enc);
		    	    return null;
		    	}  
		    	
		    	successList.add(msisdn);
				hasActiveLines++;
				String atCode = "";
				String srCode = "";
	    	    // Type "2" lines get one pair of service-request and action codes, and types "1"
	    	    // and "4" share the other pair.
	    	    if (_CSERVICETYPE_KARGOTAKIP.equals(cservicetype))
	    	    {
	    	    	srCode = "SR-91030";
	    	    	atCode = "AT-901752";
	    	    }
	    	    else
	    	    {
	    	    	srCode = "SR-01270";
	    	    	atCode = "AT-901746";
	    	    }
	    	    
				// The action id returned for row 0 is passed to every later log entry so they link
				// to it. Any failing row returns early, so when a later row logs, row 0 has
				// already succeeded and set actionId.
				if (i == 0)
					actionId = mpsOperationsService.insertContactHistoryLog(userObj, customer, msisdn, srCode, atCode,  null, "", "");
				else
					mpsOperationsService.insertContactHistoryLog(userObj, customer, msisdn, srCode, atCode,   actionId, "", "");
	    	}
	    	
	    	// Here resultMap is still the map created at the start, because it is only replaced on
	    	// the early-return paths.
	    	resultMap.put("hasActiveLines", Integer.toString(hasActiveLines));
	    	resultMap.put("result", successList);
	    	resultMap.put("array_size", successList.size());
	    	// An empty parameters list leaves activateMsisdnResultMap null, so result is 0 and
	    	// success is reported. getInfoMsg then reports 0 activated lines.
	    	result = activateMsisdnResultMap == null ? 0 : (Integer)activateMsisdnResultMap.get("RESULT");
	    	if (result < 0) {
	    	    resultMap.put("success", false);
	    	    resultMap.put("errorDesc", (String)activateMsisdnResultMap.get("p_errmsg"));
	    	} else
	    	{
	    	    resultMap.put("success", true);
	    	    String infoMsg = getInfoMsg(successList);
	    	    if (infoMsg != null)
	    	    	resultMap.put("infoMsg", infoMsg);
	    	    else
	    	    	resultMap.put("infoMsg", _OPERATION_COMPLETE_MSG);
	    	}
	    } catch (Exception ex) {
		// On this path the response may hold only success and errorDesc, plus any keys filled in
		// after the loop.
		log.error(ex.toString(), ex);
		resultMap.put("success", false);
	    	resultMap.put("errorDesc", ex.getMessage());
	    }
	    response.setContentType(_TEXT_HTML_CHARSET_ISO_8859_9);
	    String enc = JSON.encode(resultMap);
	    response.getWriter().write(enc);
	    return null;
    }
	
	/**
	 * A product counts as M2M only when its type code is 77 or 78.
	 */
	private boolean isM2Mproduct(UnifiedGSM uGsm){
		return (uGsm.getType() == 78 || uGsm.getType() == 77) ? true : false;
	}

	
    /**
     * Returns 0 for null, empty or non-numeric input, because the NumberFormatException from
     * Integer.parseInt is swallowed.
     */
    public Integer safeIntParse(String arg) 
    {	    	
    	try
    	{
    		return Integer.parseInt(arg);
    	} catch (Exception ex) { }
    	return 0; 
    }	
	
	/**
	 * Builds the success message by looking up each activated msisdn through getComDetForMsisdn
	 * and counting those whose CTYPECST is "B". Any exception, such as a null map or a missing
	 * CTYPECST, makes it return null, and the caller then falls back to _OPERATION_COMPLETE_MSG.
	 */
	private String getInfoMsg(ArrayList successList)
	{
		try
		{
			int totalCount = successList.size();
			int personalCount = 0;
			String infoMsg = "";
			/* Check lines and pick personal lines out */
			for (int i = 0; i < successList.size(); i++)
			{
		    	String msisdn = successList.get(i).toString();
		    	Map<String, Object> resultMap = mpsOperationsService.getComDetForMsisdn(msisdn); 
		    	String ctypecst = (String)resultMap.get("CTYPECST");
		    	if (ctypecst.equals("B"))
		    		personalCount++;
			}
			// Example: three activated lines with one "B" line give the total sentence with 3,
			// followed by the SMS-approval sentence with 1. With no "B" lines, only the first
			// sentence is returned.
			infoMsg = "Şirket altındaki " + totalCount + " adet hattın aktivasyonu gerçekleşmiştir. ";
			if (personalCount > 0)
			{
				infoMsg += personalCount + " adet bireysel hatta SMS ile onay mesajı gönderilmiş ve " 
						+ "onay alındığı takdirde bu hatlar da ilgili firma tarafından takip edilebilecektir";
			}
			return infoMsg;
		}
		catch(Exception e)
		{
			return null;
		}
	}	

    public MpsOperationsService getMpsOperationsService() {
	return mpsOperationsService;
    }

    public void setMpsOperationsService(MpsOperationsService mpsOperationsService) {
	this.mpsOperationsService = mpsOperationsService;
    }
}
