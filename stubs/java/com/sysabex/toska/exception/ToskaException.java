// Stand-in for the CRM platform's checked exception.
package com.sysabex.toska.exception;

public class ToskaException extends Exception {
    private static final long serialVersionUID = 1L;

    public ToskaException(String message) {
        super(message);
    }
}
