// Stand-in for the CRM's SOAP client of the billing system's (BC) wholesale API: creates the
// company's wholesale customer with a new virtual MSISDN in the billing stand-in table
// bc_wholesale_customer of the CRM stand-in database.
package com.sysabex.toska.webserviceClient.groupMessageCell;

import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.VirtualMsisdn;

import java.math.BigInteger;
import java.util.HashMap;

import standin.CrmDatabase;

public class WholeSaleApiInvokerToska {

    /** Keys: VirtualMsisdn (VirtualMsisdn), status (BigInteger, 0 ok), description. */
    public HashMap createWholeSaleCustomer(InputParamsToGroupMessageCellOperations input) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        if (input.getTaxNo() == null || input.getTaxNo().trim().isEmpty()
                || input.getMsisdn() == null || !input.getMsisdn().matches("[1-9][0-9]{9}")) {
            result.put("status", BigInteger.ONE);
            result.put("description", "Vergi numarasi ve 10 haneli yetkili GSM numarasi zorunludur.");
            return result;
        }
        VirtualMsisdn virtualMsisdn = new VirtualMsisdn();
        virtualMsisdn.setVirtualMsisdn(CrmDatabase.jdbc().queryForObject(
                "insert into bc_wholesale_customer (tvmsisdn, ncst, tcorporateid, ttaxno, ttaxoffice, tcontactgsm,"
                + " tauthfname, tauthlname, ncity, tzip, tstreet, ttariff) values"
                + " (nextval('bc_virtual_msisdn_seq')::varchar, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) returning tvmsisdn",
                String.class, input.getNcst(), input.getCorporateID(), input.getTaxNo(), input.getTaxOffice(),
                input.getMsisdn(), input.getCompanyAuthoritativeFirstName(), input.getCompanyAuthoritativeLastName(),
                input.getCityID(), input.getZip(), input.getStreet(), input.getTarrife()));
        result.put("VirtualMsisdn", virtualMsisdn);
        result.put("status", BigInteger.ZERO);
        result.put("description", "OK");
        return result;
    }
}
