// Stand-in for the CRM platform's business-rule exception.
package com.sysabex.toska.enterprise.exception;

public class BusinessException extends Exception {
    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }
}
