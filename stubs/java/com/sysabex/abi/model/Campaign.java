// Stand-in for the order management (ABI) model bean Campaign.
package com.sysabex.abi.model;

public class Campaign {
    private Integer id;
    private String description;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
