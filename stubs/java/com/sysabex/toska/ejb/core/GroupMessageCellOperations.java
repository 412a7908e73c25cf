// Stand-in for the CRM's group message cell EJB interface (virtual MSISDNs in the CRM "QDB" and the
// billing/wholesale side "BC"); standin.toska.GroupMessageCellOperationsBean implements it.
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;

public interface GroupMessageCellOperations {
    void callingQDBCreateVirtualMsisdn(InputParamsToGroupMessageCellOperations input,
            OutputValuesFromGroupMessageCellOperations out, long operationId) throws Exception;

    void callingQDBDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) throws Exception;

    void callingBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) throws Exception;

    String getVirtualRootCustCode(long customerId) throws Exception;
}
