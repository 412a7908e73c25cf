// Stand-in for the wholesale API client's ManageCustomerPackage answer (JAX-WS generated types): the answer
// stands for its own response element.
package com.ralvetro.jaxwsclient.wholesaleapi;

public class ManageCustomerPackageOutput {
    private OperationResultType result;

    public ManageCustomerPackageOutput(OperationResultType result) {
        this.result = result;
    }

    public ManageCustomerPackageOutput getManageCustomerPackageResponse() { return this; }
    public OperationResultType getManageCustomerPackage() { return result; }
}
