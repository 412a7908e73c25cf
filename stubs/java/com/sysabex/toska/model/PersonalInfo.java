// Stand-in for the CRM's personal details bean of a personal customer.
package com.sysabex.toska.model;

import java.io.Serializable;
import java.util.Date;

public class PersonalInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String lastName;
    private String fatherName;
    private Date birthDate;
    private Long citizenNumber;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getFatherName() { return fatherName; }
    public void setFatherName(String fatherName) { this.fatherName = fatherName; }
    public Date getBirthDate() { return birthDate; }
    public void setBirthDate(Date birthDate) { this.birthDate = birthDate; }
    public Long getCitizenNumber() { return citizenNumber; }
    public void setCitizenNumber(Long citizenNumber) { this.citizenNumber = citizenNumber; }
}
