/*
 * Serves the earth service on top of EarthSubscriptionDao. Reads pass straight through. Each call
 * that changes something hands the platform's answer to check, which turns a non-null error code
 * into a BusinessException whose message comes from BomErrorDao. isSubscriber works out membership
 * by scanning the subscription list.
 */
package com.sysabex.serman.serdesass.earth.service.impl;

import com.sysabex.serman.serdesass.earth.data.BomErrorDao;
import com.sysabex.serman.serdesass.earth.data.EarthSubscriptionDao;
import com.sysabex.serman.serdesass.earth.data.ServiceItem;
import com.sysabex.serman.serdesass.earth.service.EarthService;
import com.sysabex.toska.enterprise.exception.BusinessException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Earth service ("Depremde Bana Ulaş") operations on the platform's subscription records; an error
 * code the platform answers becomes a BusinessException with its BOM description.
 */
@Service
public class EarthServiceImpl implements EarthService {

    /**
     * Status id of an active subscription. Per ServiceItem, this includes subscriptions with a
     * pending cancellation.
     */
    private static final int STATUS_ACTIVE = 1;

    @Autowired
    private EarthSubscriptionDao earthSubscriptionDao;

    @Autowired
    private BomErrorDao bomErrorDao;

    /**
     * Returns true on the first item with status 1, whatever its end date, so a line with a
     * pending cancellation still counts as a subscriber. An empty list gives false.
     */
    public boolean isSubscriber(String msisdn) throws Exception {
        for (ServiceItem serviceItem : getSubscriptionList(msisdn)) {
            if (serviceItem.getStatusId() == STATUS_ACTIVE) {
                return true;
            }
        }
        return false;
    }

    public List<ServiceItem> getSubscriptionList(String msisdn) throws Exception {
        return earthSubscriptionDao.getSubscriptionList(msisdn);
    }

    public void startService(String msisdn) throws Exception {
        check(earthSubscriptionDao.startService(msisdn));
    }

    public void stopService(String msisdn) throws Exception {
        check(earthSubscriptionDao.stopService(msisdn));
    }

    public List<String> queryReceiverList(String msisdn) throws Exception {
        return earthSubscriptionDao.getReceiverList(msisdn);
    }

    public void updateReceiverList(String msisdn, List<String> receiverList) throws Exception {
        check(earthSubscriptionDao.updateReceiverList(msisdn, receiverList));
    }

    /**
     * A null code means the platform accepted the call, and nothing happens. Any other code is
     * looked up with a null second argument and thrown, which aborts the caller's operation.
     */
    private void check(String errorCode) throws BusinessException {
        if (errorCode != null) {
            throw new BusinessException(bomErrorDao.getErrorDesc(errorCode, null));
        }
    }
}
