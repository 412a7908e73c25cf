// Stand-in for the campaign of an order product (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class Campaign implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
}
