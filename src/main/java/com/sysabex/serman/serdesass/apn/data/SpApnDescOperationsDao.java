package com.sysabex.serman.serdesass.apn.data;

import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;

import java.util.List;

/**
 * Reads APN descriptions; the relation queries filter by msisdn, ncst, payment type and APN type
 * lists and may throw.
 */
public interface SpApnDescOperationsDao {

    public List<SpApnDesc> getSpApnDescList();

    public SpApnDesc getSpApnDesc(String id);

    public List<SpApnDesc> getSpAvailableApnDescList();

    public List<SpApnDesc> getDistinctApnRelation(List msisdnList, List ncstList, List paymentTypeList, List apnTypeList) throws Exception;

    public List<SpApnDesc> getDistinctApnRelationByApnID(List msisdnList, List ncstList, List paymentTypeList, List apnTypeList, String apn) throws Exception;

}
