// Stand-in for the wholesale API client's operation result (JAX-WS generated type): 0 for success.
// It also stands for the inner element of each answer, which holds nothing but this result.
package com.ralvetro.jaxwsclient.wholesaleapi;

public class OperationResultType {
    private Long responseCode;
    private String responseDes;

    public OperationResultType(long responseCode, String responseDes) {
        this.responseCode = responseCode;
        this.responseDes = responseDes;
    }

    public Long getResponseCode() { return responseCode; }
    public String getResponseDes() { return responseDes; }
    public OperationResultType getOperationResult() { return this; }
}
