// Stand-in for the CRM's street address bean: codes of the address units and the text lines.
package com.sysabex.toska.model;

import java.io.Serializable;

public class StreetAddress implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private int cityCode;
    private Integer districtCode;
    private Integer regionCode;
    private Integer villageCode;
    private Integer quarterCode;
    private Integer streetCode;
    private Integer avenueCode;
    private String neighbourhoodName;
    private String streetName;
    private String avenueName;
    private String siteName;
    private String blockName;
    private String buildingNumber;
    private String apartmentNumber;
    private String organization;
    private String location;
    private String address1;
    private String address2;
    private String address3;
    private String zipCode;
    private int countryCode;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getCityCode() { return cityCode; }
    public void setCityCode(int cityCode) { this.cityCode = cityCode; }
    public Integer getDistrictCode() { return districtCode; }
    public void setDistrictCode(Integer districtCode) { this.districtCode = districtCode; }
    public Integer getRegionCode() { return regionCode; }
    public void setRegionCode(Integer regionCode) { this.regionCode = regionCode; }
    public Integer getVillageCode() { return villageCode; }
    public void setVillageCode(Integer villageCode) { this.villageCode = villageCode; }
    public Integer getQuarterCode() { return quarterCode; }
    public void setQuarterCode(Integer quarterCode) { this.quarterCode = quarterCode; }
    public Integer getStreetCode() { return streetCode; }
    public void setStreetCode(Integer streetCode) { this.streetCode = streetCode; }
    public Integer getAvenueCode() { return avenueCode; }
    public void setAvenueCode(Integer avenueCode) { this.avenueCode = avenueCode; }
    public String getNeighbourhoodName() { return neighbourhoodName; }
    public void setNeighbourhoodName(String neighbourhoodName) { this.neighbourhoodName = neighbourhoodName; }
    public String getStreetName() { return streetName; }
    public void setStreetName(String streetName) { this.streetName = streetName; }
    public String getAvenueName() { return avenueName; }
    public void setAvenueName(String avenueName) { this.avenueName = avenueName; }
    public String getSiteName() { return siteName; }
    public void setSiteName(String siteName) { this.siteName = siteName; }
    public String getBlockName() { return blockName; }
    public void setBlockName(String blockName) { this.blockName = blockName; }
    public String getBuildingNumber() { return buildingNumber; }
    public void setBuildingNumber(String buildingNumber) { this.buildingNumber = buildingNumber; }
    public String getApartmentNumber() { return apartmentNumber; }
    public void setApartmentNumber(String apartmentNumber) { this.apartmentNumber = apartmentNumber; }
    public String getOrganization() { return organization; }
    public void setOrganization(String organization) { this.organization = organization; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getAddress3() { return address3; }
    public void setAddress3(String address3) { this.address3 = address3; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public int getCountryCode() { return countryCode; }
    public void setCountryCode(int countryCode) { this.countryCode = countryCode; }
}
