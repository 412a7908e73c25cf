// Stand-in for the order management system's (ABI) model bean: identity details of a personal customer.
package com.sysabex.abi.model;

public class IdInfo {
    private String fatherName;
    private java.util.Date birthDate;
    private Long idNo;
    private int idType;

    public String getFatherName() { return fatherName; }
    public void setFatherName(String fatherName) { this.fatherName = fatherName; }
    public java.util.Date getBirthDate() { return birthDate; }
    public void setBirthDate(java.util.Date birthDate) { this.birthDate = birthDate; }
    public Long getIdNo() { return idNo; }
    public void setIdNo(Long idNo) { this.idNo = idNo; }
    public int getIdType() { return idType; }
    public void setIdType(int idType) { this.idType = idType; }
}
