// Stand-in for the CRM's SOAP client of the billing wholesale API: opens a wholesale account for a
// company and gives it a virtual MSISDN (kept in the CRM stand-in database, table twholesale).
package com.sysabex.toska.webserviceClient.groupMessageCell;

import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.VirtualMsisdn;

import java.math.BigInteger;
import java.util.HashMap;

import standin.CrmDatabase;

public class WholeSaleApiInvokerToska {

    /** "status" 0 with the new "VirtualMsisdn", or 1 with the reason in "description". */
    public HashMap createWholeSaleCustomer(InputParamsToGroupMessageCellOperations input) {
        HashMap result = new HashMap();
        String missing = input.getCorporateID() == null ? "corporateID"
                : input.getTaxNo() == null ? "taxNo" : input.getTarrife() == null ? "tarrife" : null;
        if (missing != null) {
            result.put("status", BigInteger.ONE);
            result.put("description", "Eksik bilgi: " + missing);
            return result;
        }
        String number = CrmDatabase.jdbc().queryForObject(
                "insert into twholesale (ncst, trootcode, tvmsisdn, ttariff) values (?, ?, nextval('seq_wholesale_msisdn')::text, ?)"
                        + " returning tvmsisdn", String.class, input.getNcst(), input.getCorporateID(), input.getTarrife());
        VirtualMsisdn virtualMsisdn = new VirtualMsisdn();
        virtualMsisdn.setVirtualMsisdn(number);
        result.put("VirtualMsisdn", virtualMsisdn);
        result.put("status", BigInteger.ZERO);
        result.put("description", "OK");
        return result;
    }
}
