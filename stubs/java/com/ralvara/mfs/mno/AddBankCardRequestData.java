// Stand-in for the MFS MNO web service client's (generated) addBankCard request data: the card's first
// six digits, the issuing bank's ICA and the line.
package com.ralvara.mfs.mno;

public class AddBankCardRequestData {
    private String cardNumber6;
    private Integer issuerIca;
    private String msisdn;
    private int registrationChannelId;
    private String userId;
    private String dealerCode;
    private String subDealerCode;

    public String getCardNumber6() { return cardNumber6; }
    public void setCardNumber6(String cardNumber6) { this.cardNumber6 = cardNumber6; }
    public Integer getIssuerIca() { return issuerIca; }
    public void setIssuerIca(Integer issuerIca) { this.issuerIca = issuerIca; }
    public String getMsisdn() { return msisdn; }
    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }
    public int getRegistrationChannelId() { return registrationChannelId; }
    public void setRegistrationChannelId(int registrationChannelId) { this.registrationChannelId = registrationChannelId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDealerCode() { return dealerCode; }
    public void setDealerCode(String dealerCode) { this.dealerCode = dealerCode; }
    public String getSubDealerCode() { return subDealerCode; }
    public void setSubDealerCode(String subDealerCode) { this.subDealerCode = subDealerCode; }
}
