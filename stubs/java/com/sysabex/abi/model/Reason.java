// Stand-in for the reason of an order product (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class Reason implements Serializable {
    private static final long serialVersionUID = 1L;
}
