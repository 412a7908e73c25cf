/*
 * Deactivates a company through MpsOperationsService and, on success, removes the company's
 * virtual msisdn (the tvMsisdn parameter) first through GroupMessageCellOperations (BC) and then
 * from QDB, before logging a contact-history entry. The steps run in a fixed order: deactivation,
 * BC delete, QDB delete, log. An exception at any step skips the rest, and the JSON response
 * reports success false with the exception message. The two service objects are injected through
 * setters and must be set before handleRequest runs.
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.mps.service.MpsOperationsService;
import com.sysabex.toska.ejb.core.GroupMessageCellOperations;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;
import com.sysabex.toska.model.core.VirtualMsisdn;

import isola.model.core.AjaxFormResult;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class DeActivateCompanyJSONController implements Controller 
{
	protected final Logger log = Logger.getLogger("tea.serdesass");
	private MpsOperationsService mpsOperationsService;
	/**
	 * Used only for the BC delete of the virtual msisdn.
	 */
	private GroupMessageCellOperations groupMessageCellOperations;	
	private static String MPS_DEACTIVATE_COMPANY_SR_CODE = "SR-01270";
	private static String MPS_DEACTIVATE_COMPANY_AT_CODE = "AT-901745";

	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
		AjaxFormResult ajaxFormResult = new AjaxFormResult();
		Map<String, Object> deactivateCompanyResultMap = null;
		try {
			// Both compId and channel fall back to 0 when they are missing or not numeric.
			int compId = safeIntParse(request.getParameter("compId"));
			String laCode = request.getParameter("laCode");
			String user = request.getParameter("user");
			int channel = safeIntParse(request.getParameter("channel"));
			String tvMsisdn = request.getParameter("tvMsisdn");
			
			// A missing selectedProduct throws when the customer is read, before any deactivation,
			// and is reported through the outer catch.
			Product product = (Product) request.getSession().getAttribute("selectedProduct");
			GSM gsm = (GSM) product;
			Customer customer = product.getCustomer();
			User userObj = (User) request.getSession().getAttribute("tea.user");

			deactivateCompanyResultMap = mpsOperationsService.deactivateCompany(compId, laCode, user, channel, tvMsisdn);

			// A negative RESULT returns p_errmsg and skips the virtual-msisdn removal and the log.
			int result = (Integer) deactivateCompanyResultMap.get("RESULT");
			if (result < 0) {
				ajaxFormResult.setSuccess(false);
				ajaxFormResult.addData("errorDesc", (String) deactivateCompanyResultMap.get("p_errmsg"));
			} else {
				// The BC helper fills out only when an IOException occurs, and nothing here reads
				// out afterwards.
				OutputValuesFromGroupMessageCellOperations out = new OutputValuesFromGroupMessageCellOperations();
				InputParamsToGroupMessageCellOperations input = new InputParamsToGroupMessageCellOperations();
				input.setNprd(new Long(0));
				// The BC request always uses channel 40 with product and customer ids of 0. The
				// request's channel is used only for the error log and the QDB call.
				input.setChannel(40);
				input.setNcst(Long.parseLong(Integer.toString(0)));
				VirtualMsisdn virtualMsisdn = new VirtualMsisdn();
				virtualMsisdn.setVirtualMsisdn(tvMsisdn);
				input.setVirtualMsisdn(virtualMsisdn);
				// remove the company's virtual msisdn from BC and QDB
				rollbackingWithBCDeleteVirtualMsisdn(input, out, 0, laCode, user, channel);
				rollbackingWithQDBDeleteVirtualMsisdn(tvMsisdn, user, channel,laCode);
				ajaxFormResult.setSuccess(true);
				// Written only after both deletes succeed, with no parent action id.
				mpsOperationsService.insertContactHistoryLog(userObj, customer, gsm.getGsmNumber(), MPS_DEACTIVATE_COMPANY_SR_CODE, MPS_DEACTIVATE_COMPANY_AT_CODE, null, "", "");
			}
		} catch (Exception ex) {
			log.error(ex.toString(), ex);
			ajaxFormResult.setSuccess(false);
			ajaxFormResult.addData("errorDesc", ex.getMessage());
		}
		response.setContentType("text/html;charset=iso-8859-9");
		response.getWriter().write(JSON.encode(ajaxFormResult));
		return null;
	}
	
	/**
	 * Calls the BC delete with the given id, which is always 0 here. On an IOException it stores
	 * an error log with the exception text cut to 500 characters and code -5555, marks out with
	 * status 1 and the message, and rethrows. Any other exception propagates without the error
	 * log.
	 */
	private void rollbackingWithBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, 				
			OutputValuesFromGroupMessageCellOperations out, long id,String laCode, String user, int channel) throws Exception
	{
		try
		{
			groupMessageCellOperations.callingBCDeleteVirtualMsisdn(input, id);			
		} 
		catch (IOException e)
		{
			String errMsg = "";
			// Example: a 620-character exception string is stored as its first 500 characters,
			// while a 120-character one is stored whole.
			if (e.toString().length() > 500)
				errMsg = e.toString().substring(0, 500);
			else
				errMsg = e.toString();
			mpsOperationsService.errLog(laCode, "", 0, -5555, "Sanal Msisdn Hatasi", errMsg, user, channel);			
			out.setStatusCode(1L);
			out.setResponseDescription(e.getMessage());
			log.error(e.toString(), e);
			throw e;
		}		
	}	
	
	/**
	 * Deletes the virtual msisdn from QDB. An IOException is handled as in the BC helper, with the
	 * 500-character cut, the -5555 error log and the rethrow, but nothing is written to an output
	 * object.
	 */
	private void rollbackingWithQDBDeleteVirtualMsisdn(String tvMsisdn, String user, int channel,String laCode) throws Exception
	{
		try
		{
			mpsOperationsService.deleteVirtualMsisdnFromQDB(tvMsisdn, user, channel);
		} 
		catch (IOException e)
		{
			String errMsg = "";
			if (e.toString().length() > 500)
				errMsg = e.toString().substring(0, 500);
			else
				errMsg = e.toString();
			mpsOperationsService.errLog(laCode, "", 0, -5555, "Sanal Msisdn Hatasi", errMsg, user, channel);	
			log.error(e.toString(), e);
			throw e;
		}
	}
	
    /**
     * Returns 0 for null or unparsable input, so a bad compId or channel is passed on as 0 rather
     * than rejected.
     */
    public Integer safeIntParse(String arg) 
    {	    	
    	try
    	{
    		return Integer.parseInt(arg);
    	} 
    	catch (Exception ex) { }
    	return 0; 
    }	

	public MpsOperationsService getMpsOperationsService() {
		return mpsOperationsService;
	}

	public void setMpsOperationsService(MpsOperationsService mpsOperationsService) {
		this.mpsOperationsService = mpsOperationsService;
	}

	public GroupMessageCellOperations getGroupMessageCellOperations() {
		return groupMessageCellOperations;
	}

	public void setGroupMessageCellOperations(GroupMessageCellOperations groupMessageCellOperations) {
		this.groupMessageCellOperations = groupMessageCellOperations;
	}
}
