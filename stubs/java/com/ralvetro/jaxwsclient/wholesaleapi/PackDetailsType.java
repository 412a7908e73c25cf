// Stand-in for the wholesale API client's package details (JAX-WS generated type).
package com.ralvetro.jaxwsclient.wholesaleapi;

import java.util.Date;

public class PackDetailsType {
    private String packageCode;
    private String packageName;
    private Date effectiveDate;

    public String getPackageCode() { return packageCode; }
    public void setPackageCode(String packageCode) { this.packageCode = packageCode; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public Date getEffectiveDate() { return effectiveDate; }
    public void setEffectiveDate(Date effectiveDate) { this.effectiveDate = effectiveDate; }
}
