// Stand-in for the response schema class generated from the UCAPI (provisioning) WSDL.
package com.dorvavan.www.ucapi.schemas;

import java.io.Serializable;

public class UcapiResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private int STATUS_CODE;
    private String RESPONSE_CODE;
    private String RESPONSE_DES;
    private String INTERNAL_TRANSACTION_ID;

    public int getSTATUS_CODE() { return STATUS_CODE; }
    public void setSTATUS_CODE(int STATUS_CODE) { this.STATUS_CODE = STATUS_CODE; }
    public String getRESPONSE_CODE() { return RESPONSE_CODE; }
    public void setRESPONSE_CODE(String RESPONSE_CODE) { this.RESPONSE_CODE = RESPONSE_CODE; }
    public String getRESPONSE_DES() { return RESPONSE_DES; }
    public void setRESPONSE_DES(String RESPONSE_DES) { this.RESPONSE_DES = RESPONSE_DES; }
    public String getINTERNAL_TRANSACTION_ID() { return INTERNAL_TRANSACTION_ID; }
    public void setINTERNAL_TRANSACTION_ID(String INTERNAL_TRANSACTION_ID) { this.INTERNAL_TRANSACTION_ID = INTERNAL_TRANSACTION_ID; }
}
