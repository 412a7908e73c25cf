// Stand-in for the order management system's (ABI) OrderManagement EJB interface; standin.abi.OrderManagementBean implements it.
package com.sysabex.abi.ejb.order;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;

import java.util.List;

public interface OrderManagement {
    /** The ids of the line's orders of this type that still wait to be processed. */
    List checkOtherOrdersWaitingAndReturnList(String msisdn, int orderTypeId) throws AbiException;

    /** Takes the order in (it waits to be processed) and gives it back with its id. */
    Order insertOrder(Order order) throws AbiException;
}
