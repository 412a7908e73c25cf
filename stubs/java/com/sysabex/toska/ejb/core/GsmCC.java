// Stand-in for the CRM's GSM customer care EJB interface; standin.toska.GsmCCBean implements it.
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;

public interface GsmCC {
    /** "OK" when the virtual MSISDN of the customer has the new address, otherwise the error. */
    String updateAddressOfVM(String uid, String ncst, InputParamsToGroupMessageCellOperations input, StreetAddress address)
            throws Exception;
}
