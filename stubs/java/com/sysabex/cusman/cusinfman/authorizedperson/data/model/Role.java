// Stand-in for the customer management (CusMan) bean of a contact's role in the company.
package com.sysabex.cusman.cusinfman.authorizedperson.data.model;

import java.io.Serializable;
import java.util.List;

public class Role implements Serializable {
    private static final long serialVersionUID = 1L;
    private long authLevel;
    private List<RoleDetail> roleDetails;

    public long getAuthLevel() { return authLevel; }
    public void setAuthLevel(long authLevel) { this.authLevel = authLevel; }
    public List<RoleDetail> getRoleDetails() { return roleDetails; }
    public void setRoleDetails(List<RoleDetail> roleDetails) { this.roleDetails = roleDetails; }
}
