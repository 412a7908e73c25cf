/*
 * Declares fetching the main cover nprd value for an ncst.
 */
package com.sysabex.serman.serdesass.apn.data;

import java.util.Map;

public interface GetMainCoverNprdByNcstDao {

    public Map execute(long ncst);

}
