/*
 * Runs freemove subscription reads and changes through four DAOs, each returning a map of
 * procedure outputs. The read turns those outputs into a FreeMoveSubscriptionDO. Add, cancel and
 * update turn them into an OperationResult built from the return code and the error message. Add
 * and update pass their arguments to FreeMoveUtility validation before anything is logged or sent.
 * The MSISDN read resolves the line to its customer id and then reuses the id-based read.
 */
package com.sysabex.serman.serdesass.freemove.service.impl;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.freemove.data.AddFreeMoveSubscriptionDao;
import com.sysabex.serman.serdesass.freemove.data.CancelFreeMoveSubscriptionDao;
import com.sysabex.serman.serdesass.freemove.data.GetFreeMoveSubscriptionDao;
import com.sysabex.serman.serdesass.freemove.data.UpdateFreeMoveSubscriptionDao;
import com.sysabex.serman.serdesass.freemove.data.model.FreeMoveSubscriptionDO;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveService;
import com.sysabex.serman.serdesass.freemove.service.FreeMoveUtility;
import com.sysabex.serman.serdesass.freemove.service.ejb.FreeMoveServiceLocal;
import com.sysabex.serman.serdesass.freemove.service.ejb.FreeMoveServiceRemote;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Product;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Freemove subscription operations over the FREEMOVE.PK_FREE_MOVE_PKG procedures; also serves the
 * FreeMove EJB views.
 */
@Service
public class FreeMoveServiceImpl implements FreeMoveService, FreeMoveServiceLocal, FreeMoveServiceRemote {

    private static final StandardLogger logger = StandardLoggerFactory.getLogger(FreeMoveServiceImpl.class);

    @Autowired
    private GetFreeMoveSubscriptionDao getFreeMoveSubscriptionDao;

    @Autowired
    private AddFreeMoveSubscriptionDao addFreeMoveSubscriptionDao;

    @Autowired
    private UpdateFreeMoveSubscriptionDao updateFreeMoveSubscriptionDao;

    @Autowired
    private CancelFreeMoveSubscriptionDao cancelFreeMoveSubscriptionDao;

    @Autowired
    private FreeMoveUtility freeMoveUtility;

    /**
     * A customer without a subscription record gets status -1 (NONEXISTING_FREEMOVE_STATUS).
     */
    public FreeMoveSubscriptionDO getSubscriptionDetails(long ncst) throws Exception {
        // The outputs are keyed by procedure parameter name. returnCode must be present, because
        // the cast and intValue below would fail on a missing entry.
        Map outputs = getFreeMoveSubscriptionDao.execute(ncst);
        FreeMoveSubscriptionDO subscriptionDO = new FreeMoveSubscriptionDO();
        Object status = outputs.get("p_cstatsubs");
        // A nonzero return code or a missing status both count as no subscription, and only the -1
        // status is set.
        if (((Number) outputs.get("returnCode")).intValue() != 0 || status == null) {
            subscriptionDO.setStatus(FreeMoveUtility.NONEXISTING_FREEMOVE_STATUS);
            return subscriptionDO;
        }
        // The status may arrive as a number or a padded string. toString and trim handle both, so
        // " 2 " becomes 2.
        subscriptionDO.setStatus(Integer.parseInt(status.toString().trim()));
        subscriptionDO.setGlobalID((String) outputs.get("p_global_id"));
        subscriptionDO.setValidFrom((Date) outputs.get("p_dvalid_from"));
        subscriptionDO.setValidTo((Date) outputs.get("p_dvalid_to"));
        return subscriptionDO;
    }

    public FreeMoveSubscriptionDO getFreeMoveSubscriptionDetails(String msisdn) throws Exception {
        // A null product means the MSISDN matches no line. The exception message, in Turkish,
        // carries the number.
        Product product = SearchUtility.getProductByMSISDN(msisdn);
        if (product == null)
            throw new Exception("MSISDN bulunamadı: " + msisdn);
        // The customer id is the ncst that the id-based read takes.
        return getSubscriptionDetails(product.getCustomer().getId());
    }

    public OperationResult cancelSubscription(long ncst, String username, String channel) throws Exception {
        logger.info("Cancelling free move subscription of NCST " + ncst);
        return toResult(cancelFreeMoveSubscriptionDao.execute(ncst, username, channel));
    }

    public OperationResult addSubscription(long ncst, String globalID, Date validFrom, Date validTo,
            String username, String channel) throws Exception {
        freeMoveUtility.validateSetSubscription(globalID, validFrom, validTo);
        logger.info("Adding free move subscription of NCST " + ncst);
        // The globalID has already passed validation and must parse as a long here. The dates go
        // to the procedure as java.sql.Date.
        return toResult(addFreeMoveSubscriptionDao.execute(ncst, Long.parseLong(globalID), toSqlDate(validFrom),
                toSqlDate(validTo), username, channel));
    }

    public OperationResult updateSubscription(long ncst, String globalID, Date validFrom, Date validTo,
            int status, String username, String channel) throws Exception {
        freeMoveUtility.validateSetSubscription(globalID, validFrom, validTo, status);
        logger.info("Updating free move subscription of NCST " + ncst);
        return toResult(updateFreeMoveSubscriptionDao.execute(ncst, globalID, validFrom, validTo, status,
                username, channel));
    }

    private static OperationResult toResult(Map outputs) {
        // The caller gets the procedure's own code and text unchanged. A returnCode of 0 is
        // success.
        return new OperationResult(((Number) outputs.get("returnCode")).intValue(), (String) outputs.get("p_errmsg"));
    }

    private static java.sql.Date toSqlDate(Date date) {
        // Keeps null as null so an open date can be passed. Otherwise the date becomes a
        // java.sql.Date for the same instant in milliseconds.
        return date == null ? null : new java.sql.Date(date.getTime());
    }
}
