// Stand-in for the CRM's VasNIF SMS EJB interface; standin.toska.VasNIFSmsBean implements it.
package com.sysabex.toska.ejb.vas;

public interface VasNIFSms {
    /** sendDate: ddMMyyHHmmss. */
    void sendNIFSms(String variantId, String sender, String shortNumber, String reserved, String msisdn, String message,
            String sendDate) throws Exception;
}
