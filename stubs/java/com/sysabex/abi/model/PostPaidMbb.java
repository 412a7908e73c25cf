// Stand-in for an order product of type PostPaidMbb (ABI).
package com.sysabex.abi.model;

public class PostPaidMbb extends Product {
    private static final long serialVersionUID = 1L;
}
