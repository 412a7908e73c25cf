// Stand-in for the CRM's street address bean.
package com.sysabex.toska.model;

import java.io.Serializable;

public class StreetAddress implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private int cityCode;
    private String zipCode;
    private String address1;
    private String address2;
    private String address3;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getCityCode() { return cityCode; }
    public void setCityCode(int cityCode) { this.cityCode = cityCode; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getAddress3() { return address3; }
    public void setAddress3(String address3) { this.address3 = address3; }
}
