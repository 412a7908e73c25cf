// Stand-in for the wholesale API client's UpdateCustomerCommitment answer (JAX-WS generated types): the answer
// stands for its own response element.
package com.ralvetro.jaxwsclient.wholesaleapi;

public class UpdateCustomerCommitmentOutput {
    private OperationResultType result;

    public UpdateCustomerCommitmentOutput(OperationResultType result) {
        this.result = result;
    }

    public UpdateCustomerCommitmentOutput getUpdateCustomerCommitmentResponse() { return this; }
    public OperationResultType getUpdateCustomerCommitment() { return result; }
}
