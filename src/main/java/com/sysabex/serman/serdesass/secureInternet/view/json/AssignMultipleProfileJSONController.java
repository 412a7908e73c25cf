/*
 * Handles a request that assigns, updates or unassigns an internet profile on one or more lines of
 * the customer held in the session, and writes a JSON object with "success" and "abiMessage"
 * straight to the response. handleRequestInternal first checks the optional authorized MSISDN,
 * then either calls the SecureInternetService online for a single MSISDN or builds an Order with
 * getOrder and submits it through insertOrder when several MSISDNs are given. The helper methods
 * share the caller's result map, set "success" in it and return the user-facing message, which the
 * caller trims before encoding. The selected customer and the user are read from the session
 * attributes "selectedCustomer" and "tea.user".
 */
package com.sysabex.serman.serdesass.secureInternet.view.json;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.WaitingOrder;
import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetService;
import com.sysabex.serman.serdesass.secureInternet.service.SecureInternetUtility;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.EJBUtil;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Spring MVC controller built on AbstractController; it writes the JSON body itself instead of
 * rendering a view.
 */
@Controller
public class AssignMultipleProfileJSONController extends AbstractController  {

	/**
	 * Order type id set in submitAsOrder for any processType other than "unassign".
	 */
	private static final int ORDER_ID = 143;
	/**
	 * Order type id set in submitAsOrder when processType is exactly "unassign".
	 */
	private static final int DEACTIVATION_ORDER_ID = 144;
	/**
	 * Result codes from the subscription service that mapResponseMessages turns into resource
	 * messages; both "already subscribed" codes share the message key suffix .002.
	 */
	public static final int EXP_ID_ALREADY_SUBSCRIBED = 4020102;
	public static final int EXP_ID_SUBSCRIPTION_ALREADY_REQUESTED = 4020119;
	public static final int EXP_ID_ALREADY_SUBSCRIBED_2 = 4020319;
	/**
	 * Operation detail ids passed to insertContactHistoryLog: 1258 for profile changes and
	 * unsubscriptions, 1259 when only the authorized MSISDN changes.
	 */
	private final int OP_DTL_ID_PROFILE_UPDATE = 1258;
	private final int OP_DTL_ID_MSISDN_UPDATE = 1259;
	
	@Autowired
	private SecureInternetService secureInternetService;
	@Autowired
	private ProductUtilOperations productUtilOperations;
	/**
	 * Messages are looked up in "serdesassMessages.properties" under keys built from the class
	 * simple name plus a suffix such as ".001".
	 */
	private ResourceBundleReader resourceUtility = ResourceBundleReader.getInstance();
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(AssignMultipleProfileJSONController.class);

