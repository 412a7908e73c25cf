// Stand-in for the identity details of a personal order customer (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class IdInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fatherName;
    private java.sql.Date birthDate;
    private Long idNo;
    private int idType;

    public String getFatherName() { return fatherName; }
    public void setFatherName(String fatherName) { this.fatherName = fatherName; }
    public java.sql.Date getBirthDate() { return birthDate; }
    public void setBirthDate(java.sql.Date birthDate) { this.birthDate = birthDate; }
    public Long getIdNo() { return idNo; }
    public void setIdNo(Long idNo) { this.idNo = idNo; }
    public int getIdType() { return idType; }
    public void setIdType(int idType) { this.idType = idType; }
}
