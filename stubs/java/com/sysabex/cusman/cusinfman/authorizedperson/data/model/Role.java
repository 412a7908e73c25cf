// Stand-in for the customer management system's role bean of a contact: its authority level and details.
package com.sysabex.cusman.cusinfman.authorizedperson.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Role implements Serializable {
    private static final long serialVersionUID = 1L;
    private long authLevel;
    private List<RoleDetail> roleDetails = new ArrayList<RoleDetail>();

    public Role(long authLevel) {
        this.authLevel = authLevel;
    }

    public long getAuthLevel() { return authLevel; }
    public List<RoleDetail> getRoleDetails() { return roleDetails; }
}
