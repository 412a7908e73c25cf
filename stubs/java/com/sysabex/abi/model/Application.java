// Stand-in for the order management system's (ABI) model bean: calling application of an order user.
package com.sysabex.abi.model;

public class Application {
    private int id;
    private int moduleId;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getModuleId() { return moduleId; }
    public void setModuleId(int moduleId) { this.moduleId = moduleId; }
}
