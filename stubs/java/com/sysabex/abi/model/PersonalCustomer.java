// Stand-in for a personal order customer (ABI).
package com.sysabex.abi.model;

public class PersonalCustomer extends Customer {
    private static final long serialVersionUID = 1L;
    private String firstName;
    private String lastName;
    private IdInfo idInfo;

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public IdInfo getIdInfo() { return idInfo; }
    public void setIdInfo(IdInfo idInfo) { this.idInfo = idInfo; }
}
