// Stand-in for the application an order comes from (ABI).
package com.sysabex.abi.model;

import java.io.Serializable;

public class Application implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private Integer moduleId;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getModuleId() { return moduleId; }
    public void setModuleId(Integer moduleId) { this.moduleId = moduleId; }
}
