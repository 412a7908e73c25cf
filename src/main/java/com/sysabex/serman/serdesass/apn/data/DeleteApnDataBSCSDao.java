/*
 * Declares removing an APN entry for an ncst, returning outputs.
 */
package com.sysabex.serman.serdesass.apn.data;

import java.util.Map;

public interface DeleteApnDataBSCSDao {

    public Map execute(String ncst, long apn);

}
