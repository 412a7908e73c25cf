// Stand-in for the order management system's (ABI) model bean: order type.
package com.sysabex.abi.model;

public class OrderType {
    private int id;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
