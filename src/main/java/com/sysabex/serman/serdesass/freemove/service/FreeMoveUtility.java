/*
 * Holds the free-move status codes and validates subscription input before it is saved. Each
 * failed check throws an Exception whose text comes from serdesassMessages.properties, under keys
 * made from the runtime class's simple name plus a suffix. It also reads the selected customer
 * from the HTTP session.
 */
package com.sysabex.serman.serdesass.freemove.service;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.model.Customer;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FreeMoveUtility {
	
    /**
     * Starts with the shared reader. When Spring builds this bean, injection replaces that value.
     */
    @Autowired
    private ResourceBundleReader resourceUtility = ResourceBundleReader.getInstance();
    
    private static final StandardLogger logger = StandardLoggerFactory
            .getLogger(FreeMoveUtility.class);
    
    /**
     * This instance is made with new, outside Spring, so its resourceUtility is never injected:
     * it reads the messages through ResourceBundleReader.getInstance().
     */
    private static FreeMoveUtility instance = new FreeMoveUtility();
    
    /**
     * 0 and 1 are the only statuses the status-checking validate method accepts.
     */
    public static final int ACTIVE_FREEMOVE_STATUS = 0; 
    public static final int INACTIVE_FREEMOVE_STATUS = 1;
    /**
     * NONEXISTING_FREEMOVE_STATUS and UNSUCCESS_CODE share the value -1, so a bare -1 alone cannot
     * tell them apart.
     */
    public static final int NONEXISTING_FREEMOVE_STATUS = -1;
    public static final int UNSUCCESS_CODE = -1;

    public static FreeMoveUtility getInstance() {
        return instance;
    }
    
    /**
     * HttpServletRequest.getSession() creates a session if none exists. The method returns null
     * when no selectedCustomer attribute is set.
     */
    public Customer getCustomer(HttpServletRequest request) {
    	return (Customer) request.getSession().getAttribute("selectedCustomer");
    }
    
	public void validateSetSubscription(String globalID, Date validFrom, Date validTo) throws Exception {
	    
	    assertNonZeroLength(globalID, "Global ID");

	    
        // matches() demands the whole string, so the global id must be 0 to 8 digits. For example
        // "12345678" passes, while "123456789" and "12a" fail. " 12" passes the blank check but
        // fails here because of the space.
        Pattern pNumeric = Pattern.compile("[0-9]{0,8}");
        Matcher matchNumeric = pNumeric.matcher(globalID);
        boolean isnumeric = matchNumeric.matches();
        if(!isnumeric)
               throw new Exception(resourceUtility.getMessage("serdesassMessages.properties", getClass().getSimpleName() + ".002"));

	    // Runs only after the global id checks have passed.
	    validateDates(validFrom, validTo);
	}
	
	
	/**
	 * Status is checked first, so a bad status is reported before any global id or date error.
	 */
	public void validateSetSubscription(String globalID, Date validFrom, Date validTo, int status) throws Exception {
	    
	    if(! (status == ACTIVE_FREEMOVE_STATUS || status == INACTIVE_FREEMOVE_STATUS)) {
            throw new Exception("Free move statü değeri 0 (aktif) veya 1 (deaktif) olabilir."); 
        }
	    
	    validateSetSubscription(globalID, validFrom, validTo);
	}
	
	
	private void assertNonZeroLength(String arg, String argName) throws Exception {
        
        // Rejects null, empty and whitespace-only values; the message is the argument name
        // followed by the .003 text.
        if(arg == null || arg.trim().length() == 0) {
            logger.error("Validation failed for parameter: " + argName + ", parameter value: " + arg);            
            throw new Exception(argName + " " + resourceUtility.getMessage("serdesassMessages.properties", getClass().getSimpleName() + ".003"));     
        }
    }

	
	public void validateDates(Date startDate, Date endDate) throws Exception {

	    // If either date is null, the check is skipped. Equal dates pass because after is strict;
	    // only a start date later than the end date throws.
	    if (startDate != null && endDate != null && startDate.after(endDate)) {
	        String errorMsg = resourceUtility.getMessage("serdesassMessages.properties", getClass()
	                .getSimpleName()
	                + ".001");            
	        logger.error("Validation failed for dates: start date cannot be later than end date.");
	        throw new Exception(errorMsg);
	    }
	}

}
