// Stand-in for the CRM's personal customer model bean.
package com.sysabex.toska.model;

public class PersonalCustomer extends Customer {
    private static final long serialVersionUID = 1L;
    private PersonalInfo personalInfo = new PersonalInfo();

    public PersonalInfo getPersonalInfo() { return personalInfo; }
    public void setPersonalInfo(PersonalInfo personalInfo) { this.personalInfo = personalInfo; }
}
