// Stand-in for the order management (ABI) exception: an order or its products were refused (one nested exception per refused product).
package com.sysabex.abi.exception;

import com.sysabex.abi.model.WaitingOrder;

import java.util.List;

public class AbiException extends Exception {
    private static final long serialVersionUID = 1L;
    private Long orderId;
    private String action;
    private String errorCode;
    private String guiDescription;
    private List abiExceptionArray;
    private WaitingOrder[] waitingOrders;

    public AbiException(String guiDescription, List abiExceptionArray) {
        super(guiDescription);
        this.guiDescription = guiDescription;
        this.abiExceptionArray = abiExceptionArray;
    }

    public Long getOrderId() { return orderId; }
    public void setOrderId(Long orderId) { this.orderId = orderId; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getGuiDescription() { return guiDescription; }
    public List getAbiExceptionArray() { return abiExceptionArray; }
    public WaitingOrder[] getWaitingOrders() { return waitingOrders; }
    public void setWaitingOrders(WaitingOrder[] waitingOrders) { this.waitingOrders = waitingOrders; }
}
