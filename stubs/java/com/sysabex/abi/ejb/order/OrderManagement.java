// Stand-in for the order management (ABI) OrderManagement EJB interface; standin.abi.OrderManagementBean implements it.
package com.sysabex.abi.ejb.order;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;

public interface OrderManagement {
    /** Records the order and returns it with its id. */
    Order insertOrder(Order order) throws AbiException;

    /** Stores a static IP assignment order and carries it out; the order comes back with its id. */
    Order insertStatipIpSubscription(Order order) throws AbiException;

    /** Stores a static IP deactivation order and carries it out; the order comes back with its id. */
    Order insertStatipIpUnsubscription(Order order) throws AbiException;
}
