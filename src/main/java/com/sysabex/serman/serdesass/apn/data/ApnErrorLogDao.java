/*
 * Declares a call that logs an APN error for a service code, customer and numbers.
 */
package com.sysabex.serman.serdesass.apn.data;

import java.util.Map;

public interface ApnErrorLogDao {

    public Map execute(String sncode, long ncst, String msisdn, String virtualMsisdn, String errorDescription, String user);
    
}