	/**
	 * Always returns null, so Spring treats the request as already handled and the JSON written to
	 * the writer is the whole response.
	 */
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		// Starts as false so any early exit or failure reports failure unless a helper sets it to
		// true.
		result.put("success", false);
		String authorizedMsisdn= request.getParameter("authorizedMsisdn");
		// Trimmed so that the empty check and the comparison against the customer's GSM numbers
		// ignore surrounding spaces.
		if(authorizedMsisdn != null){
			authorizedMsisdn=authorizedMsisdn.trim();
		}
		Customer customer = (Customer)request.getSession().getAttribute("selectedCustomer");
		// A null customer is not an instance of CompanyCustomer, so it counts as non-corporate
		// here.
		boolean isCorporateCustomer = customer instanceof CompanyCustomer;
		String processType = request.getParameter("processType");
		String message="";
		// The ownership check runs only for a non-empty authorized MSISDN on a non-company
		// customer; if it fails, the reply carries message .001 and no line is touched.
		if(authorizedMsisdn != null && !authorizedMsisdn.equals("") && !isCorporateCustomer && !validateAuthorizedMsisdn(customer, authorizedMsisdn)){

			result.put("success", false);
			result.put("abiMessage", resourceUtility.getMessage("serdesassMessages.properties",getClass().getSimpleName() + ".001"));
			HttpUtility.setHttpHeadersForHtml(response);
			String enc = JSON.encode(result);
			response.getWriter().write(enc);
			return null;
		}
		String profileID = request.getParameter("profileId");
		String msisdns = request.getParameter("msisdnList");
		String onlyUpdateAuthorizedMsisdn  = request.getParameter("onlyUpdateAuthorizedMsisdn");
		String subscriptionOfferIDList = request.getParameter("subscriptionOfferIDList");
		String catalogServiceVariantIDList = request.getParameter("catalogServiceVariantIDList");
		String subscriptionServiceVariantIDList = request.getParameter("subscriptionServiceVariantIDList");
		// The list is semicolon-separated. "5321234567" gives one element and takes the online
		// path, while "A;B" gives two and becomes an order; split drops trailing empty entries, so
		// "A;" also counts as a single MSISDN.
		String msisdnArray[] = msisdns.split(";");
		if(msisdnArray.length==1){
			try {
				User toskaUser = (User)request.getSession().getAttribute("tea.user");
				CustomerProductQuery customerProductQuery = (CustomerProductQuery)EJBUtil.getEJB("CustomerProductQueryEJB");
				// A line that does not belong to the selected customer raises an exception, which
				// the catch below turns into the failure message.
				if(customerProductQuery.getProductOfMSISDN(customer, msisdnArray[0]) == null){
					throw new Exception("Seçtiginiz numaralar müsterinin degildir.");
				}
				// The product id (nprd) is the key for the validation and subscription service
				// calls.
				int nprd = productUtilOperations.msisdn2ProductId(msisdnArray[0]);
				// Only the exact value "unassign" unsubscribes; any other value, including a
				// missing parameter, subscribes.
				if("unassign".equals(processType)){
					message = doOnlineUnsubscriptionForSingleMsisdn(result, message,subscriptionOfferIDList, msisdnArray, toskaUser, nprd);
				}else{
					message = doOnlineSubscriptionForSingleMsisdn(result, authorizedMsisdn, message, profileID,
							onlyUpdateAuthorizedMsisdn, msisdnArray, toskaUser, nprd, subscriptionOfferIDList,
							catalogServiceVariantIDList, subscriptionServiceVariantIDList, isCorporateCustomer);
				}
			} catch (Exception e) {
				// Every failure on the single-line path becomes a generic retry message with the
				// exception message appended.
				logger.error(e.toString(), e);
				result.put("success", false);
				message="Lütfen sonra tekrar deneyiniz, sistemde bir problem oluştu.\n"+ e.getMessage();
			}
		}else{ 
			message = submitAsOrder(request, result,authorizedMsisdn, processType, message, profileID,
					onlyUpdateAuthorizedMsisdn, subscriptionOfferIDList, catalogServiceVariantIDList,
					subscriptionServiceVariantIDList, msisdnArray);
		}
		
