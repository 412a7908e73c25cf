/*
 * Declares a lookup of the APN parameter entries for a contract, msisdn and APN type.
 */
package com.sysabex.serman.serdesass.apn.data;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;

import java.util.List;

public interface ApnListDao {

    public List<ApnParameters> getApnList(long contractId, String msisdn, String apnType);

}
