// Stand-in for the customer management system's answer with the contacts of a company (0 for success).
package com.sysabex.cusman.cusinfman.authorizedperson.data.model;

import java.io.Serializable;
import java.util.List;

public class GetCorporateContactInformationAndPostalAddressResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int resultCode;
    private List<Contact> listOfCorporateContacts;

    public GetCorporateContactInformationAndPostalAddressResult(int resultCode, List<Contact> listOfCorporateContacts) {
        this.resultCode = resultCode;
        this.listOfCorporateContacts = listOfCorporateContacts;
    }

    public int getResultCode() { return resultCode; }
    public List<Contact> getListOfCorporateContacts() { return listOfCorporateContacts; }
}
