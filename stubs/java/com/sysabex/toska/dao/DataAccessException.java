// Stand-in for the CRM platform's database exception: the Oracle error code and its message.
package com.sysabex.toska.dao;

public class DataAccessException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int errorCode;

    public DataAccessException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
}
