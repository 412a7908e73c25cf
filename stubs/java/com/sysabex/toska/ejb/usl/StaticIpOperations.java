// Stand-in for the CRM's static IP EJB interface (USL); standin.toska.StaticIpOperationsBean implements it.
package com.sysabex.toska.ejb.usl;

import com.sysabex.toska.model.usl.StaticIPOperationResult;

public interface StaticIpOperations {
    /** The static IP assigned to the line (result code 1), or why there is none. */
    StaticIPOperationResult isIpAssignedForMsisdn(String msisdn, String uid);

    /** The reserved blocks ("start-end") and the free IPs of the line's company (result code 1). */
    StaticIPOperationResult getCustomerIPList(String gsmNumber, String uid);
}
