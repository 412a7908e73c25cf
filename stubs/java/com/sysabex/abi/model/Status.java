// Stand-in for the process status of an order product (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class Status implements Serializable {
    private static final long serialVersionUID = 1L;
    private int processId;

    public int getProcessId() { return processId; }
    public void setProcessId(int processId) { this.processId = processId; }
}
