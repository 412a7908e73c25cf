// Stand-in for the order management system's (ABI) exception: a refused order with its reasons.
package com.sysabex.abi.exception;

import com.sysabex.abi.model.WaitingOrder;

import java.util.List;

public class AbiException extends Exception {
    private static final long serialVersionUID = 1L;
    private Long orderId;
    private String errorCode;
    private String guiDescription;
    private List<AbiException> abiExceptionArray;
    private WaitingOrder[] waitingOrders;

    public AbiException(String errorCode, String guiDescription) {
        super(errorCode + ": " + guiDescription);
        this.errorCode = errorCode;
        this.guiDescription = guiDescription;
    }

    public Long getOrderId() { return orderId; }
    public void setOrderId(Long orderId) { this.orderId = orderId; }
    public String getErrorCode() { return errorCode; }
    public String getGuiDescription() { return guiDescription; }
    public List<AbiException> getAbiExceptionArray() { return abiExceptionArray; }
    public void setAbiExceptionArray(List<AbiException> abiExceptionArray) { this.abiExceptionArray = abiExceptionArray; }
    public WaitingOrder[] getWaitingOrders() { return waitingOrders; }
    public void setWaitingOrders(WaitingOrder[] waitingOrders) { this.waitingOrders = waitingOrders; }
}
