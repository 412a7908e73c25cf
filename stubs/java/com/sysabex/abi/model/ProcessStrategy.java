// Stand-in for the order management system's (ABI) model bean: order processing strategy.
package com.sysabex.abi.model;

public class ProcessStrategy {
    private int strategy;

    public int getStrategy() { return strategy; }
    public void setStrategy(int strategy) { this.strategy = strategy; }
}
