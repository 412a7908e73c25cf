// Stand-in for the CRM's HOBIM/TAM document bean (a document of an operation done for the customer).
package com.sysabex.toska.model.document.hobim;

import com.sysabex.toska.model.User;

import java.io.Serializable;

public class TAMDocument implements Serializable {
    private static final long serialVersionUID = 1L;
    private int operationCode;
    private User createUser;
    private int responsibleDealerType;

    public int getOperationCode() { return operationCode; }
    public void setOperationCode(int operationCode) { this.operationCode = operationCode; }
    public User getCreateUser() { return createUser; }
    public void setCreateUser(User createUser) { this.createUser = createUser; }
    public int getResponsibleDealerType() { return responsibleDealerType; }
    public void setResponsibleDealerType(int responsibleDealerType) { this.responsibleDealerType = responsibleDealerType; }
}
