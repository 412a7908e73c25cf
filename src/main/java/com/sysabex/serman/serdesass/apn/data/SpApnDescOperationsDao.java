package com.sysabex.serman.serdesass.apn.data;

import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;

import java.util.List;

/**
 * Reads APN descriptions; the relation queries filter by segment, channel, office and operation
 * lists and may throw.
 */
public interface SpApnDescOperationsDao {

    public List<SpApnDesc> getSpApnDescList();

    public SpApnDesc getSpApnDesc(String id);

    public List<SpApnDesc> getSpAvailableApnDescList();

    public List<SpApnDesc> getDistinctApnRelation(List staffSegments, List channelList, List virtualOfficeList, List operationList) throws Exception;

    public List<SpApnDesc> getDistinctApnRelationByApnID(List staffSegments, List channelList, List virtualOfficeList, List operationList, String apn) throws Exception;

}
