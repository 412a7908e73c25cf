// Stand-in for the generated result bean of the Contract web service's getContractInfo.
package com.ralvetro.jaxwsclient.contractservicebeanservice;

import java.util.ArrayList;
import java.util.List;

public class ContractInfoResult {
    private List<ContractInfo> contractInfo = new ArrayList<ContractInfo>();

    public List<ContractInfo> getContractInfo() { return contractInfo; }
}
