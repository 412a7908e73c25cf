/*
 * Contract for fetching an error description for an error code and its original code.
 */
package com.sysabex.serman.serdesass.earth.data;

public interface BomErrorDao {
    public String getErrorDesc(String errCode, String originalErrCode);
}
