// Stand-in for the order management (ABI) model bean Campaign.
package com.sysabex.abi.model;

public class Campaign {
    private String description;

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
