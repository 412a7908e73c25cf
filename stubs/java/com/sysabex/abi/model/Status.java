// Stand-in for the order management (ABI) model bean Status.
package com.sysabex.abi.model;

public class Status {
    private int processId;

    public int getProcessId() { return processId; }
    public void setProcessId(int processId) { this.processId = processId; }
}