		// Removes every occurrence of the text "null", for example a null description that was
		// concatenated into the message.
		message = message.replace("null", "");
		// Strips the two-character sequence backslash-n that submitAsOrder writes in place of
		// newlines; real newline characters, such as the one in the generic retry message, stay.
		message = message.replace("\\n", "");
		// Cuts the message at the marker, so "X Alınan Hata: Y" becomes "X ".
		int errorPoint = message.indexOf("Alınan Hata");
		if(errorPoint>=0){
			message = message.substring(0,errorPoint);
		}
		result.put("abiMessage",message);
		HttpUtility.setHttpHeadersForHtml(response);
		String enc = JSON.encode(result);
		response.getWriter().write(enc);
		return null;
	}

	/**
	 * Asks the service for a validation code, updates the authorized MSISDN or subscribes the
	 * profile on the line's contract, and then records the change in contact history.
	 */
	private String doOnlineSubscriptionForSingleMsisdn(Map<String, Object> result, String authorizedMsisdn,
			String message, String profileID, String onlyUpdateAuthorizedMsisdn, String[] msisdnArray, User toskaUser,
			int nprd, String subscriptionOfferIDList, String catalogServiceVariantIDList,
			String subscriptionServiceVariantIDList, boolean isCorporateCustomer) throws Exception, ToskaException, RemoteException {
		String valResponseCode = secureInternetService.getSubscriptionValidationResultCode(nprd, profileID, authorizedMsisdn, isCorporateCustomer);	
		// "-1" means validation passed; any other code is shown through the resource key
		// "<code>.text".
		if(!"-1".equals(valResponseCode)){
			result.put("success", false);
			return "Hata oluştu: " + getResourceParameter(valResponseCode+".text");
		}	
		// The contract id is turned into a String by concatenation, because the service calls take
		// it as text.
		final String co_id = productUtilOperations.msisdn2ContractId(msisdnArray[0])+"";
		OperationResult subsResponse;
		// Compared with exact case "true"; submitAsOrder compares the same parameter ignoring
		// case. The parameter must be present, since equals is called on it.
		if(onlyUpdateAuthorizedMsisdn.equals("true")){
			// Only the first entry of each semicolon list is used, so a profileId of "P1;P2" sends
			// "P1".
			subsResponse = secureInternetService.updateAuthorizedMSISDN(nprd, toskaUser.getUid(), co_id, profileID.split(";")[0], 
					subscriptionOfferIDList.split(";")[0], 
					catalogServiceVariantIDList.split(";")[0], 
					subscriptionServiceVariantIDList.split(";")[0], authorizedMsisdn);
		}else{
			// Unlike the update call, the whole profileID string is passed without splitting.
			subsResponse = secureInternetService.subscribeForInternetProfile(nprd, toskaUser.getUid(), co_id, profileID,authorizedMsisdn);
		}
			
		// Any non-zero result code is a failure; mapResponseMessages turns known codes into
		// resource texts.
		if(subsResponse.getResultCode() != 0){
			String mappedMsg = mapResponseMessages(subsResponse); 
			result.put("success", false);
			return "Hata oluştu: "+ mappedMsg;
		}
		// Logging sits in its own try so that a failed history write is only logged and the
		// completed subscription is still reported as successful.
		try{
			if(onlyUpdateAuthorizedMsisdn.equals("true")){
				secureInternetService.insertContactHistoryLog(msisdnArray[0], toskaUser, null, null, "Only authorized MSISDN (new value:"+authorizedMsisdn+") updated.", OP_DTL_ID_MSISDN_UPDATE);
			}else{
				secureInternetService.insertContactHistoryLog(msisdnArray[0], toskaUser, null, null, "Internet profile (new value:"+profileID+") and authorized MSISDN (new value:"+authorizedMsisdn+") updated.", OP_DTL_ID_PROFILE_UPDATE);
			}
		}catch(Exception exp){
			logger.error("Exception caught in AssignMultipleProfileJSONController while logging into contact history: MSISDN: "+msisdnArray[0]+" Exception:"+exp.toString(), exp);
		}
		result.put("success", true);
		return "Talebiniz başarıyla alınmıştır.";
	}

	/**
	 * The two already-subscribed codes map to message .002 and the already-requested code maps to
	 * .003; any other code returns the service's own description. Each mapping is logged at error
	 * level, whatever the outcome.
	 */
	private String mapResponseMessages(OperationResult subsResponse) throws Exception{
		String returnMsg ="";
		if( subsResponse.getResultCode() == EXP_ID_ALREADY_SUBSCRIBED){
	        returnMsg = getResourceParameter(this.getClass().getSimpleName() + ".002");
	    }else if( subsResponse.getResultCode() == EXP_ID_ALREADY_SUBSCRIBED_2){
	        returnMsg = getResourceParameter(this.getClass().getSimpleName() + ".002");
	    }else if( subsResponse.getResultCode() == EXP_ID_SUBSCRIPTION_ALREADY_REQUESTED){
			returnMsg = getResourceParameter(this.getClass().getSimpleName() + ".003");
	    }else{
	    	returnMsg = subsResponse.getResultDescription();
	    }
		logger.error("Mapping response sent from SO: "+" Response Code: " + subsResponse.getResultCode() + ", Response Msg: " + subsResponse.getResultDescription() + ". Return message " + returnMsg);
		return returnMsg;
	}

	/**
	 * Follows the same validate, call, log pattern as the subscription path, but validation needs
	 * only nprd and a failed unassign returns the service description without mapping it.
	 */
	private String doOnlineUnsubscriptionForSingleMsisdn(Map<String, Object> result, String message,
			String subscriptionOfferIDList, String[] msisdnArray, User toskaUser, int nprd) throws Exception {
		String valResponseCode = secureInternetService.getUnsubscriptionValidationResultCode(nprd);
		if(!"-1".equals(valResponseCode)){
			result.put("success", false);
			return "Hata oluştu: " + getResourceParameter(valResponseCode+".text");
		}
		// Unassigns by the first offer id in the semicolon list, passing the fixed value "1" and
		// the user's uid.
		OperationResult unsubsResponse = secureInternetService.unassignProfile(nprd, "1", subscriptionOfferIDList.split(";")[0], toskaUser.getUid());
		if(unsubsResponse.getResultCode() != 0){
			result.put("success", false);
			return "Hata oluştu: " + unsubsResponse.getResultDescription();
		}
		try{
			secureInternetService.insertContactHistoryLog(msisdnArray[0], toskaUser, null, null, "Internet profile unsubscribe. Catalog Offer Id:"+subscriptionOfferIDList.split(";")[0], OP_DTL_ID_PROFILE_UPDATE);
		}catch(Exception exp){
			logger.error("Exception caught in AssignMultipleProfileJSONController while logging into contact history: MSISDN: "+msisdnArray[0]+" Exception:"+exp.toString(), exp);
		}
		result.put("success", true);
		return "Talebiniz başarıyla alınmıştır.";
	}

	/**
	 * Builds one order for all given MSISDNs, fills per-product data, sets the order type from
	 * processType and inserts it. It returns the order-id confirmation or an error text, with
	 * every newline turned into backslash-n.
	 */
	private String submitAsOrder(HttpServletRequest request, Map<String, Object> result, String authorizedMsisdn,String processType,
			String message, String profileID, String onlyUpdateAuthorizedMsisdn, String subscriptionOfferIDList,
			String catalogServiceVariantIDList, String subscriptionServiceVariantIDList, String[] msisdnArray) {
		try{	
			OrderType orderType = new OrderType();
			// Application, channel and module ids passed into getOrder for the order's entry user.
			int appId = 2;
			int chanId = 2;
			int moduleId=31;
			// Used by the multi-line error text below to add a suffix when more than one line was
			// submitted.
			int numProducts= msisdnArray.length;
			boolean offline =true;
			if( !(msisdnArray==null || msisdnArray.length == 0) ){
				Order order = null;
				try{
					order = getOrder(request, msisdnArray, appId, chanId , moduleId );
					order.setProcessStrategy(new ProcessStrategy());
					order.getProcessStrategy().setStrategy(1);
					Campaign camp = null;
					// A Campaign is created only when profileID is non-empty; in the assign branch
					// this single instance is shared by every product, and products get null when
					// no profile was sent.
					if(! (profileID==null||profileID.equalsIgnoreCase("")) ){
						camp = new Campaign();
						camp.setDescription(profileID);
					}
					// Update and unassign orders carry per-line catalog data. The i-th entry of
					// each semicolon list belongs to the i-th MSISDN, so with msisdnList "A;B" and
					// subscriptionOfferIDList "O1;O2" the product for B gets simNo "O2".
					if(onlyUpdateAuthorizedMsisdn.equalsIgnoreCase("true") || "unassign".equalsIgnoreCase(processType)){
						String subscriptionOfferIDArray[] = subscriptionOfferIDList.split(";");
						String catalogServiceVariantIDArray[] = catalogServiceVariantIDList.split(";");
						String subscriptionServiceVariantIDArray[] = subscriptionServiceVariantIDList.split(";");
						Campaign camp_ = null;
						// Stays empty when no profile is given, so the loop below then sets no
						// campaign.
						String profileIdArr[] = new String[0];
						if(!"".equals(profileID) && profileID!=null)
							profileIdArr = profileID.split(";");
						Product products[] = order.getProducts();
						logger.info("products.length:"+products.length+"#profileIdArr.length:"+profileIdArr.length);
						for(int index=0; index<products.length;index++){
							if(profileIdArr.length>0){
								camp_ = new Campaign();
								camp_.setDescription(profileIdArr[index]);
								products[index].setCampaign(camp_);
							}
							// The authorized MSISDN travels as an Address with reference type 400
							// and usage 410.
							if(authorizedMsisdn!=null && !authorizedMsisdn.trim().equals("")){
								Address addresses[]=new Address[1];
								Address addressEmail=new Address();
								addressEmail.setAddresRefType(new Integer(400));
								addressEmail.setAddressRefUsage(new Integer(410));
								// Values of 80 characters or more are split: 85 characters give 80
								// in address1 and 5 in address2, and exactly 80 leave address2 as
								// an empty string.
								if(authorizedMsisdn.length()>=80){
									addressEmail.setAddress1(authorizedMsisdn.substring(0, 80));
									addressEmail.setAddress2(authorizedMsisdn.substring(80,authorizedMsisdn.length()));
								}else{
									addressEmail.setAddress1(authorizedMsisdn);
								}
								addresses[0]=addressEmail; 
								products[index].setAddresses(addresses);
							}
							// The offer id, catalog variant id and subscription variant id are
							// carried in simNo, imeiNo and stickerNo. stickerNo is parsed as a
							// Long, so a non-numeric id throws and ends in the catch below.
							SimCard simCard = new SimCard();
							simCard.setSimNo(subscriptionOfferIDArray[index]);
							products[index].setSimCard(simCard);
							Equipment equipment = new Equipment();
							equipment.setId(1);
							equipment.setImeiNo(catalogServiceVariantIDArray[index]);
							equipment.setStickerNo(new Long(subscriptionServiceVariantIDArray[index]));
							products[index].setEquipment(equipment);
						}
					}else{
						Product products[] = order.getProducts();
						for(int index=0; index<products.length;index++){
							products[index].setCampaign(camp);
							if(authorizedMsisdn!=null && !authorizedMsisdn.trim().equals("")){
								Address addresses[]=new Address[1];
								Address addressEmail=new Address();
								addressEmail.setAddresRefType(new Integer(400));
								addressEmail.setAddressRefUsage(new Integer(410));
								if(authorizedMsisdn.length()>=80){
									addressEmail.setAddress1(authorizedMsisdn.substring(0, 80));
									addressEmail.setAddress2(authorizedMsisdn.substring(80,authorizedMsisdn.length()));
								}else{
									addressEmail.setAddress1(authorizedMsisdn);
								}
								addresses[0]=addressEmail; 
								products[index].setAddresses(addresses);
							}
							// Assign orders get an Equipment with id 0, while update and unassign
							// orders use id 1 together with the variant ids.
							Equipment equipment = new Equipment();
							equipment.setId(0);
							products[index].setEquipment(equipment);
						}
					}
					if("unassign".equals(processType)){
						orderType.setId(DEACTIVATION_ORDER_ID);
					}else{
						orderType.setId(ORDER_ID);
					}
					order.setOrderType(orderType);				
					// The inserted order comes back with its id, which goes into the confirmation
					// message.
					Order insertedOrder =  secureInternetService.insertOrder(order);
					result.put("success", true);
					message= insertedOrder.getId().toString()+" nolu talebiniz başarıyla alınmıştır.";
				}catch(Exception exp){
					// Any failure while building or inserting the order lands here and becomes the
					// message, with "success" false.
					logger.error(exp.toString(), exp);
					final String NEW_LINE = "\n";
					String errorMsg = "";
					if(offline){
						// An AbiException carries the order id, so the message says the request
						// was taken but the products failed, and it appends getAction().
						if(exp instanceof AbiException){
						    AbiException abiExp = (AbiException)exp;
							errorMsg = abiExp.getOrderId() + " Nolu talebiniz alınmıştır. Seçilen ürün/ürünler hata almıştır. Hatayı, abonelik statü sorgu \n "+
						                       " ekranından talep numarası ile sorgulayarak inceleyebilirsiniz. Hata:"+abiExp.getAction();
						}else{
							// Any other exception gives a generic system-error text followed by
							// the exception message.
							errorMsg = "Sistemlerde oluşan hata sebebi ile işleminiz yapılamıyor." + exp.getMessage();
						}
					}else{
						if(exp instanceof AbiException){
						    AbiException abiExp = (AbiException)exp;
							List exceptionList = abiExp.getAbiExceptionArray();
							if(exceptionList == null || exceptionList.isEmpty()){
								if(abiExp.getErrorCode() != null){
								    errorMsg += abiExp.getErrorCode();
								}
								if(abiExp.getGuiDescription() != null ){
								    errorMsg += ": " + abiExp.getGuiDescription();
								}
							}else{
								StringBuffer stringBuffer = new StringBuffer(abiExp.getOrderId()+" nolu talepteki istekler gerceklestirilemedi." + NEW_LINE + NEW_LINE);
								for(Iterator iterator = exceptionList.iterator();iterator.hasNext();){
									AbiException abiException= (AbiException)iterator.next();
									stringBuffer.append(abiException.getGuiDescription());
								    stringBuffer.append(NEW_LINE);
								}
								errorMsg = stringBuffer.toString();
							}
						}else{
							errorMsg = "Sistemlerde oluşan hata sebebi ile işleminiz yapılamıyor." + exp.getMessage();
						}
                        if( errorMsg.startsWith("ES20004") ){
                            if( (exp instanceof AbiException) && (((AbiException)exp).getWaitingOrders()!=null))
                            {
                            	AbiException ae = (AbiException)exp;
                                errorMsg += (" Asagidaki hatlar icin, bekleyen islemler oldugundan, yeni talep girilemez:" + NEW_LINE + NEW_LINE) ;
                                StringBuilder builder = new StringBuilder(errorMsg);
                                WaitingOrder[] wOrders = ae.getWaitingOrders();
                                String desc = "";
                                for(int i=0; i<wOrders.length; i++)
                                {
                                    builder.append(wOrders[i].getMsisdn()).append(" : ");
                                    for(int j=0; j<wOrders[i].getOrderTypes().length; j++)
                                    {
                                        desc = wOrders[i].getOrderTypes()[j].getDescription();
										builder.append(desc).append(", ");
									}
                                    builder.append(NEW_LINE);
								}
                                errorMsg = builder.toString();
                            }
                            else
                            {
                                errorMsg += (NEW_LINE +NEW_LINE+ "Bu hat icin yeni talep girmenize gerek yoktur. " );
                                if( numProducts > 1 ){
                                    errorMsg += ("Diger hatlara islem yapabilmek icin lutfen tekrar deneyiniz." );
                                }
                            }
                        }
					}
					// Each newline becomes the two characters backslash-n, which
					// handleRequestInternal later strips. For example, "a" newline "b" becomes
					// "a\nb" and then "ab".
					errorMsg = errorMsg.replaceAll("\\n","\\\\n");
					result.put("success", false);
					message= errorMsg;	
				}
			}
		}catch (Exception exp){
			// Catches failures outside the inner try and returns the generic retry message.
			logger.error(exp.toString(), exp);
			result.put("success", false);
			message="Lütfen sonra tekrar deneyiniz, sistemde bir problem oluştu.\n"+ exp.getMessage();
		}
		return message;
	}
	
	/**
	 * Maps the session customer to an ABI personal or company customer; any other customer type
	 * leaves the order's customer null. It then builds one Product per MSISDN in the same order as
	 * the input array, which submitAsOrder relies on when it indexes its lists, and sets the entry
	 * and modify user from the session user.
	 */
	private Order getOrder(HttpServletRequest request, String[] msisdns, Integer appId, Integer chanId, Integer moduleId) throws Exception   {
		CustomerProductQuery customerProductQuery  = (CustomerProductQuery)EJBUtil.getEJB("CustomerProductQueryEJB");
		Order order=new Order();
		com.sysabex.abi.model.Customer abiCust=null;
		Product[] products = new Product[msisdns.length];
		com.sysabex.abi.model.User abiUser = new com.sysabex.abi.model.User();
		Customer toskaCustomer=(Customer)request.getSession().getAttribute("selectedCustomer");
		if (toskaCustomer  instanceof  PersonalCustomer)
		{
			com.sysabex.abi.model.PersonalCustomer abiPersonalCust = new com.sysabex.abi.model.PersonalCustomer();
			IdInfo abiIdInfo = new IdInfo();
			PersonalCustomer persCust = (PersonalCustomer) (toskaCustomer);
			abiPersonalCust.setFirstName(persCust.getPersonalInfo().getName());
			abiPersonalCust.setLastName(persCust.getPersonalInfo().getLastName());
			if(persCust.getPersonalInfo().getFatherName() != null)
			{
				abiIdInfo.setFatherName(persCust.getPersonalInfo().getFatherName());
			}
			if(persCust.getPersonalInfo().getBirthDate() != null)
			{
				abiIdInfo.setBirthDate(new java.sql.Date(persCust.getPersonalInfo().getBirthDate().getTime()));
			}
			// The id type is set to 1 only when a citizen number is present; without one, the
			// IdInfo holds only the father name and the birth date if they are known.
			if(persCust.getPersonalInfo().getCitizenNumber() != null)
			{
				abiIdInfo.setIdNo(persCust.getPersonalInfo().getCitizenNumber());
				abiIdInfo.setIdType(Integer.valueOf(1));
			}
			abiPersonalCust.setIdInfo(abiIdInfo);
			abiCust = abiPersonalCust;
		}
		else 
			if(toskaCustomer  instanceof  CompanyCustomer)
			{
				com.sysabex.abi.model.CompanyCustomer abiCompanyCust = new com.sysabex.abi.model.CompanyCustomer();
				CompanyCustomer compCust = (CompanyCustomer) (toskaCustomer);
				abiCompanyCust.setCompanyName(compCust.getCompanyInfo().getName());
				if(compCust.getCompanyInfo().getTaxNo() != null)
				{
					abiCompanyCust.setTaxNo(compCust.getCompanyInfo().getTaxNo());
				}
				abiCust = abiCompanyCust;
			}
		
		// Each MSISDN is checked against the customer; the first one that does not belong aborts
		// the whole order with an exception.
		for(int index =0; index<msisdns.length; index++)
		{
			Product product = new Product();
			com.sysabex.toska.model.Product toskaProduct =  customerProductQuery.getProductOfMSISDN(toskaCustomer, msisdns[index]);
			if(toskaProduct == null){
				throw new Exception("Seçtiginiz numaralar müsterinin degildir.");
			}

			// map the CRM base product type to the ABI product type
			if (toskaProduct.getBaseType() == 23 || toskaProduct.getBaseType() == 2)
			{
				product = new PrePaidGsm(); 
			}
			else if (toskaProduct.getBaseType() == 24 || toskaProduct.getBaseType() == 1)
			{
				product = new PostPaidGsm();
			}
			else if (toskaProduct.getBaseType() == 78)
			{
				product = new PostPaidM2M();
			}
			else if (toskaProduct.getBaseType() == 34)
			{
				product = new PostPaidMbb();
			}
			else if (toskaProduct.getBaseType() == 33)
			{
				product = new PrePaidMbb();
			}
			else if (toskaProduct.getBaseType() == 5)
			{
				product = new Hsds();
			}
			else if (toskaProduct.getBaseType() == 7)
			{
				product = new GsmPos();
			}
			
			Status fstatus=new Status();
			// Every product gets the same assignment process id, an empty Reason and empty
			// preferences.
			fstatus.setProcessId(SecureInternetUtility.ABI_PROCESS_ID_FOR_ASSIGNMENT);
	
			Reason reasonObj = new Reason();
	
			ProductExternalDetails productExternalDetails = new ProductExternalDetails();
			// The product returned by the query is cast to UnifiedGSM to reach its contract, so
			// every listed line must be of that type.
			UnifiedGSM unifiedGSM = (UnifiedGSM)toskaProduct;
			productExternalDetails.setBscsContractId(unifiedGSM.getContract().getId());
			productExternalDetails.setBscsCustomerId(unifiedGSM.getContract().getBscsCustomerID());
			productExternalDetails.setCrmNcst((long)toskaCustomer.getId());
			productExternalDetails.setCrmNprd(toskaProduct.getId());
			
			product.setStatus(fstatus);
			product.setReason(reasonObj);
			product.setProductExternalDetails(productExternalDetails);
			// The MSISDN is parsed as a long, so a non-numeric entry throws and surfaces through
			// submitAsOrder's catch.
			product.setGsmno(Long.valueOf(msisdns[index]));
			product.setProductPreferences(new ProductPreferences());
			products[index] = product;
		}  
		
		User toskaUser=(User)request.getSession().getAttribute("tea.user");
		Channel channel = new Channel();
		channel.setDealerCode(toskaUser.getTamCode());
		channel.setId(chanId);
		channel.setCostCenterId(toskaUser.getTboDealerId());
		Application application = new Application();
		application.setModuleId(moduleId);
		application.setId(appId);
		abiUser.setApplication(application);
		abiUser.setChannel(channel);
		abiUser.setUsername(toskaUser.getUid());
		// The same ABI user object serves as both entry and modify user.
		order.setEntryUser(abiUser);
		order.setModifyUser(abiUser);
		order.setCustomer(abiCust);
		order.setProducts(products);		
		// Every order built here gets applied type 1.
		order.setAppliedType(1);
		return order;
	}

	/**
	 * Returns true only when one of the customer's products has exactly this GSM number and is
	 * active. Any exception, such as a failed product lookup, is logged and treated as a failed
	 * check.
	 */
	private boolean validateAuthorizedMsisdn(Customer selectedCustomer, String authorizedMsisdn){
		try{
			Vector<GSM> gsmList = secureInternetService.getCustomerProducts(selectedCustomer, null);
			GSM gsm;
			for(int k=0; k<gsmList.size(); k++)
			{
				gsm = gsmList.get(k);
				if(gsm.getGsmNumber().equals(authorizedMsisdn) && SecureInternetUtility.getInstance().isActiveProduct(gsm))
					return true;
			}                    
			return false;
		}catch (Exception exp){
			logger.error(exp.toString(), exp);
			return false;
		}			
	}
	
	 /**
	  * Every lookup is logged at info level together with the value it resolved to.
	  */
	 private String getResourceParameter(String paramName) throws Exception{
	    	String paramVal = resourceUtility.getMessage("serdesassMessages.properties", paramName);
	    	logger.info("Param value: " + paramVal + " for param name: " + paramName);
	    	return paramVal;
	    }

}
