// Stand-in for the CRM's address unit bean (city, district, quarter, village, avenue or street).
package com.sysabex.toska.model;

import java.io.Serializable;

public class AddressUnit implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;

    public AddressUnit(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
