/*
 * Acts as a facade over the APN layer. List, rule and lookup calls pass to APNUtility and
 * ApnRuleControlService. Activation and deactivation resolve the line's GSM and call UCAPI with
 * its number and contract id. Each subscriber-id overload first loads the GSM by product id with
 * getGSM and then runs its Product overload. The paid-APN setup combines the bulk controller's
 * virtual MSISDN step with the BSCS DAOs, and toApnParameters is shared with
 * ApnRuleControlServiceImpl so both lists build rows the same way.
 */
package com.sysabex.serman.serdesass.apn.service.impl;

import com.dorvavan.www.ucapi.UcapiPort;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.model.Order;
import com.sysabex.serman.serdesass.apn.data.CreateApnDataBSCSDao;
import com.sysabex.serman.serdesass.apn.data.DeleteApnDataBSCSDao;
import com.sysabex.serman.serdesass.apn.data.GetVirtualMsisdnByNcstDao;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.serman.serdesass.apn.service.APNUtility;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.serman.serdesass.apn.service.ApnRuleControlService;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceLocal;
import com.sysabex.serman.serdesass.apn.service.ejb.ApnActivateDeactivateServiceRemote;
import com.sysabex.serman.serdesass.apn.view.json.MultiApnActivateInvokeJSONController;
import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.enterprise.util.EJBUtil;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * APN lists, rule check, activation and deactivation of a line (through UCAPI), and the bulk page's
 * lookups and order; also serves the APN EJB views. The rules and lists are APNUtility's; the
 * virtual MSISDN, error log and product id work is MultiApnActivateInvokeJSONController's.
 */
