// Stand-in for the order management (ABI) model bean OrderType.
package com.sysabex.abi.model;

public class OrderType {
    private int id;
    private String description;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
