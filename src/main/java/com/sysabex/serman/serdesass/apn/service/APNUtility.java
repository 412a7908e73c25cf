/*
 * Spring service that decides whether an APN may be activated or deactivated on a line, and
 * provides the lookups and touch-track logging around that decision. apnActivateDeactivateControl
 * first resolves the product to a GSM with getGSM. It then loads the line's assigned APNs through
 * getAssignedApnList and finds the requested APN description with getSpApnDesc. Finally it runs
 * its rules in a fixed order and returns the first rejecting result, or a success result.
 * Descriptions come from getSpApnDescListFromCache, which reads an Ehcache entry and falls back to
 * the DAO. insertContactHistoryLog sends a touch-track entry through CustomerTouchTrackOperations
 * and only logs the failures it catches.
 */
package com.sysabex.serman.serdesass.apn.service;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.serman.serdesass.apn.data.ApnListDao;
import com.sysabex.serman.serdesass.apn.data.SpApnDescOperationsDao;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.core.CustomerTouchTrackOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.CacheUtils;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.M2M;
import com.sysabex.toska.model.MBB;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.SerializeUtils;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.CttResult;
import com.sysabex.toska.util.ToskaConfigurator;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class APNUtility {

    @Autowired
    private CustomerTouchTrackOperations customerTouchTrackOperations;

    @Autowired
    private ProductOperations productOperations;

    @Autowired
    private OrderManagement orderManagement;

    @Autowired
    private SpApnDescOperationsDao spApnDescOperationsDao;

    @Autowired
    private ApnListDao apnListDao;

    private static final StandardLogger logger = StandardLoggerFactory
            .getLogger(APNUtility.class);

    /**
     * Reset to (0, "Success") at the start of each apnActivateDeactivateControl call and returned
     * unchanged when no rule rejects the request.
     */
    private OperationResult operationResult;

    /**
     * Read once when the bean is constructed. A case-insensitive "TRUE" makes
     * apnActivateDeactivateControl refuse Internet APN activation on M2M lines with code 15; null
     * or any other value leaves that activation allowed.
     */
    private String M2M_HATLAR_INTERNET_APN_ALAMAZ = ToskaConfigurator
            .getProperty("M2M_HATLAR_INTERNET_APN_ALAMAZ");

    /**
     * Records a touch-track entry under the default module label chosen by the private overload;
     * RemoteException and ToskaException are logged rather than thrown to the caller.
     */
    public void insertContactHistoryLog(String iusername, Long itouchid, String imsisdn, Long incst, String idealercode,
                                        String isubdealercode, String isrcode, String iactivitycode, String iipaddress,
                                        String ioptfield1, String ioptfield2) {

        doInsertion(iusername, itouchid, imsisdn, incst, idealercode, isubdealercode, isrcode, iactivitycode, iipaddress, ioptfield1, ioptfield2);

    }

    /**
     * Same as the shorter overload, but the caller chooses the module label that is passed to the
     * touch-track service.
     */
    public void insertContactHistoryLog(String iusername, Long itouchid, String imsisdn, Long incst, String idealercode,
                                        String isubdealercode, String isrcode, String iactivitycode, String iipaddress,
                                        String ioptfield1, String ioptfield2, String iModule) {

        doInsertion(iusername, itouchid, imsisdn, incst, idealercode, isubdealercode, isrcode, iactivitycode, iipaddress, ioptfield1, ioptfield2, iModule);

    }

        /**
         * Supplies the fixed module label "APN Islemleri" and delegates to the full overload.
         */
        private void doInsertion(String iusername, Long itouchid, String imsisdn, Long incst, String idealercode,
                                 String isubdealercode, String isrcode, String iactivitycode, String iipaddress,
                                 String ioptfield1, String ioptfield2){

            doInsertion(iusername, itouchid, imsisdn, incst, idealercode, isubdealercode, isrcode, iactivitycode, iipaddress, ioptfield1, ioptfield2, "APN Islemleri");

        }

        private void doInsertion(String iusername, Long itouchid, String imsisdn, Long incst, String idealercode,
                                 String isubdealercode, String isrcode, String iactivitycode, String iipaddress,
                                 String ioptfield1, String ioptfield2, String imodule) {
        String ioperationcode = "CTT001";
        // SimpleDateFormat is not thread-safe, so a new formatter is built on each call instead of
        // being shared; the current time is sent as a yyyy-MM-dd HH:mm:ss string.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String itransactiondate = sdfDate.format(new Date());
        Integer icallertype = 9;
        Integer iapplication = 40;
        try {
            // Arguments are positional and many are null, so their order must match
            // manageTouchTrack's parameter list exactly; a value added in the wrong slot is sent
            // as a different field.
            CttResult result = customerTouchTrackOperations.manageTouchTrack(
                    ioperationcode, itransactiondate, iusername, itouchid,
                    imsisdn, incst, icallertype, iapplication, imodule,
                    idealercode, isubdealercode, null, isrcode,
                    iactivitycode, null, null, null, null, null, null,
                    iipaddress, null, null, null, null, ioptfield1,
                    ioptfield2);
            if (result != null) {
                logger.info("Cttresult desc = ", result.getResultDesc());
                logger.info("Cttresult code = ", result.getResultCode());
            }
            // A null result (no answer from the service) is passed over like a success.
            if (result != null && result.getResultCode().intValue() != 0) {
                logger.error("Yeni contact history'e log atarken hata olustu: "
                        + result.getResultDesc());
            }
        } catch (RemoteException e) {
            // RemoteException is logged together with its stack trace, while the ToskaException
            // branch below logs only its text.
            logger.error(
                    "Yeni contact history'e log atarken hata olustu : "
                            + e.toString(), e);
        } catch (ToskaException e) {
            logger.error("Yeni contact history'e log atarken hata olustu: "
                    + e.toString());
        }

    }

    /**
     * Checks run in a fixed order and the first failing one returns, so later checks are not
     * reached. A request that passes one APN-specific block still falls through to the later
     * blocks, such as the apnType and payment-type checks. Codes: -1 means system failure and -2
     * means an unknown APN id. Other codes are rule-specific, and some of them reuse OPERATION_ID
     * constant values.
     */
    public OperationResult apnActivateDeactivateControl(Product product, String apnId, boolean activate) {

        operationResult = new OperationResult(0, "Success");
        GSM gsm = null;

        // getGSM throws when the NPRD lookup fails, or with a ClassCastException when a product
        // that has a customer is not a GSM; both cases become code -1.
        try {
            gsm = getGSM(product);
        } catch (Exception e) {
            logger.error(
                    "Product okunurken bir hata oluştu. Lütfen tekrar deneyiniz. ErrorMessage: "
                            + e.getMessage(), e);
            return new OperationResult(
                    APNConstants.ERROR_CODE_SYSTEM_FAILURE,
                    "Product okunurken bir hata oluştu. Lütfen tekrar deneyiniz. ErrorMessage: "
                            + e.getMessage());
        }

        // CRM assigned APN list
        List<ApnParameters> assignedApnList = getAssignedApnList(gsm
                .getContract().getId(), null);

        // The description is matched on its apn string, ignoring case; an id that is not in the
        // description list gives -2. The assigned list above has already been loaded by this
        // point.
        SpApnDesc spApnDesc = getSpApnDesc(apnId);
        if (spApnDesc == null) {
            return new OperationResult(
                    APNConstants.ERROR_CODE_INPUT_VALIDATION, "Invalid APNID.");
        }

        // Hattın en fazla 10 adet APN tanımı olabilir. Hattta 10 APN varsa ve
        // tanımlamaya kalktıysa,
        if (assignedApnList.size() >= 10 && activate) {
            // Example: a line with 10 assigned APNs and activate=true gets code 1. Deactivation is
            // never blocked by this count.
            return new OperationResult(
                    APNConstants.OPERATION_ID_VALIDATION_FOR_ACTIVATION, "Bir hattın en fazla 10 APN'i olabilir. Mevcuttakilerden iptal ederek yer açabilirsiniz.");
        }

        // PIM’D ÜZERİNDE TOUCHABLE OLUP OLMADIĞINI SORGULANIR.
        if (spApnDesc.getIsPlatformed().equalsIgnoreCase("T")) {
            return new OperationResult(
                    APNConstants.OPERATION_ID_VALIDATION_FOR_DEACTIVATION, "Bu APN'in iptali bu önyüzden yapılamaz. İlgili abonelik ekranından servis aboneliğini iptal etmelisiniz.");
        }

        // MMS is refused only on activation and only for MBB or M2M products, with code 3;
        // deactivation passes on to the later checks.
        if (spApnDesc.getApnDesc().equalsIgnoreCase("mms")) {

            if (product instanceof MBB) {
                if (activate) {
                    return new OperationResult(
                            APNConstants.OPERATION_ID_ACTIVATION,
                            "3G hızlı internet hatlarına MMS APN tanımlanamaz.");
                }
            } else if (product instanceof M2M) {
                if (activate) {
                    return new OperationResult(
                            APNConstants.OPERATION_ID_ACTIVATION,
                            "M2M hatlarına MMS APN tanımlanamaz.");
                }
            }
        }

        // MGB is allowed only on product type 34 owned by a CompanyCustomer; any other line gets
        // code 7 in both directions. On allowed lines, activation needs at least one assigned APN
        // (code 5), and deactivation is refused when exactly one remains (code 6).
        if (spApnDesc.getApnDesc().equalsIgnoreCase("mgb")) {
            if (product.getType() != 34
                    || !(product.getCustomer() instanceof CompanyCustomer)) {
                return new OperationResult(7,
                        "Bu hatta MGB APN tanımlanamaz ve iptal edilemez.");
            }

            if (activate) {
                // Kurumsal faturalı 3G hızlı internet hatlarının en az
                // 1 aktif APN'i yoksa, herhangi bir APN alamazlar.
                if (assignedApnList.size() == 0) {
                    return new OperationResult(
                            5,
                            "Kurumsal faturalı 3G hızlı internet hatlarının en az 1 aktif APN'i yoksa, herhangi bir APN alamazlar.");
                }
            } else {
                // Kurumsal faturalı 3G hızlı internet hatlarının son
                // APN'i iptal edilemez.
                if (assignedApnList.size() == 1) {
                    return new OperationResult(
                            6,
                            "Kurumsal faturalı 3G hızlı internet hatlarının son APN'i iptal edilemez.");
                }

            }
        }

        if (spApnDesc.getApnDesc().equalsIgnoreCase("mgbs")) {
            // Hiçbir hatta bu önyüzden MGB Static APN tanımlanamaz ve
            // iptal edilemez.
            return new OperationResult(
                    8,
                    "Hiçbir hatta bu önyüzden MGB Static  APN tanımlanamaz ve iptal edilemez.");
        }

        // Kurumsal APN
        if (spApnDesc.getApnType().equalsIgnoreCase("K")) {
            if (product.getType() == 34
                    && product.getCustomer() instanceof PersonalCustomer) // Bireysel
            {
                if (activate) {
                    // Bireysel faturalı 3G hızlı internet hatlarda
                    // kurumsal APN tanımlamak için hattın MGB APN'i olması
                    // gerekir.
                    boolean mgbVar = false;
                    // The mgb test reads apnServiceName, which only getAssignedApnList sets, from
                    // a matching description.
                    for (int i = 0; i < assignedApnList.size(); i++) {
                        if (assignedApnList.get(i).getApnServiceName()
                                .equalsIgnoreCase("mgb")) {
                            mgbVar = true;
                            break;
                        }
                    }
                    if (!mgbVar) {
                        return new OperationResult(
                                9,
                                "Bireysel faturalı 3G hızlı internet hatlarda kurumsal APN tanımlamak için hattın MGB APN i olması gerekir.");
                    }
                }
            } else if (product.getType() == 34
                    && product.getCustomer() instanceof CompanyCustomer) // Kurumsal
            {
                if (activate) {
                    // Kurumsal faturalı 3G hızlı internet hatlarının en
                    // az 1 aktif APN'i yoksa, herhangi bir APN alamazlar.
                    if (assignedApnList.size() == 0) {
                        return new OperationResult(
                                5,
                                "Kurumsal faturalı 3G hızlı internet hatlarının en az 1 aktif APN'i yoksa, herhangi bir APN alamazlar.");
                    }
                } else {
                    // Kurumsal faturalı 3G hızlı internet hatlarının son
                    // APN'i iptal edilemez.
                    if (assignedApnList.size() == 1) {
                        return new OperationResult(
                                6,
                                "Kurumsal faturalı 3G hızlı internet hatlarının son APN'i iptal edilemez.");
                    }

                }
            }
        }

        // Internet and wap share one block. M2M lines can never activate wap (code 10) and can
        // activate internet unless the config flag is TRUE (code 15). Type-34 lines follow the
        // same mgb prerequisite and 5/6 rules as the "K" block, with code 11 when mgb is missing.
        if (spApnDesc.getApnDesc().equalsIgnoreCase("internet")
                || spApnDesc.getApnDesc().equalsIgnoreCase("wap")) {
            if (product instanceof M2M) {
                if (activate) {
                    if (!spApnDesc.getApnDesc().equalsIgnoreCase("internet")) {
                        return new OperationResult(
                                10,
                                "M2M hatlarına Wap APN tanımlanamaz.");
                    } else if (M2M_HATLAR_INTERNET_APN_ALAMAZ != null
                            && M2M_HATLAR_INTERNET_APN_ALAMAZ
                                    .equalsIgnoreCase("TRUE")) {
                        // M2M hatlarına Internet APN atanamaz.
                        return new OperationResult(
                                15,
                                "M2M hatlarına Internet APN tanımlanamaz.");
                    }
                }
            } else if (product.getType() == 34
                    && product.getCustomer() instanceof PersonalCustomer) {
                if (activate) {
                    // Bireysel faturalı 3G hızlı internet hatlarda
                    // internet/wap APN tanımlamak için hattın MGB APN i olması
                    // gerekir.
                    boolean mgbVar = false;
                    for (int i = 0; i < assignedApnList.size(); i++) {
                        if (assignedApnList.get(i).getApnServiceName()
                                .equalsIgnoreCase("mgb")) {
                            mgbVar = true;
                            break;
                        }
                    }
                    if (!mgbVar) {
                        return new OperationResult(
                                11,
                                "Bireysel faturalı 3G hızlı internet hatlarda internet/wap APN tanımlamak için hattın MGB APN i olması gerekir.");
                    }
                }
            } else if (product.getType() == 34
                    && product.getCustomer() instanceof CompanyCustomer) // Kurumsal
            {
                if (activate) {
                    // Kurumsal faturalı 3G hızlı internet hatlarının en
                    // az 1 aktif APN'i yoksa, herhangi bir APN alamazlar.
                    if (assignedApnList.size() == 0) {
                        return new OperationResult(
                                5,
                                "Kurumsal faturalı 3G hızlı internet hatlarının en az 1 aktif APN'i yoksa, herhangi bir APN alamazlar.");
                    }
                } else {
                    // Kurumsal faturalı 3G hızlı internet hatlarının son
                    // APN'i iptal edilemez.
                    if (assignedApnList.size() == 1) {
                        return new OperationResult(
                                6,
                                "Kurumsal faturalı 3G hızlı internet hatlarının son APN'i iptal edilemez.");
                    }

                }
            }
        }

        // pia and piatest are refused on activation, with code 12, for any product that is not
        // MBB.
        if ((spApnDesc.getApnDesc().equalsIgnoreCase("piatest") || spApnDesc
                .getApnDesc().equalsIgnoreCase("pia"))
                && !(product instanceof MBB)) {
            if (activate) {
                // Yalnız 3G hızlı internet hatlarına PIA APN'i tanımlanabilir, diğer hatlara tanımlanamaz.
                return new OperationResult(
                        12,
                        "Yalnız 3G hızlı internet hatlarına PIA APN'i tanımlanabilir, diğer hatlara tanımlanamaz.");
            }
        }

        if (spApnDesc.getApnDesc().equalsIgnoreCase("m2m")
                && !(product instanceof M2M)) {
            // Yalnızca M2M hattına tanımlanmalı.
            if (activate) {
                // M2M APN'i sadece M2M hatlarina atanabilir.
                return new OperationResult(
                        16,
                        "M2M APN'i sadece M2M hatlarina atanabilir.");
            }
        }

        // Payment checks apply only to activation. Values 1 and 2 that cross give 13 or 14,
        // depending on direction. When both are 1 and the customer is personal, any pending order
        // of type 134 for the GSM number gives code 17, and a failed lookup gives -1. Other
        // combinations pass.
        if (activate) {
            if (product.getPaymentType() == 1
                    && spApnDesc.getPaymentType() == 2) {
                return new OperationResult(
                        13,
                        "Bu APN yalnız faturasız hatlara tanımlanabilir. Detaylar için satış temsilciniz ile görüşebilirsiniz ");
            } else if (product.getPaymentType() == 2
                    && spApnDesc.getPaymentType() == 1) {
                return new OperationResult(
                        14,
                        "Bu APN yalnız faturalı hatlara tanımlanabilir. Detaylar için satış temsilciniz ile görüşebilirsiniz ");
            } else if (product.getCustomer() instanceof PersonalCustomer
                    && product.getPaymentType() == 1
                    && spApnDesc.getPaymentType() == 1) {
                int pin_norder_type_id = 134;
                List orderList;
                try {
                    orderList = orderManagement
                            .checkOtherOrdersWaitingAndReturnList(
                                    gsm.getGsmNumber(), pin_norder_type_id);
                    if (orderList != null && orderList.size() > 0)
                        return new OperationResult(
                                17,
                                "Hattın bekleyen Ödeme Tipi Değişikliği talebi bulunmaktadır. Seçilen APN'in sadece faturalı hatlara özgü olması nedeni ile bu APN alınamaz");
                } catch (Exception e) {
                    logger.error("Bekleyen ÖTD talepleri okunurken bir hata olustu!..\n");
                    logger.error(e);
                    return new OperationResult(
                            APNConstants.ERROR_CODE_SYSTEM_FAILURE,
                            "Bekleyen ÖTD talepleri okunurken bir hata olustu!.. ErrorMessage: "
                                    + e.getMessage());
                }
            }
        }

        // Reached only when no rule returned early.
        return operationResult;
    }

    /**
     * Loads the PDP_SERVICE entries from the DAO for the contract id and msisdn;
     * apnActivateDeactivateControl passes a null msisdn. Each entry is then enriched in place from
     * the description list, by comparing the description's apn string, ignoring case, with the
     * entry's apnId as text. When several descriptions match one entry, the last one wins; entries
     * with no match keep their DAO values. A non-numeric provisioning sncode on a matching
     * description throws NumberFormatException.
     */
    public List<ApnParameters> getAssignedApnList(long contractId, String msisdn) {
        List<ApnParameters> assignedApnList = apnListDao.getApnList(contractId, msisdn, "PDP_SERVICE");
        List<SpApnDesc> spApnDescList = getSpApnDescListFromCache();

        for (int i = 0; i < spApnDescList.size(); i++) {
            for (int j = 0; j < assignedApnList.size(); j++) {
                SpApnDesc spApnDesc = spApnDescList.get(i);
                ApnParameters apnParameters = assignedApnList.get(j);
                if (spApnDesc.getApn().equalsIgnoreCase(String.valueOf(apnParameters.getApnId()))) {
                    apnParameters.setApnServiceName(spApnDesc.getApnDesc());
                    apnParameters.setIsPlatformed(spApnDesc.getIsPlatformed());
                    apnParameters.setRowNumber(spApnDesc.getOrderSeq());
                    apnParameters.setPaymentInfo(spApnDesc.getPaymentInfo());
                    apnParameters.setOwner(spApnDesc.getOwner());
                    apnParameters.setSnCode(Integer.parseInt(spApnDesc.getProvisioningApnSncode()));
                    apnParameters.setApnType(spApnDesc.getApnType());
                }
            }
        }

        return assignedApnList;
    }

    /**
     * When the product carries no customer, the full product is fetched from NPRD by id with a
     * fixed User("SerDesAss", 40); otherwise the given product is cast directly. Either cast
     * throws ClassCastException if the object is not a GSM.
     */
    public GSM getGSM(Product product) throws Exception {
        GSM gsm = null;
        if (product.getCustomer() == null) {
            User user = new User("SerDesAss", 40);
            gsm = (GSM) productOperations.getProductFromNprd(product.getId(), user);
        } else {
            gsm = (GSM) product;
        }

        return gsm;

    }

    /**
     * Returns the first description whose apn equals apnId, ignoring case, or null when none
     * matches. A null list makes it fall back to the cached list through the single-argument
     * overload.
     */
    public SpApnDesc getSpApnDesc(List<SpApnDesc> spApnDescList, String apnId) {
        if(spApnDescList == null)
            return getSpApnDesc(apnId);

        for (int i = 0; i < spApnDescList.size(); i++) {
            SpApnDesc spApnDesc = spApnDescList.get(i);
            if (spApnDesc.getApn().equalsIgnoreCase(apnId)) {
                return spApnDesc;
            }
        }
        return null;
    }

    /**
     * Looks up the APN id in the list returned by getSpApnDescListFromCache.
     */
    public SpApnDesc getSpApnDesc(String apnId) {
        return getSpApnDesc(getSpApnDescListFromCache(), apnId);
    }

    /**
     * Keeps the description list in the named Ehcache as serialized bytes under one key. On a miss
     * it loads from the DAO, stores the serialized form and returns the loaded list; on a hit it
     * deserializes the stored bytes. Any exception inside the try leads to a fresh DAO load that
     * is not cached, so a failed serialization after a miss reads the DAO twice. The getCache call
     * sits outside the try, so its failures propagate.
     */
    @SuppressWarnings({"unchecked"})
    public List<SpApnDesc> getSpApnDescListFromCache() {

        List<SpApnDesc> spApnDescList = null;

        Cache cacheableSessionBeanCache = CacheUtils
                .getCache(APNConstants.SP_APN_DESC_LIST_CACHE);

        try {
            Element element = cacheableSessionBeanCache
                    .get(APNConstants.SP_APN_DESC_LIST_KEY);
            if (element == null) {
                spApnDescList = spApnDescOperationsDao.getSpApnDescList();
                cacheableSessionBeanCache.put(new Element(
                        APNConstants.SP_APN_DESC_LIST_KEY, SerializeUtils
                                .serializeObject(spApnDescList)));
                return spApnDescList;
            } else {
                spApnDescList = (List) SerializeUtils
                        .deSerializeObject((byte[]) element.getValue());
            }

        } catch (Exception e) {
            System.out
                    .println("Cache Serialize Exception:  key "
                            + APNConstants.SP_APN_DESC_LIST_KEY);
            spApnDescList = spApnDescOperationsDao.getSpApnDescList();
        }
        return spApnDescList;

    }

    /**
     * Linear scan by numeric APN id; returns true on the first match, and false for an empty list.
     */
    public boolean isApnInList(List<ApnParameters> assignedApnList, int apnId) {
        for (int j = 0; j < assignedApnList.size(); j++) {
            ApnParameters apnParameters = assignedApnList.get(j);
            if (apnParameters.getApnId() == apnId) {
                return true;
            }
        }

        return false;
    }


}
