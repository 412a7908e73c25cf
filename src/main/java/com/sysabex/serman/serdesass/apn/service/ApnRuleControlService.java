/*
 * Declares rule-based APN filtering: building the rule-controlled APN list for an msisdn and
 * calling application, narrowing that list to one APN id, matching descriptions against filter
 * lists, and validating the request inputs.
 */
package com.sysabex.serman.serdesass.apn.service;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.ApnRuleControlResponse;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;

import java.util.List;

public interface ApnRuleControlService {
    ApnRuleControlResponse getRuleControlApnList(
            String msisdn, String applicationName, String username,
            int applicationID) throws Exception;

    List<ApnParameters> getRuleControlApnListByApnID(
            String msisdn, String applicationName, String username,
            int applicationID, String apnId) throws Exception;

    /**
     * The four lists filter the descriptions by msisdn, ncst, payment type and APN type.
     */
    List<SpApnDesc> getMatchingApns(List msisdnList, List ncstList,
                                           List paymentTypeList, List apnTypeList) throws Exception;

    /**
     * Takes the same four request values as getRuleControlApnList and, being void, can report a
     * problem only by throwing.
     */
    void validateInputs(String msisdn, String applicationName, String username, int applicationID) throws Exception;
}
