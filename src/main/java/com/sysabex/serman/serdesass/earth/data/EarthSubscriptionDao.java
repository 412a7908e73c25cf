package com.sysabex.serman.serdesass.earth.data;

import java.util.List;

/**
 * Subscriptions and receivers of a line on the earth service platform. The operations return the
 * platform's error code, or null when the platform accepted them.
 */
public interface EarthSubscriptionDao {

    public List<ServiceItem> getSubscriptionList(String msisdn);

    /**
     * A null result means the platform accepted the start. Any other value is its error code for
     * the BOM error lookup.
     */
    public String startService(String msisdn);

    public String stopService(String msisdn);

    public List<String> getReceiverList(String msisdn);

    public String updateReceiverList(String msisdn, List<String> receiverList);
}
