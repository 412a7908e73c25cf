// Stand-in for the wholesale API client's AddCustomerCommitment answer (JAX-WS generated types): the answer
// stands for its own response element.
package com.ralvetro.jaxwsclient.wholesaleapi;

public class AddCustomerCommitmentOutput {
    private OperationResultType result;

    public AddCustomerCommitmentOutput(OperationResultType result) {
        this.result = result;
    }

    public AddCustomerCommitmentOutput getAddCustomerCommitmentResponse() { return this; }
    public OperationResultType getAddCustomerCommitment() { return result; }
}
