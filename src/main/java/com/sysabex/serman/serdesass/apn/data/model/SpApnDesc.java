/*
 * Describes one APN offering: its name and description, provisioning and fixed-fee service codes,
 * type, quality of service, order, status, payment and ownership details, and kullanimTipi. Every
 * method only reads or writes one field.
 */
package com.sysabex.serman.serdesass.apn.data.model;

import java.io.Serializable;

public class SpApnDesc implements Serializable{

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4407366423429132123L;
    private String apn;
    private String apnDesc;
    /**
     * The sncode and spcode values are Strings here, while ApnParameters stores spCode and snCode
     * as ints. Copying between them needs Integer.parseInt, which throws NumberFormatException on
     * text that is not a number.
     */
    private String provisioningApnSncode;
    private String fixedFeeSncode;
    /**
     * isPlatformed is text, as in ApnParameters, so it can be copied across unchanged.
     */
    private String isPlatformed;
    private String explanation;
    private String provisioningApnSpcode;
    private String fixedFeeSpcode;
    private String apnType;
    /**
     * These Integer fields are null until set. Unboxing a null one, for example into
     * ApnParameters.setPaymentType(int), throws NullPointerException.
     */
    private Integer qualityOfService;
    private Integer orderSeq;
    /**
     * status is an Integer here but a String in ApnParameters, so values must be converted when
     * moving between the two classes.
     */
    private Integer status;
    private Integer paymentType;
    private String paymentInfo;
    private String owner;
    private String kullanimTipi;

    public Integer getOrderSeq() {
    return orderSeq;
}

    public void setOrderSeq(Integer orderSeq) {
        this.orderSeq = orderSeq;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getApnDesc() {
        return apnDesc;
    }

    public void setApnDesc(String apnDesc) {
        this.apnDesc = apnDesc;
    }

    public String getProvisioningApnSncode() {
        return provisioningApnSncode;
    }

    public void setProvisioningApnSncode(String provisioningApnSncode) {
        this.provisioningApnSncode = provisioningApnSncode;
    }

    public String getFixedFeeSncode() {
        return fixedFeeSncode;
    }

    public void setFixedFeeSncode(String fixedFeeSncode) {
        this.fixedFeeSncode = fixedFeeSncode;
    }

    public String getIsPlatformed() {
        return isPlatformed;
    }

    public void setIsPlatformed(String isPlatformed) {
        this.isPlatformed = isPlatformed;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getProvisioningApnSpcode() {
        return provisioningApnSpcode;
    }

    public void setProvisioningApnSpcode(String provisioningApnSpcode) {
        this.provisioningApnSpcode = provisioningApnSpcode;
    }

    public String getFixedFeeSpcode() {
        return fixedFeeSpcode;
    }

    public void setFixedFeeSpcode(String fixedFeeSpcode) {
        this.fixedFeeSpcode = fixedFeeSpcode;
    }

    public String getApnType() {
        return apnType;
    }

    public void setApnType(String apnType) {
        this.apnType = apnType;
    }


    public Integer getQualityOfService() {
        return qualityOfService;
    }

    public void setQualityOfService(Integer qualityOfService) {
        this.qualityOfService = qualityOfService;
    }
    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
    public String getPaymentInfo() {
        return paymentInfo;
    }
    public void setKullanimTipi(String kullanimTipi) {
        this.kullanimTipi = kullanimTipi;
    }
    public String getKullanimTipi() {
        return kullanimTipi;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

}
