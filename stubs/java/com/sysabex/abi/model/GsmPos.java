// Stand-in for an order product of type GsmPos (ABI).
package com.sysabex.abi.model;

public class GsmPos extends Product {
    private static final long serialVersionUID = 1L;
}
