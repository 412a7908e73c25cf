// Stand-in for how the order management system (ABI) processes an order (1: offline).
package com.sysabex.abi.model;

import java.io.Serializable;

public class ProcessStrategy implements Serializable {
    private static final long serialVersionUID = 1L;
    private int strategy;

    public int getStrategy() { return strategy; }
    public void setStrategy(int strategy) { this.strategy = strategy; }
}