@Service
public class ApnActivateDeactivateServiceImpl implements ApnActivateDeactivateService,
        ApnActivateDeactivateServiceLocal, ApnActivateDeactivateServiceRemote {

    /** The application (and user) name this module uses towards the CRM. */
    static final String APPLICATION = "SerDesAss";

    @Autowired
    private APNUtility apnUtility;

    @Autowired
    private ApnRuleControlService apnRuleControlService;

    @Autowired
    private ProductOperations productOperations;

    @Autowired
    private OrderManagement orderManagement;

    @Autowired
    private UcapiPort ucapiPort;

    @Autowired
    private GetVirtualMsisdnByNcstDao getVirtualMsisdnByNcstDao;

    @Autowired
    private CreateApnDataBSCSDao createApnDataBSCSDao;

    @Autowired
    private DeleteApnDataBSCSDao deleteApnDataBSCSDao;

    @Autowired
    private MultiApnActivateInvokeJSONController multiApnActivateInvokeJSONController;

    public List<ApnParameters> getAssignedApnList(long contractId, String msisdn) {
        return apnUtility.getAssignedApnList(contractId, msisdn);
    }

    /**
     * Rule based: the APNs the rules let the line take now (ApnRuleControlService); otherwise every
     * APN that is not platformed and not on the line.
     */
    public List<ApnParameters> getUnAssignedApnList(Product product, boolean isRuleBased) throws Exception {
        GSM gsm = apnUtility.getGSM(product);
        // The rule-based path uses only the line's number and passes the application name as both
        // application and user name. The contract id is not used on this path.
        if (isRuleBased)
            return apnRuleControlService.getRuleControlApnList(gsm.getGsmNumber(), APPLICATION, APPLICATION, 40)
                    .getSonucApnParameters();
        return getUnAssignedApnList(gsm.getContract().getId(), gsm.getGsmNumber());
    }

    public List<ApnParameters> getUnAssignedApnList(long contractId, String msisdn) {
        // The line's assigned APNs are read once and then checked against every cached
        // description.
        List<ApnParameters> assignedApnList = getAssignedApnList(contractId, msisdn);
        List<ApnParameters> unAssignedApnList = new ArrayList<ApnParameters>();
        for (SpApnDesc spApnDesc : getSpApnDescListFromCache())
            if (!spApnDesc.getIsPlatformed().equalsIgnoreCase("T")
                    && !apnUtility.isApnInList(assignedApnList, Integer.valueOf(spApnDesc.getApn())))
                unAssignedApnList.add(toApnParameters(spApnDesc));
        return unAssignedApnList;
    }

    /** "" when the rules allow it, otherwise the reason. */
    public String apnActivateDeactivateControl(Product product, String apnId, boolean activate) {
        OperationResult result = apnUtility.apnActivateDeactivateControl(product, apnId, activate);
        // Result code 0 maps to an empty string, so callers test for emptiness. Any other code
        // gives its description.
        return result.getResultCode() == 0 ? "" : result.getResultDescription();
    }

    public String apnActivateDeactivateControl(long subscriberId, String apnId, boolean activate) throws Exception {
        // The subscriber id is resolved as a product id (nprd) through getGSM.
        return apnActivateDeactivateControl(getGSM(subscriberId), apnId, activate);
    }

    public UcapiResponse apnActivate(Product product, String apnId, String eqosId, String username) throws Exception {
        GSM gsm = apnUtility.getGSM(product);
        // UCAPI is keyed by the GSM number and its contract id. eqosId is passed on unchanged, and
        // ApnOperationsServiceImpl passes null.
        return ucapiPort.apnActivate(gsm.getGsmNumber(), gsm.getContract().getId(), apnId, eqosId, username);
    }

    public UcapiResponse apnActivate(long subscriberId, String apnId, String eqosId, String username) throws Exception {
        return apnActivate(getGSM(subscriberId), apnId, eqosId, username);
    }

    public UcapiResponse apnDeactivate(Product product, String apnId, String username) throws Exception {
        GSM gsm = apnUtility.getGSM(product);
        return ucapiPort.apnDeactivate(gsm.getGsmNumber(), gsm.getContract().getId(), apnId, username);
    }

    public UcapiResponse apnDeactivate(long subscriberId, String apnId, String username) throws Exception {
        return apnDeactivate(getGSM(subscriberId), apnId, username);
    }

    public List<SpApnDesc> getSpApnDescListFromCache() {
        return apnUtility.getSpApnDescListFromCache();
    }

    public List<SpApnDesc> getSpApnDescList() {
        // Reads the same cached list, because this class offers no uncached read.
        return getSpApnDescListFromCache();
    }

    public SpApnDesc getSpApnDesc(List<SpApnDesc> spApnDescList, String apnId) {
        return apnUtility.getSpApnDesc(spApnDescList, apnId);
    }

    public SpApnDesc getSpApnDesc(String apnId) {
        return apnUtility.getSpApnDesc(apnId);
    }

    /** The line with this product id (nprd). */
    public GSM getGSM(long nprd) throws Exception {
        // The product found for the id is cast to GSM, so a product of another type throws
        // ClassCastException.
        return (GSM) productOperations.getProductFromNprd(nprd, new User(APPLICATION, 40));
    }

    @SuppressWarnings("unchecked")
    public Vector<GSM> getCustomerProducts(Customer customer, Integer applicationId) throws Exception {
        // The query EJB is looked up by name through EJBUtil on every call instead of being
        // injected.
        CustomerProductQuery customerProductQuery = (CustomerProductQuery) EJBUtil.getEJB("CustomerProductQueryEJB");
        return customerProductQuery.getCustomerProducts(customer, applicationId);
    }

    /** The limit is the message key's value in serdesassMessages.properties. */
    public int getMultipleAPNOperationLimit(String ickfname1) throws Exception {
        // A message value that is not a decimal integer makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(ResourceBundleReader.getInstance().getMessage(ResourceBundleReader.MESSAGES_PROPERTIES, ickfname1));
    }

    public void insertOrder(Order order) throws Exception {
        orderManagement.insertOrder(order);
    }

    public int findProductId(String msisdn) throws Exception {
        // Returns an int product id. Callers chain it into getGSM(long) to reach the line.
        return multiApnActivateInvokeJSONController.findProductId(msisdn);
    }

    /**
     * The owner's virtual MSISDN (found, or created with its wholesale account), then the owner's
     * BSCS record of the APN, created when missing (newRecord, undone by deleteApnNcst).
     */
    @SuppressWarnings("unchecked")
    public BscsResponse checkAndCreateVirtualMsisdnIfNotExist(String apnId, String username, int channel, String owner,
            String sncode) {
        BscsResponse bscsResponse = multiApnActivateInvokeJSONController.checkAndCreateVirtualMsisdnIfNotExist(apnId,
                username, channel, owner, sncode);
        // A failed virtual MSISDN step is returned as is, without ncst or apn set, so the caller
        // has nothing to roll back.
        if (bscsResponse.getErrorCode() != 0)
            return bscsResponse;
        // ncst and apn are recorded on the response so that a later deleteApnNcst can remove
        // exactly this record.
        bscsResponse.setNcst(owner);
        bscsResponse.setApn(apnId);
        // The DAO's p_apn output holds the owner's APN ids as strings. They are compared textually
        // with apnId, so "012" does not match "12".
        List<String> apnList = (List<String>) getVirtualMsisdnByNcstDao.execute(owner).get("p_apn");
        if (!apnList.contains(apnId)) {
            // The new BSCS record links the owner to the virtual MSISDN from the controller step.
            // apnId is parsed to int here.
            Map created = createApnDataBSCSDao.execute(owner, bscsResponse.getvMsisdn(), Integer.parseInt(apnId));
            bscsResponse.setErrorCode((Integer) created.get("p_error_code"));
            bscsResponse.setErrorDesc((String) created.get("p_error_desc"));
            // newRecord becomes true only when this call created the record. When the APN is
            // already listed, the flag is left as the controller step returned it.
            bscsResponse.setNewRecord(bscsResponse.getErrorCode() == 0);
        }
        return bscsResponse;
    }

    /** Deletes the owner's (ncst) BSCS record of the APN; the error description, null when done. */
    public String deleteApnNcst(String ncst, String apnId) {
        // apnId is parsed as a long here, and a non-numeric id throws NumberFormatException.
        return (String) deleteApnDataBSCSDao.execute(ncst, Long.parseLong(apnId)).get("p_error_desc");
    }

    public void insertErrorLog(String sncode, long ncst, Product product, String virtualMsisdn, String errorDescription,
            String username) throws Exception {
        multiApnActivateInvokeJSONController.insertErrorLog(sncode, ncst, product, virtualMsisdn, errorDescription, username);
    }

    public void insertContactHistoryLog(String iusername, Long itouchid, String imsisdn, Long incst, String idealercode,
            String isubdealercode, String isrcode, String iactivitycode, String iipaddress, String ioptfield1,
            String ioptfield2) {
        apnUtility.insertContactHistoryLog(iusername, itouchid, imsisdn, incst, idealercode, isubdealercode, isrcode,
                iactivitycode, iipaddress, ioptfield1, ioptfield2);
    }

    public List<ApnParameters> getRuleControlApnListByApnID(String msisdn, String applicationName, String username,
            int applicationID, String apnId) throws Exception {
        return apnRuleControlService.getRuleControlApnListByApnID(msisdn, applicationName, username, applicationID, apnId);
    }

    /** An APN description as a list row, as the all-APN list shows it. */
    static ApnParameters toApnParameters(SpApnDesc spApnDesc) {
        ApnParameters apnParameters = new ApnParameters();
        apnParameters.setRowNumber(spApnDesc.getOrderSeq());
        // A non-numeric apn or provisioning sncode makes Integer.valueOf throw
        // NumberFormatException.
        apnParameters.setApnId(Integer.valueOf(spApnDesc.getApn()));
        apnParameters.setApnServiceName(spApnDesc.getApnDesc());
        // The provisioning sncode fills both apnServiceNumber and snCode.
        apnParameters.setApnServiceNumber(Integer.valueOf(spApnDesc.getProvisioningApnSncode()));
        apnParameters.setIsPlatformed(spApnDesc.getIsPlatformed());
        apnParameters.setPaymentInfo(spApnDesc.getPaymentInfo());
        apnParameters.setOwner(spApnDesc.getOwner());
        apnParameters.setSnCode(Integer.valueOf(spApnDesc.getProvisioningApnSncode()));
        apnParameters.setApnType(spApnDesc.getApnType());
        return apnParameters;
    }
}
