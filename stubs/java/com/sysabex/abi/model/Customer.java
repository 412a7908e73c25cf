// Stand-in for the customer of an order (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class Customer implements Serializable {
    private static final long serialVersionUID = 1L;
}
