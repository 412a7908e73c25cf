// Stand-in for an order product of type Hsds (ABI).
package com.sysabex.abi.model;

public class Hsds extends Product {
    private static final long serialVersionUID = 1L;
}
