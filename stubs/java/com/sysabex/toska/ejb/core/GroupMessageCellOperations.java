// Stand-in for the CRM's GroupMessageCellOperations EJB interface (virtual MSISDNs); standin.toska.GroupMessageCellOperationsBean implements it.
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;

import java.rmi.RemoteException;

public interface GroupMessageCellOperations {
    /** The root customer code of the company's wholesale account; "VR" and the customer id when it has none. */
    String getVirtualRootCustCode(long customerId) throws RemoteException, ToskaException;

    /** Records the virtual MSISDN of the input as a line of the company in the CRM and QDB; refused when an active line has it. */
    void callingQDBCreateVirtualMsisdn(InputParamsToGroupMessageCellOperations input,
            OutputValuesFromGroupMessageCellOperations out, long operationId) throws RemoteException, ToskaException;

    /** Closes the customer's active CRM (QDB) line of the input's virtual MSISDN. */
    void callingQDBDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) throws RemoteException, ToskaException;

    /** Deletes the wholesale account of the input's virtual MSISDN in billing (BSCS); refused when it has none active. */
    void callingBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long operationId) throws RemoteException, ToskaException;
}
