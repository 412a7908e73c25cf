// Stand-in for the CRM's answer bean of a database call: the object returned and an error message.
package com.sysabex.toska.model.core;

import java.io.Serializable;

public class JDBCReturnType implements Serializable {
    private static final long serialVersionUID = 1L;
    private Object returnObject;
    private String errorMessage;

    public JDBCReturnType(Object returnObject, String errorMessage) {
        this.returnObject = returnObject;
        this.errorMessage = errorMessage;
    }

    public Object getReturnObject() { return returnObject; }
    public String getErrorMessage() { return errorMessage; }
}
