// Stand-in for the CRM's input bean of the virtual MSISDN (group message cell) operations: the
// company's details sent to the billing system and QDB.
package com.sysabex.toska.model.core;

import java.io.Serializable;

public class InputParamsToGroupMessageCellOperations implements Serializable {
    private static final long serialVersionUID = 1L;
    private long nprd;
    private long ncst;
    private int channel;
    private String user;
    private String userName;
    private String tarrife;
    private String usageType;
    private String paymentType;
    private String corporateID;
    private String taxNo;
    private String taxOffice;
    private int cityID;
    private String cityName;
    private String zip;
    private String street;
    private String address2;
    private String address3;
    private String msisdn;
    private String telephone;
    private String tnArea;
    private String companyAuthoritativeFirstName;
    private String companyAuthoritativeLastName;
    private String fName;
    private VirtualMsisdn virtualMsisdn;

    public long getNprd() { return nprd; }
    public void setNprd(long nprd) { this.nprd = nprd; }
    public long getNcst() { return ncst; }
    public void setNcst(long ncst) { this.ncst = ncst; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getTarrife() { return tarrife; }
    public void setTarrife(String tarrife) { this.tarrife = tarrife; }
    public String getUsageType() { return usageType; }
    public void setUsageType(String usageType) { this.usageType = usageType; }
    public String getPaymentType() { return paymentType; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
    public String getCorporateID() { return corporateID; }
    public void setCorporateID(String corporateID) { this.corporateID = corporateID; }
    public String getTaxNo() { return taxNo; }
    public void setTaxNo(String taxNo) { this.taxNo = taxNo; }
    public String getTaxOffice() { return taxOffice; }
    public void setTaxOffice(String taxOffice) { this.taxOffice = taxOffice; }
    public int getCityID() { return cityID; }
    public void setCityID(int cityID) { this.cityID = cityID; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getAddress3() { return address3; }
    public void setAddress3(String address3) { this.address3 = address3; }
    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getTnArea() { return tnArea; }
    public void setTnArea(String tnArea) { this.tnArea = tnArea; }
    public String getCompanyAuthoritativeFirstName() { return companyAuthoritativeFirstName; }
    public void setCompanyAuthoritativeFirstName(String companyAuthoritativeFirstName) { this.companyAuthoritativeFirstName = companyAuthoritativeFirstName; }
    public String getCompanyAuthoritativeLastName() { return companyAuthoritativeLastName; }
    public void setCompanyAuthoritativeLastName(String companyAuthoritativeLastName) { this.companyAuthoritativeLastName = companyAuthoritativeLastName; }
    public String getfName() { return fName; }
    public void setfName(String fName) { this.fName = fName; }
    public VirtualMsisdn getVirtualMsisdn() { return virtualMsisdn; }
    public void setVirtualMsisdn(VirtualMsisdn virtualMsisdn) { this.virtualMsisdn = virtualMsisdn; }
}
