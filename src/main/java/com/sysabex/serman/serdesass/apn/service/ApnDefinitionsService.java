/*
 * Declares APN definition management: lists of APNs, firms and statuses; queries of GSM-to-APN
 * assignments by filter, msisdn and status; assignment insertion for a number range; batch
 * deletion of assignments for a user; and a touch-track entry for an order GSM.
 */
package com.sysabex.serman.serdesass.apn.service;

import com.sysabex.abi.model.Firm;
import com.sysabex.abi.model.GsmApnAssign;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.User;
import com.sysabex.serman.serdesass.apn.data.model.ApnDefinitionsModel;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.subscription.GprsApn;

import java.util.List;

public interface ApnDefinitionsService {
    List<GprsApn> getApnList() throws Exception;

    List<Firm> getFirmList() throws Exception;

    List<Option> getStatusList() throws Exception;

    List<ApnDefinitionsModel> getGsmAPNAssignments(
            GsmApnAssign gsmApnAssign, String msisdn,
            String filteringStatus) throws Exception;

    List<ApnDefinitionsModel> insertAPNAssignmentsByRange(GsmApnAssign gsmApnAssign, String startNumber, String endNumber ) throws Exception;

    void deleteAPNAssignments(List<ApnDefinitionsModel> apnDefModel, User user)
            throws Exception;

    /**
     * Takes the toska User, while deleteAPNAssignments takes the abi User imported above.
     */
    void insertTouchTrack(GSM orderGSM, Customer customer, com.sysabex.toska.model.User user, String serviceId, String clientRequestId);
}
