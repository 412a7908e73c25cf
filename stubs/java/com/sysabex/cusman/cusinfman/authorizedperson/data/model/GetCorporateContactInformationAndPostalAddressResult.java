// Stand-in for the customer management (CusMan) result of the company contact query.
package com.sysabex.cusman.cusinfman.authorizedperson.data.model;

import java.io.Serializable;
import java.util.List;

public class GetCorporateContactInformationAndPostalAddressResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int resultCode;
    private List<Contact> listOfCorporateContacts;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public List<Contact> getListOfCorporateContacts() { return listOfCorporateContacts; }
    public void setListOfCorporateContacts(List<Contact> listOfCorporateContacts) { this.listOfCorporateContacts = listOfCorporateContacts; }
}
