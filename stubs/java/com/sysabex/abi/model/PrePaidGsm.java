// Stand-in for an order product of type PrePaidGsm (ABI).
package com.sysabex.abi.model;

public class PrePaidGsm extends Product {
    private static final long serialVersionUID = 1L;
}
