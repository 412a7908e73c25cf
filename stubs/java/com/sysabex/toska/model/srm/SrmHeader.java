// Stand-in for the CRM's SRM (number resource management) request header.
package com.sysabex.toska.model.srm;

import java.io.Serializable;

public class SrmHeader implements Serializable {
    private static final long serialVersionUID = 1L;
    private String application;
    private String opearationName;
    private String userId;

    public String getApplication() { return application; }
    public void setApplication(String application) { this.application = application; }
    public String getOpearationName() { return opearationName; }
    public void setOpearationName(String opearationName) { this.opearationName = opearationName; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
