/*
 * Declares a company information query by ncst, user and channel.
 */
package com.sysabex.serman.serdesass.apn.data;

import java.util.Map;

public interface GetCompanyInfoDao {

    public Map execute(long ncst, String userid, long channel);

}
