// Stand-in for the CRM's barring status bean of a contract (0 not barred).
package com.sysabex.toska.model;

import java.io.Serializable;

public class ContractBarringStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    private int value;

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
