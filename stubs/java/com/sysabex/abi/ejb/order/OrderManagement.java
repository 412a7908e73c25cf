// Stand-in for the order management (ABI) OrderManagement EJB interface; standin.abi.OrderManagementBean implements it.
package com.sysabex.abi.ejb.order;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;

import java.util.List;

public interface OrderManagement {
    /** The ids of the line's orders of this type that still wait to be processed. */
    List checkOtherOrdersWaitingAndReturnList(String msisdn, int orderTypeId) throws AbiException;

    /** Records the order (it waits to be processed) and returns it with its id; a line with a waiting order
     * of the same type refuses it (ES20004). */
    Order insertOrder(Order order) throws AbiException;

    /** Stores a static IP assignment order and carries it out; the order comes back with its id. */
    Order insertStatipIpSubscription(Order order) throws AbiException;

    /** Stores a static IP deactivation order and carries it out; the order comes back with its id. */
    Order insertStatipIpUnsubscription(Order order) throws AbiException;
}
