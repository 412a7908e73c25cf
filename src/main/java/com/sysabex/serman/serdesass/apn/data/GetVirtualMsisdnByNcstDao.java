/*
 * Declares fetching virtual msisdn and APN data for an ncst.
 */
package com.sysabex.serman.serdesass.apn.data;

import java.util.Map;

public interface GetVirtualMsisdnByNcstDao {

    public Map execute(String ncst);

}
