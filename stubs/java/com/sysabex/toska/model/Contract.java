// Stand-in for the CRM's billing contract model bean of a line.
package com.sysabex.toska.model;

import java.io.Serializable;

public class Contract implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private long bscsCustomerID;
    private ContractStatus contractStatus = new ContractStatus();
    private ContractBarringStatus contractBarringStatus = new ContractBarringStatus();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getBscsCustomerID() { return bscsCustomerID; }
    public void setBscsCustomerID(long bscsCustomerID) { this.bscsCustomerID = bscsCustomerID; }
    public ContractStatus getContractStatus() { return contractStatus; }
    public void setContractStatus(ContractStatus contractStatus) { this.contractStatus = contractStatus; }
    public ContractBarringStatus getContractBarringStatus() { return contractBarringStatus; }
    public void setContractBarringStatus(ContractBarringStatus contractBarringStatus) { this.contractBarringStatus = contractBarringStatus; }
}
