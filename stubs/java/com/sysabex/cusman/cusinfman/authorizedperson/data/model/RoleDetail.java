// Stand-in for the customer management (CusMan) bean of a role's detail (what the contact is authorized for).
package com.sysabex.cusman.cusinfman.authorizedperson.data.model;

import java.io.Serializable;

public class RoleDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private long type;

    public long getType() { return type; }
    public void setType(long type) { this.type = type; }
}
