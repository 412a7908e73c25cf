// Stand-in for an order product of type PrePaidMbb (ABI).
package com.sysabex.abi.model;

public class PrePaidMbb extends Product {
    private static final long serialVersionUID = 1L;
}
