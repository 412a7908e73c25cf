// Stand-in for the CRM's group message cell EJB interface (virtual MSISDNs of companies in billing
// and QDB); standin.toska.GroupMessageCellOperationsBean implements it.
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;

import java.rmi.RemoteException;

public interface GroupMessageCellOperations {
    void callingQDBCreateVirtualMsisdn(InputParamsToGroupMessageCellOperations input,
            OutputValuesFromGroupMessageCellOperations out, long id) throws RemoteException, ToskaException;

    void callingBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long id)
            throws RemoteException, ToskaException;

    String getVirtualRootCustCode(long customerId) throws RemoteException;
}
