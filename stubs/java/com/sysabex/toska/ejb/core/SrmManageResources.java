// Stand-in for the CRM's SRM (number resource management) EJB interface; standin.toska.SrmManageResourcesBean implements it.
package com.sysabex.toska.ejb.core;

import com.sysabex.toska.model.srm.SrmHeader;
import com.sysabex.toska.model.srm.SrmNumberListResult;

public interface SrmManageResources {
    /** Numbers of the customer whose reservation type and status are among "#t1#t2#" lists; msisdn narrows to one number. */
    SrmNumberListResult getNumbers(SrmHeader header, String msisdn, int customerId, String pattern, String reservationTypes,
            String reservationStatuses, String numberType, String startIndex, String count, String orderBy);
}
