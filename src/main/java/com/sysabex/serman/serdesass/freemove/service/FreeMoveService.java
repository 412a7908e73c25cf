/*
 * Service contract for free-move subscriptions. It offers two lookups, by ncst or by msisdn, and
 * three changes: cancel, add and update. Every method declares throws Exception.
 */
package com.sysabex.serman.serdesass.freemove.service;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.freemove.data.model.FreeMoveSubscriptionDO;

import java.util.Date;

public interface FreeMoveService {
    
    public FreeMoveSubscriptionDO getSubscriptionDetails(long ncst) throws Exception;
    
    /**
     * Lookup keyed by msisdn rather than by ncst.
     */
    public FreeMoveSubscriptionDO getFreeMoveSubscriptionDetails(String msisdn) throws Exception;
    
    public OperationResult cancelSubscription(long ncst, String username,
            String channel) throws Exception;
    
    /**
     * globalID is a String here, while the add DAO takes a long.
     */
    public OperationResult addSubscription(long ncst, String globalID, Date validFrom, Date validTo,
            String username, String channel) throws Exception;
    
    public OperationResult updateSubscription(long ncst, String globalID, Date validFrom,
            Date validTo, int status, String username, String channel) throws Exception;


}
