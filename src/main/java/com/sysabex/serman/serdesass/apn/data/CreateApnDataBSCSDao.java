/*
 * Declares creating APN data for an ncst and virtual msisdn.
 */
package com.sysabex.serman.serdesass.apn.data;

import java.util.Map;

public interface CreateApnDataBSCSDao {

    public Map execute(String ncst, String vMsisdn, int apn);

}
