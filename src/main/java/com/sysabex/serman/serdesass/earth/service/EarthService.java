package com.sysabex.serman.serdesass.earth.service;

import com.sysabex.serman.serdesass.earth.data.ServiceItem;

import java.util.List;

/**
 * deprem servisine abone olunması
 * 
 */
public interface EarthService {

    /**
     * gerçekten abone mi?
     * 
     * @param msisdn
     * @return
     * @throws Exception
     */
    public boolean isSubscriber(String msisdn) throws Exception;

    /**
     * Abonelik bilgilerinin alınması
     * 
     * @return
     */
    public List<ServiceItem> getSubscriptionList(String msisdn) throws Exception;

    /**
     * aboneliği başlatır.
     * 
     * @param msisdn
     */
    public void startService(String msisdn) throws Exception;

    /**
     * aboneliği sonlandırır.
     * 
     * @param msisdn
     */
    public void stopService(String msisdn) throws Exception;

    /**
     * bilgilendirilecek numaraların listesini getirir.
     * 
     * @param msisdn
     * @return list of MSISDNs.
     */
    public List<String> queryReceiverList(String msisdn) throws Exception;

    /**
     * bilgilendirilecek numaraların listesini yeniler.
     * 
     * @param msisdn
     * @param receiverList (msisdn group)
     * @throws Exception
     */
    public void updateReceiverList(String msisdn, List<String> receiverList) throws Exception;

}
