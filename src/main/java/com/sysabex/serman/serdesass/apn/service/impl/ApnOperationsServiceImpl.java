/*
 * Runs one operation on the line named in the header. It resolves the GSM from the MSISDN through
 * the product id and applies the APN rule check for activation or deactivation. Only the
 * activation and deactivation operations go on to UCAPI. A paid activation prepares the owner's
 * BSCS record before UCAPI and deletes it again when UCAPI fails and the record was new.
 */
package com.sysabex.serman.serdesass.apn.service.impl;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.serman.serdesass.apn.service.APNConstants;
import com.sysabex.serman.serdesass.apn.service.APNUtility;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.serman.serdesass.apn.service.ApnOperationsService;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnOperationsServiceLocal;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnOperationsServiceRemote;
import com.sysabex.serman.serdesass.data.model.Header;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.toska.model.GSM;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * One APN operation (APNConstants operation ids) on the header's line for another system. The EJB
 * views declare the same erased signature with other parameter names (msisdn, pageSize, index); this
 * one method serves them with the service's meaning.
 */
@Service
public class ApnOperationsServiceImpl implements ApnOperationsService, ApnOperationsServiceLocal,
        ApnOperationsServiceRemote {

    @Autowired
    private ApnActivateDeactivateService apnActivateDeactivateService;

    @Autowired
    private APNUtility apnUtility;

    /**
     * Validation (1, 2) answers the rule check; activation and deactivation (3, 4) run it, then UCAPI.
     * A paid APN first gets the owner's virtual MSISDN and BSCS record, undone when UCAPI refuses.
     */
    public OperationResult apnOperations(Header header, String apnId, int apnOperation, int owner) throws Exception {
        // Ids outside the constant range are rejected with the input validation code before any
        // lookup.
        if (apnOperation < APNConstants.OPERATION_ID_VALIDATION_FOR_ACTIVATION
                || apnOperation > APNConstants.OPERATION_ID_DEACTIVATION)
            return new OperationResult(APNConstants.ERROR_CODE_INPUT_VALIDATION, "Geçersiz APN işlemi: " + apnOperation);
        GSM gsm = apnActivateDeactivateService.getGSM(apnActivateDeactivateService.findProductId(header.getMsisdn()));
        // Activation and its validation count as activate. Every other id in range deactivates.
        boolean activate = apnOperation == APNConstants.OPERATION_ID_VALIDATION_FOR_ACTIVATION
                || apnOperation == APNConstants.OPERATION_ID_ACTIVATION;
        OperationResult result = apnUtility.apnActivateDeactivateControl(gsm, apnId, activate);
        // A failed rule check stops every operation. A validation id returns the rule result even
        // when it succeeds, so operation 1 never reaches UCAPI, while operation 3 reaches it only
        // with rule code 0.
        if (result.getResultCode() != 0 || apnOperation <= APNConstants.OPERATION_ID_VALIDATION_FOR_DEACTIVATION)
            return result;
        UcapiResponse ucapiResponse;
        BscsResponse bscsResponse = null;
        if (activate) {
            SpApnDesc spApnDesc = apnUtility.getSpApnDesc(apnId);
            // Any payment info other than the "Ücretsiz" text needs the owner's virtual MSISDN and
            // BSCS record first. The int owner is passed as its string form.
            if (!spApnDesc.getPaymentInfo().equalsIgnoreCase("Ücretsiz")) {
                bscsResponse = apnActivateDeactivateService.checkAndCreateVirtualMsisdnIfNotExist(apnId, header.getUserID(),
                        40, String.valueOf(owner), spApnDesc.getProvisioningApnSncode());
                if (bscsResponse.getErrorCode() != 0)
                    return new OperationResult(APNConstants.ERROR_CODE_SYSTEM_FAILURE, bscsResponse.getErrorDesc());
            }
            // No eqos id is sent on activation.
            ucapiResponse = apnActivateDeactivateService.apnActivate(gsm, apnId, null, header.getUserID());
        } else {
            ucapiResponse = apnActivateDeactivateService.apnDeactivate(gsm, apnId, header.getUserID());
        }
        // On UCAPI success, the rule check's result is returned as the operation's result.
        if (ucapiResponse.getSTATUS_CODE() == 0)
            return result;
        // Only a record created by this call is removed, so an owner's existing BSCS record
        // survives a failed activation.
        if (bscsResponse != null && bscsResponse.isNewRecord())
            apnActivateDeactivateService.deleteApnNcst(bscsResponse.getNcst(), bscsResponse.getApn());
        // The failure text joins UCAPI's code and description with a comma, so code 5 with
        // description "X" gives "5,X".
        return new OperationResult(APNConstants.ERROR_CODE_SYSTEM_FAILURE,
                ucapiResponse.getRESPONSE_CODE() + "," + ucapiResponse.getRESPONSE_DES());
    }
}
