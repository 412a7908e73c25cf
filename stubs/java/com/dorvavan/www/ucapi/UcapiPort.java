// Stand-in for the UCAPI (provisioning) web service port: APN activation on a line; standin.ucapi.UcapiPortBean implements it.
package com.dorvavan.www.ucapi;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;

public interface UcapiPort {
    UcapiResponse apnActivate(String msisdn, long contractId, String apnId, String eqosId, String username);

    UcapiResponse apnDeactivate(String msisdn, long contractId, String apnId, String username);
}
