// Stand-in for the CRM's SRM number list answer: the outcome and the numbers found.
package com.sysabex.toska.model.srm;

import com.sysabex.toska.model.util.OperationResult;

import java.io.Serializable;

public class SrmNumberListResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private OperationResult operationResult;
    private SrmNumber[] numbers;

    public OperationResult getOperationResult() { return operationResult; }
    public void setOperationResult(OperationResult operationResult) { this.operationResult = operationResult; }
    public SrmNumber[] getNumbers() { return numbers; }
    public void setNumbers(SrmNumber[] numbers) { this.numbers = numbers; }
}
