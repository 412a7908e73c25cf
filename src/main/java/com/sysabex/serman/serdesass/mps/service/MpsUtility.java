/*
 * Writes one customer touch-track record for an Ekip Mobil action through an injected
 * CustomerTouchTrackOperations and returns the action id it gets back. Errors from the remote call
 * and non-zero result codes are logged and turned into a null return.
 */
package com.sysabex.serman.serdesass.mps.service;

import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.CttResult;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MpsUtility {

    /**
     * Injected through the setter; it must be set before insertContactHistoryLog runs, or the call
     * inside the try fails and null is returned.
     */
    private CustomerTouchTrackOperations customerTouchTrackOperations;
    
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(MpsUtility.class);

    /**
     * make log before operations.
     *
     * @param user
     * @param customer
     * @param msisdn
     * @param isrcode
     * @param iactivitycode
     * @param ilongactionid
     * @param ioptfield1
     * @param ioptfield2
     * @return action id of the touch track record, null on error
     */
    public Long insertContactHistoryLog(User user, Customer customer, String msisdn, String isrcode, String iactivitycode,
            Long ilongactionid, String ioptfield1, String ioptfield2) {
    	
        // The operation code, module label and application id are the same for every record from
        // this class; only the SR/AT codes, action id and optional fields change per call.
        String ioperationcode = "CTT001";
        String imodule = "Ekip Mobil Islemleri";
        // The formatter is local to the call, so concurrent requests share no SimpleDateFormat
        // state.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String itransactiondate = sdfDate.format(new Date());
		// Parsed before the try block, so a caller type that is not numeric throws
		// NumberFormatException to the caller instead of returning null.
		Integer icallertype = Integer.parseInt(user.getCallerType());
		Integer iapplication = 40;

        try{
            // Arguments are positional: the touch id becomes a Long only when present, the
            // customer id is widened to long, unused slots get null or an empty string, and the IP
            // address comes from the user's terminal info.
            CttResult result = this.customerTouchTrackOperations.manageTouchTrack(
                    ioperationcode,
                    itransactiondate,
                    user.getUid(),
                    user.getTouchId() != null ? Long.valueOf(user.getTouchId()) : null,
                    msisdn,
                    (long) customer.getId(),
                    icallertype,
                    iapplication,
                    imodule,
                    user.getTamCode(),
                    "",
                    ilongactionid,
                    isrcode,
                    iactivitycode,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    user.getTerminalInfo().getIPAddress(),
                    null,
                    null,
                    null,
                    null,
                    ioptfield1,
                    ioptfield2);

            if (result != null) {
            	logger.info("Cttresult desc = ", result.getResultDesc());
				logger.info("Cttresult code = ", result.getResultCode());
            }

            // A non-zero result code means the record was rejected; its description is logged and
            // null returned, while zero yields the action id.
            if(result.getResultCode() != 0){
                logger.error("Yeni contact history'e log atarken hata olustu: " + result.getResultDesc());
                return null;
            } else if (result.getResultCode() == 0){
                return result.getActionId();
            }

        }catch(RemoteException ex){
        	// Only the RemoteException branch logs the stack trace; the other two branches log
        	// just the message text.
        	logger.error("Yeni contact history'e log atarken hata olustu : " + ex.toString(), ex);
            return null;
        } catch (ToskaException ex) {
        	logger.error("Yeni contact history'e log atarken hata olustu: " + ex.toString());
            return null;
        } catch (Exception ex){
        	logger.error("Yeni contact history'e log atarken hata olustu: " + ex.toString());
        }

        // Reached only after the generic Exception catch, because every other path returns inside
        // the try or its catches.
        return null;
    }

	public CustomerTouchTrackOperations getCustomerTouchTrackOperations() {
		return customerTouchTrackOperations;
	}

	public void setCustomerTouchTrackOperations(CustomerTouchTrackOperations customerTouchTrackOperations) {
		this.customerTouchTrackOperations = customerTouchTrackOperations;
	}
	

	
	
}
