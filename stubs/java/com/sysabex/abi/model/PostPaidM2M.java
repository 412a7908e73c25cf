// Stand-in for an order product of type PostPaidM2M (ABI).
package com.sysabex.abi.model;

public class PostPaidM2M extends Product {
    private static final long serialVersionUID = 1L;
}
