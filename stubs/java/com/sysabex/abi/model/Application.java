// Stand-in for the order management (ABI) model bean Application.
package com.sysabex.abi.model;

public class Application {
    private Integer id;
    private Integer moduleId;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getModuleId() { return moduleId; }
    public void setModuleId(Integer moduleId) { this.moduleId = moduleId; }
}
