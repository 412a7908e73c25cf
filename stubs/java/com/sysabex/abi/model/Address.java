// Stand-in for the order management (ABI) model bean Address.
package com.sysabex.abi.model;

public class Address {
    private Integer addresRefType;
    private Integer addressRefUsage;
    private String address1;
    private String address2;

    public Integer getAddresRefType() { return addresRefType; }
    public void setAddresRefType(Integer addresRefType) { this.addresRefType = addresRefType; }
    public Integer getAddressRefUsage() { return addressRefUsage; }
    public void setAddressRefUsage(Integer addressRefUsage) { this.addressRefUsage = addressRefUsage; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
}
