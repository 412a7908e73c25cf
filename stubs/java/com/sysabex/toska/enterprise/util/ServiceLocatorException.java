// Stand-in for the CRM platform's lookup failure of ServiceLocator.
package com.sysabex.toska.enterprise.util;

public class ServiceLocatorException extends Exception {
    private static final long serialVersionUID = 1L;

    public ServiceLocatorException(String message, Throwable cause) {
        super(message, cause);
    }
}
