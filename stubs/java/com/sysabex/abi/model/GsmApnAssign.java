// Stand-in for an APN assignment filter of the order management system (ABI), named as a parameter type only.
package com.sysabex.abi.model;

import java.io.Serializable;

public class GsmApnAssign implements Serializable {
    private static final long serialVersionUID = 1L;
}
