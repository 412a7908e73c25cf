// Stand-in for the CRM's ProductUtilOperations EJB interface; standin.toska.ProductUtilOperationsBean implements it.
package com.sysabex.toska.ejb;

public interface ProductUtilOperations {
    int msisdn2ProductId(String msisdn) throws Exception;

    long msisdn2ContractId(String msisdn) throws Exception;

    String productId2Msisdn(long productId) throws Exception;
}
