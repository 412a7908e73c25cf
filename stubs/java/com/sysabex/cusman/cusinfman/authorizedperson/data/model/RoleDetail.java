// Stand-in for the customer management system's role detail bean of a contact (9: telco line authority).
package com.sysabex.cusman.cusinfman.authorizedperson.data.model;

import java.io.Serializable;

public class RoleDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private long type;

    public RoleDetail(long type) {
        this.type = type;
    }

    public long getType() { return type; }
}
