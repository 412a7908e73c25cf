package com.sysabex.serman.serdesass.apn.service.impl;

import com.sysabex.serman.serdesass.apn.data.SpApnDescOperationsDao;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.ApnRuleControlResponse;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.serman.serdesass.apn.service.APNUtility;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.serman.serdesass.apn.service.ApnRuleControlService;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnRuleControlServiceLocal;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnRuleControlServiceRemote;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.PersonalCustomer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The APNs a line may take: those its customer, line, payment type and customer type are related to
 * (spapndesc and its relation tables), then those of them the activation rules allow; also serves the
 * rule control EJB views.
 */
@Service
public class ApnRuleControlServiceImpl implements ApnRuleControlService, ApnRuleControlServiceLocal,
        ApnRuleControlServiceRemote {

    @Autowired
    private SpApnDescOperationsDao spApnDescOperationsDao;

    @Autowired
    private APNUtility apnUtility;

    @Autowired
    private ApnActivateDeactivateService apnActivateDeactivateService;

    public ApnRuleControlResponse getRuleControlApnList(String msisdn, String applicationName, String username,
            int applicationID) throws Exception {
        // Only msisdn is used; the application and user arguments have no effect on the result.
        return control(msisdn, null);
    }

    public List<ApnParameters> getRuleControlApnListByApnID(String msisdn, String applicationName, String username,
            int applicationID, String apnId) throws Exception {
        return control(msisdn, apnId).getSonucApnParameters();
    }

    public List<SpApnDesc> getMatchingApns(List msisdnList, List ncstList, List paymentTypeList, List apnTypeList)
            throws Exception {
        return spApnDescOperationsDao.getDistinctApnRelation(msisdnList, ncstList, paymentTypeList, apnTypeList);
    }

    /** Nothing in the code says what these inputs must be, so nothing is checked. */
    public void validateInputs(String msisdn, String applicationName, String username, int applicationID) throws Exception {
    }

    /**
     * apnParameters: the APNs (one APN when apnId is given) related to the line, its customer, payment
     * type (or free) and customer type (or unlimited); sonucApnParameters: those of them not on the
     * line that the activation rules allow. Both in the APNs' order.
     */
    private ApnRuleControlResponse control(String msisdn, String apnId) throws Exception {
        // The line is found from the msisdn in the same way apnOperations finds it.
        GSM gsm = apnActivateDeactivateService.getGSM(apnActivateDeactivateService.findProductId(msisdn));
        List<String> msisdnList = Arrays.asList(msisdn);
        List<String> ncstList = Arrays.asList(String.valueOf(gsm.getCustomer().getId()));
        List<String> paymentTypeList = Arrays.asList(String.valueOf(gsm.getPaymentType()), "0");
        // Only a PersonalCustomer gets "B"; every other customer type gets "K".
        List<String> apnTypeList = Arrays.asList(gsm.getCustomer() instanceof PersonalCustomer ? "B" : "K", "U");
        // A null apnId asks for every related APN; otherwise the relation is read for that one
        // APN.
        List<SpApnDesc> spApnDescList = apnId == null ? getMatchingApns(msisdnList, ncstList, paymentTypeList, apnTypeList)
                : spApnDescOperationsDao.getDistinctApnRelationByApnID(msisdnList, ncstList, paymentTypeList, apnTypeList, apnId);
        // The DAO's list is sorted in place, so it must be modifiable and every orderSeq must be
        // non-null.
        Collections.sort(spApnDescList, new Comparator<SpApnDesc>() {
            public int compare(SpApnDesc one, SpApnDesc other) {
                return one.getOrderSeq().compareTo(other.getOrderSeq());
            }
        });
        // Assigned APNs are read by contract only, with no msisdn.
        List<ApnParameters> assignedApnList = apnUtility.getAssignedApnList(gsm.getContract().getId(), null);
        List<ApnParameters> apnParameters = new ArrayList<ApnParameters>();
        List<ApnParameters> sonucApnParameters = new ArrayList<ApnParameters>();
        for (SpApnDesc spApnDesc : spApnDescList) {
            // The same row object goes into both lists.
            ApnParameters row = ApnActivateDeactivateServiceImpl.toApnParameters(spApnDesc);
            apnParameters.add(row);
            // APNs already on the line appear in the full list but never in the allowed list. The
            // rule check runs once for each remaining APN.
            if (!apnUtility.isApnInList(assignedApnList, row.getApnId())
                    && apnUtility.apnActivateDeactivateControl(gsm, spApnDesc.getApn(), true).getResultCode() == 0)
                sonucApnParameters.add(row);
        }
        ApnRuleControlResponse response = new ApnRuleControlResponse();
        response.setApnParameters(apnParameters);
        response.setSonucApnParameters(sonucApnParameters);
        return response;
    }
}
