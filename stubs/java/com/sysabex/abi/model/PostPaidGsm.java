// Stand-in for an order product of type PostPaidGsm (ABI).
package com.sysabex.abi.model;

public class PostPaidGsm extends Product {
    private static final long serialVersionUID = 1L;
}
