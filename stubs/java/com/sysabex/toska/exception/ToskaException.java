// Stand-in for the CRM platform's checked exception.
package com.sysabex.toska.exception;

public class ToskaException extends Exception {
    private static final long serialVersionUID = 1L;
    private int errorCode;

    public ToskaException(String message) {
        super(message);
    }

    public ToskaException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
}
