/*
 * Declares lookups by an ncst string: the TLNAMCST value, the virtual msisdn list, the tax office
 * and the tax number.
 */
package com.sysabex.serman.serdesass.apn.data;

import java.util.List;

public interface NcstOperationsDao {

    public String getTLNAMCST(String ncst);

    public List<String> getVirtualMsisdn(String ncst);

    public String getTaxOffice(String ncst);

    public String getTaxNo(String ncst);

}
