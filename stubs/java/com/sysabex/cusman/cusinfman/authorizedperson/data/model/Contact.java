// Stand-in for the customer management (CusMan) bean of a company's contact person.
package com.sysabex.cusman.cusinfman.authorizedperson.data.model;

import java.io.Serializable;
import java.util.List;

public class Contact implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private String surname;
    private String mobilePhone1;
    private long relationType;
    private List<Role> roles;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSurname() { return surname; }
    public void setSurname(String surname) { this.surname = surname; }
    public String getMobilePhone1() { return mobilePhone1; }
    public void setMobilePhone1(String mobilePhone1) { this.mobilePhone1 = mobilePhone1; }
    public long getRelationType() { return relationType; }
    public void setRelationType(long relationType) { this.relationType = relationType; }
    public List<Role> getRoles() { return roles; }
    public void setRoles(List<Role> roles) { this.roles = roles; }
}
