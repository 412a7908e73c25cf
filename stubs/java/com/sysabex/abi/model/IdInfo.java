// Stand-in for the order management (ABI) model bean IdInfo.
package com.sysabex.abi.model;

public class IdInfo {
    private Long idNo;
    private Integer idType;
    private String fatherName;
    private java.util.Date birthDate;

    public Long getIdNo() { return idNo; }
    public void setIdNo(Long idNo) { this.idNo = idNo; }
    public Integer getIdType() { return idType; }
    public void setIdType(Integer idType) { this.idType = idType; }
    public String getFatherName() { return fatherName; }
    public void setFatherName(String fatherName) { this.fatherName = fatherName; }
    public java.util.Date getBirthDate() { return birthDate; }
    public void setBirthDate(java.util.Date birthDate) { this.birthDate = birthDate; }
}
