// Stand-in for the customer management system's contact (authorized person) bean of a company.
package com.sysabex.cusman.cusinfman.authorizedperson.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Contact implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String name;
    private String surname;
    private String mobilePhone1;
    private Long relationType;
    private List<Role> roles = new ArrayList<Role>();

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSurname() { return surname; }
    public void setSurname(String surname) { this.surname = surname; }
    public String getMobilePhone1() { return mobilePhone1; }
    public void setMobilePhone1(String mobilePhone1) { this.mobilePhone1 = mobilePhone1; }
    public Long getRelationType() { return relationType; }
    public void setRelationType(Long relationType) { this.relationType = relationType; }
    public List<Role> getRoles() { return roles; }
}
