/*
 * Builds the free move page for the customer selected in the session. handleRequestInternal reads
 * that customer and, for company customers, fills company text fields through setCompanyInfo. It
 * then asks the injected service for the subscription through getFreeMoveSubscription and copies
 * the status, global ID and validity dates into a form object. Any exception on this path is
 * caught, and the page is still rendered, with an error message and the status forced to inactive.
 */
package com.sysabex.serman.serdesass.freemove.view;

import com.sysabex.serman.serdesass.freemove.data.model.FreeMoveFormObject;
import com.sysabex.serman.serdesass.freemove.data.model.FreeMoveSubscriptionDO;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveService;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveUtility;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.CompanyInfo;
import com.sysabex.toska.model.Customer;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class FreeMoveController extends AbstractController {
    
    @Autowired
	private FreeMoveService freeMoveService;
	
	
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(FreeMoveController.class);
	
	@Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
		Map<String, Object> model = new HashMap<String, Object>();
		FreeMoveFormObject freeMoveFormObject = new FreeMoveFormObject();
    	
        try
        {        	
        	// The session attribute is cast without a check; if it is absent, customer.getId()
        	// below throws a NullPointerException, which the catch turns into the error page.
        	Customer customer = (Customer)request.getSession().getAttribute("selectedCustomer");
        	if(customer instanceof CompanyCustomer)
	    		setCompanyInfo(customer, freeMoveFormObject);
        	
        	FreeMoveSubscriptionDO subscriptionDO = getFreeMoveSubscription(customer.getId());  
        	freeMoveFormObject.setStatus(subscriptionDO.getStatus());
        	freeMoveFormObject.setGlobalID(subscriptionDO.getGlobalID());
        	// A missing date becomes an empty string instead of being formatted, so the page shows
        	// a blank field.
        	freeMoveFormObject.setValidFrom(subscriptionDO.getValidFrom() == null ? "" : subscriptionDO.getValidFromAsString());
        	freeMoveFormObject.setValidTo(subscriptionDO.getValidTo() == null ? "" : subscriptionDO.getValidToAsString());        	
        }
        catch(Exception exp)
        {
            // Both success and failure render the same JSP; only this branch adds success=false
            // and a message, so the page can tell the two apart.
            logger.error("Error occured when retrieving freemove subscription. " + exp.getMessage(), exp);
            model.put("success", false);
            model.put("message", "Freemove abonelik bilgileri okunurken hata alındı.");
            freeMoveFormObject.setStatus(FreeMoveUtility.INACTIVE_FREEMOVE_STATUS);
            model.put("freeMoveForm", freeMoveFormObject);
            return new ModelAndView("/jsp/freemove/freemoveService.jsp", "model", model);
        }        
     
        model.put("freeMoveForm", freeMoveFormObject);
        return new ModelAndView("/jsp/freemove/freemoveService.jsp", "model", model);
    }
	
	// Any status other than 0 is shown as an inactive subscription (status 1)
	private FreeMoveSubscriptionDO getFreeMoveSubscription(long customerId) throws Exception
	{
		logger.info("Calling freeMoveService.getSubscriptionDetails method.");
		FreeMoveSubscriptionDO subscriptionDO = freeMoveService.getSubscriptionDetails(customerId);
		// Returning a new object rather than changing the status drops the stored global ID and
		// dates, so an inactive or missing subscription shows none of them.
		if(subscriptionDO.getStatus() == FreeMoveUtility.ACTIVE_FREEMOVE_STATUS)
			return subscriptionDO;
		
		FreeMoveSubscriptionDO inactiveSubscriptionDO = new FreeMoveSubscriptionDO();
		inactiveSubscriptionDO.setStatus(FreeMoveUtility.INACTIVE_FREEMOVE_STATUS);
		return inactiveSubscriptionDO;		
	}
	
	/**
	 * Resolves the company customer's status, type, trade area and trade sector codes to
	 * descriptions and stores them, together with the company info, on the form.
	 */
	private void setCompanyInfo(Customer customer, FreeMoveFormObject freeMoveFormObject) throws Exception
	{	
		logger.info("Setting company info");
		CompanyInfo companyInfo = ((CompanyCustomer)customer).getCompanyInfo();
		short customerType = ((CompanyCustomer)customer).getType();
		short customerStatus = ((CompanyCustomer)customer).getStatus();
		// Codes are looked up as six-digit zero-padded strings; for example, status 3 is looked up
		// as "000003".
		DecimalFormat decimalformatter = new DecimalFormat("000000"); 
		// A null tax office is stored back as an empty string, and a non-null one is trimmed.
		companyInfo.setTaxOffice(companyInfo.getTaxOffice()== null?"":companyInfo.getTaxOffice().trim());			

        HashMap tradeSectorMap = com.sysabex.toska.util.CommonCodeManager.getCodeDescriptionHashMapByTypeSorted("TRADESECTOR");
        HashMap tradeAreaMap = com.sysabex.toska.util.CommonCodeManager.getCodeDescriptionHashMapByTypeSorted("TRADEAREA");
        HashMap customerStatusMap = com.sysabex.toska.util.CommonCodeManager.getCodeDescriptionHashMapByTypeSorted("CUSTOMER_STATUS");
        HashMap customerTypeMap = com.sysabex.toska.util.CommonCodeManager.getCodeDescriptionHashMapByTypeSorted("CUSTOMER_TYPES");
        
         String customerStatusText = "";
         String customerTypeText = "";
         String tradeAreaText = "";
         String tradeSectorText = "";
              
         // A missing map leaves the text as an empty string, but a code with no entry yields null
         // from get, so the form can receive null.
         if(customerStatusMap!=null)
                customerStatusText=(String)customerStatusMap.get(decimalformatter.format(customerStatus));
         
         if(customerTypeMap!=null)   
                customerTypeText=(String)customerTypeMap.get(decimalformatter.format(customerType));
                
         if(tradeAreaMap!=null) 
                tradeAreaText=(String)tradeAreaMap.get(decimalformatter.format(companyInfo.getTradeArea()));
         
         if(tradeSectorMap!=null)     
                tradeSectorText=(String)tradeSectorMap.get(decimalformatter.format(companyInfo.getTradeSector()));

        freeMoveFormObject.setCustomerStatusText(customerStatusText);
        freeMoveFormObject.setCustomerTypeText(customerTypeText);
        freeMoveFormObject.setTradeAreaText(tradeAreaText);
        freeMoveFormObject.setTradeSectorText(tradeSectorText);
        freeMoveFormObject.setCompanyInfo(companyInfo);
	}	
}
