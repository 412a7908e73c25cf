/*
 * Runs the eligibility checks and the settings send for an APN request by calling outside systems
 * in turn: a blacklist EJB, the contract's APN list from the DAO, a UDM SOAP query for device
 * attributes and brand/model, an OTAP HTTP LISTMODELS query, and an F10 SOAP send. Each public
 * check first writes a start status and description into the caller's GalataApnEntity and persists
 * it through galataUtility.updateGalataApnTable, then writes an end status, so that one entity
 * records progress across calls. Results come back as OperationResult, with code 0 for success and
 * a GalataConstants code otherwise. On its success path, checkUDM places the device brand and
 * model in its result description, the pair that checkOTAPConfiguration takes as input.
 */
package com.sysabex.serman.serdesass.galata.service;

import com.accenture.www.assets.sdp.commonDataModel.asynch.Attribute;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSO_DATA;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOattributes;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOheader;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOresult;
import com.accenture.www.assets.sdp.commonDataModel.asynch.holders.TSO_DATAHolder;
import com.accenture.www.assets.sdp.sync.SO_F10_SendDeviceConfiguration.SO_F10_SendDeviceConfiguration_PortType;
import com.accenture.www.assets.sdp.sync.SO_F10_SendDeviceConfiguration.SO_F10_SendDeviceConfiguration_ServiceLocator;
import com.ralvetro.jaxwsclient.udmservice.DeviceAttribute;
import com.ralvetro.jaxwsclient.udmservice.DeviceInfo;
import com.ralvetro.jaxwsclient.udmservice.DeviceQueryResult;
import com.ralvetro.jaxwsclient.udmservice.QueryByMsisdnInput;
import com.ralvetro.jaxwsclient.udmservice.QueryByMsisdnOutput;
import com.ralvetro.jaxwsclient.udmservice.UdmService;
import com.ralvetro.jaxwsclient.udmservice.UdmServicePort;
import com.sysabex.serman.serdesass.apn.data.ApnListDao;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.galata.data.model.GalataApnEntity;
import com.sysabex.serman.serdesass.galata.data.model.Header;
import com.sysabex.serman.serdesass.util.HttpClient;
import com.sysabex.toska.ejb.BlacklistOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.ServiceLocator;
import com.sysabex.toska.enterprise.util.ServiceLocatorException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Equipment;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.util.tostring.ToStringFacade;
import com.sysabex.toska.webserviceClient.groupMessageCell.LoggingHandler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GalataOperationsUtil {

	@Autowired
	private GalataUtility galataUtility;
	
	/**
	 * Injected by Spring; if it is still null when checkBlackList runs, it is looked up through
	 * JNDI and kept here, so later calls skip the lookup.
	 */
	@Autowired
	private BlacklistOperations blacklistOperationsBean;
	
	@Autowired
	private ApnListDao apnListDao;

	/**
	 * Besides this class's own messages, its name is handed to every LoggingHandler built below,
	 * so SOAP traffic is logged under the same logger name.
	 */
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(GalataOperationsUtil.class);

	// UDM Parametreleri
	private static final int _OTA_DESTEK_156 = 156;

	/**
	 * Marks the entity 1010, asks the blacklist bean about the customer on the header's channel,
	 * and marks it 1020 with the outcome. The channel must be a numeric string, or
	 * Integer.parseInt throws and the entity stays at 1010.
	 */
	public OperationResult checkBlackList(Integer trxId, Header header, String apnName, Customer customer, GalataApnEntity lastProcess) throws Exception {
		lastProcess.setStatus("1010");
		lastProcess.setDescription("Black list control started");
		galataUtility.updateGalataApnTable(lastProcess);
		OperationResult operationResult = new OperationResult();
		
		// A failed lookup here throws out of the method, and the entity is left at status 1010.
		if (blacklistOperationsBean == null) {
			// EJB Binding
			blacklistOperationsBean = (BlacklistOperations) getEJB("BlacklistOperationsEJB");
		}
		
		int blInfo = blacklistOperationsBean.checkBlacklist(customer, Integer.parseInt(header.getChannel())); // Kayitli degilse sifir doner
		// Only an exact 0 counts as not listed; any other value, positive or negative, yields the
		// blacklist result code.
		if (blInfo == 0) {
			operationResult.setResultCode(0);
			operationResult.setResultDescription("Customer is not in the black list");
		} else {
			operationResult.setResultCode(GalataConstants._RESULT_CODE_CUSTOMER_IN_BLACK_LIST_4);
			operationResult.setResultDescription("Customer is in the black list");
		}
		lastProcess.setStatus("1020");
		lastProcess.setDescription("Black list control ended." + "returnCode=" + operationResult.getResultCode() + ",returnDesc=" + operationResult.getResultDescription());
		galataUtility.updateGalataApnTable(lastProcess);
		return operationResult;
	}

	/**
	 * The caller picks the status pair: the start is initialStatus and the end is
	 * initialStatus+10, so 3000 is written as "3000" and then "3010". The result stays "APN not
	 * active" unless a match is found.
	 */
	public OperationResult checkApnListOnBSCS(String apnType, GSM gsm, GalataApnEntity lastProcess, int initialStatus) throws Exception {
		OperationResult operationResult = new OperationResult();
		operationResult.setResultCode(GalataConstants._APN_NOT_ACTIVE);
		operationResult.setResultDescription("APN NOT active");

		lastProcess.setStatus(Integer.toString(initialStatus));
		lastProcess.setDescription("BSCS control started");
		galataUtility.updateGalataApnTable(lastProcess);

		long contractId = gsm.getContract().getId();
		// A null gsm or contract throws NullPointerException here, after the start status has
		// already been saved.
		List<ApnParameters> assignedApnList = apnListDao.getApnList(contractId, null, "PDP_SERVICE");
		for(int j = 0; j < assignedApnList.size(); j++)
		{
			ApnParameters apnParameters = assignedApnList.get(j);
			// Compares each PDP_SERVICE entry's id as an int with the configured id for apnType,
			// so a null from getApnId would throw on unboxing.
			if(apnParameters.getApnId() == galataUtility.getApnId(apnType).intValue())
			{
				operationResult.setResultCode(0);
				operationResult.setResultDescription("APN active");
				// The first match is enough, so duplicate entries in the list do not change the
				// result.
				break;
			}
		}

		lastProcess.setStatus(Integer.toString(initialStatus+10));
		lastProcess.setDescription("BSCS control ended.");
		galataUtility.updateGalataApnTable(lastProcess);

		return operationResult;
	}

	/**
	 * Never throws on the UDM path, because every exception becomes the UDM error code. It starts
	 * from "not supported" (13), so a missing attribute 156 leaves code 13. On a good reply, the
	 * code comes from the attribute check and the description is then replaced by "brand,model".
	 */
	public OperationResult checkUDM(Integer trxId, Date startDate, Header header, String msisdn, String apnType, String operationName, GalataApnEntity lastProcess) {
		lastProcess.setStatus("2050");
		lastProcess.setDescription("Check UDM started.");
		galataUtility.updateGalataApnTable(lastProcess);

		OperationResult operationResult = new OperationResult(GalataConstants._UDM_DEVICE_CONF_NOT_SUPPORTED_13, "");
		try {
			UDMClient udmClient = new UDMClient();
            UdmServicePort udmServicePort = udmClient.getUdmServicePort();			

			QueryByMsisdnInput udmQueryByMSISDNInput = new QueryByMsisdnInput();

			com.ralvetro.jaxwsclient.udmservice.Header hd = udmClient.getUdmRequestHeader(header.getTransactionID(), header.getUserID(), operationName);
			udmQueryByMSISDNInput.setHeader(hd);
			// The msisdn must be all digits; for example, "123" becomes 90123L. A non-digit string
			// throws NumberFormatException, which the catch below reports as a UDM error.
			udmQueryByMSISDNInput.getMsisdn().add(Long.valueOf("90" + msisdn));
			// Asks only for attribute 156, with history off, so the reply carries just that
			// attribute and the device info.
			udmQueryByMSISDNInput.getDeviceAttributeNumber().add(_OTA_DESTEK_156);
			udmQueryByMSISDNInput.setHistory(Boolean.valueOf(false));

			// LOGLAMA
			logger.info("UDM Webservice udmQueryByMSISDN(), is called with request: " +
						ToStringFacade.toString(udmQueryByMSISDNInput.getHeader()) +
						", MSISDN=" + udmQueryByMSISDNInput.getMsisdn().get(0) +
						", DEVICE_ATTRIBUTE_NUMBER=" + _OTA_DESTEK_156 +", HISTORY=" + Boolean.valueOf(false));

			// Udm web servisinin sonuc degerleri
			QueryByMsisdnOutput queryByMsisdnOutput = udmServicePort.udmQueryByMSISDN(udmQueryByMSISDNInput);

			// udm web servisi result code ve description alinir
			long resultCode = queryByMsisdnOutput.getResult().getResultCode();
			String resultDescription = queryByMsisdnOutput.getResult().getResultDescription();

			if (resultCode == 0L) {
				List<DeviceQueryResult> deviceQueryResultList = queryByMsisdnOutput.getDeviceQueryResult();

				if (deviceQueryResultList.size() != 0) {
					// Only the first DeviceQueryResult is read. An attribute 156 whose value id is
					// in this list gives code 0, and any other value id gives code 13. If several
					// attributes carry id 156, the last one decides, since the loop does not
					// break.
					List<Long> okeyList = Arrays.asList(new Long[] {261L, 262L, 263L, 1119L});
					DeviceQueryResult deviceQueryResult = deviceQueryResultList.get(0);
					List<DeviceAttribute> deviceAttributeList = deviceQueryResult.getDeviceAttribute();
					for (DeviceAttribute deviceAttribute : deviceAttributeList) {
						if (deviceAttribute.getDeviceAttributeId().longValue() == _OTA_DESTEK_156) {
							if (okeyList.contains(deviceAttribute.getDeviceAttributeValueId())) {
								operationResult.setResultCode(0);
								operationResult.setResultDescription("udmOTAsupport=true");
								lastProcess.setDescription("Check UDM ended. Device conf supported");
							} else {
								operationResult.setResultCode(GalataConstants._UDM_DEVICE_CONF_NOT_SUPPORTED_13);
								operationResult.setResultDescription("udmOTAsupport=false");
								lastProcess.setDescription("Check UDM ended. Device conf not supported. DeviceAttributeId=156, DeviceAttributeValueId="+deviceAttribute.getDeviceAttributeValueId());
							}
						}
					}

					// Runs even when attribute 156 was missing. In that case the saved description
					// stays "Check UDM started.", because only the loop above changes it.
					List<DeviceInfo> deviceInfoList = deviceQueryResult.getDeviceInfo();
					// DeviceInfo nodu veya altindaki brand ve model alanlari
					// bos veya null gelirse hata donulecek
					if (deviceInfoList != null && deviceInfoList.size() != 0) {
						DeviceInfo deviceInfo = deviceInfoList.get(0);
						String deviceBrand = deviceInfo.getDeviceBrand();
						String deviceModel = deviceInfo.getDeviceModel();
						// Eger brand ve model null veya bos string olursa hata
						// donulecek
						if (isNotNullAndNotEmtpy(deviceBrand) && isNotNullAndNotEmtpy(deviceModel)) {
							// Keeps the code set by the attribute check, so a device can report
							// "brand,model" with code 13.
							operationResult.setResultDescription(deviceBrand+","+deviceModel);
						} else {
							operationResult.setResultCode(GalataConstants._RESULT_CODE_UDM_ERROR_6);
							String msg = "Either UDM queryByMsisdnOutput.getDeviceInfo().getDeviceBrand() or " +
									"queryByMsisdnOutput.getDeviceInfo().getDeviceModel() is null or emty string. ";
							operationResult.setResultDescription(msg + "UDM ResultCode: " + resultCode + ", ResultDescription: " + resultDescription);
						}

					} else {
						// The missing device info is reported with the not-supported code, not the
						// UDM error code.
						operationResult.setResultCode(GalataConstants._UDM_DEVICE_CONF_NOT_SUPPORTED_13);
						operationResult.setResultDescription("Udm returned List<DeviceInfo> as null or emtpy.");
					}

				} else {
					// A zero result code with no device results is treated as a UDM error.
					String msg = "UDM ResultCode:" + resultCode +", ResultDescription: " + resultDescription;
					operationResult.setResultCode(GalataConstants._RESULT_CODE_UDM_ERROR_6);
					operationResult.setResultDescription("UDM queryByMsisdnOutput.getResult().size()=0. " + msg);
				}
			} else {
				String msg = "UDM queryByMsisdnOutput error. UDM ResultCode:" + resultCode + ", ResultDescription: " + resultDescription;
				logger.error(msg);
				operationResult.setResultCode(GalataConstants._RESULT_CODE_UDM_ERROR_6);
				operationResult.setResultDescription(msg);
			}
		} catch (Exception e) {
			// The status and description set here are saved by the shared update after the try
			// block.
			operationResult.setResultCode(GalataConstants._RESULT_CODE_UDM_ERROR_6);
			operationResult.setResultDescription(e.toString());

			lastProcess.setStatus("2060");
			lastProcess.setDescription("Exception occured in UDM-queryByMsisdn : "	+ e.toString());
		}

		// Status 2060 is written on every path, success or failure, then saved once.
		lastProcess.setStatus("2060");//DB'ye 2060 set edilmekte
		galataUtility.updateGalataApnTable(lastProcess);

		return operationResult;
	}
	

	/**
	 * Only null and "" count as empty; a whitespace-only string passes.
	 */
	private boolean isNotNullAndNotEmtpy(String arg) {
		if (arg != null && !"".equals(arg))
			return true;

		return false;
	}

	/**
	 * Wraps callOTAP with statuses 2080 and 2090. callOTAP turns its exceptions into error code
	 * 10, so 2090 is written unless an update itself throws.
	 */
	public OperationResult checkOTAPConfiguration(Integer trxId, Header header, String msisdn, String apnType, String deviceBrand, String deviceModel, GalataApnEntity lastProcess) throws Exception {
		lastProcess.setStatus("2080");
		lastProcess.setDescription("OTAP-SDPA_AI Interface: LISTMODELS started.");
		galataUtility.updateGalataApnTable(lastProcess);

		OperationResult operationResult = callOTAP(msisdn, "2", apnType, deviceBrand, deviceModel); 

		lastProcess.setStatus("2090");
		lastProcess.setDescription("OTAP-SDPA_AI Interface: LISTMODELS ended.");
		galataUtility.updateGalataApnTable(lastProcess);
		
		return operationResult;
	}
	
	//##########################################################################
	//callOTAP
	//##########################################################################
	private OperationResult callOTAP(String msisdn, String channelId, String apnType, String deviceBrand, String deviceModel) throws Exception{
		// Each response line overwrites controlOut, so when several lines come back, the last line
		// parsed decides the result.
		OperationResult controlOut = new OperationResult();

		try{
			HttpClient client = new HttpClient();
			// Brand and model are URL-encoded in UTF-8, but msisdn and apnType are appended as
			// given. A null brand or model makes the encoding throw, which the catch below reports
			// as error 10.
			StringBuffer queryBuffer = new StringBuffer();
			String httpRequest="";

			//ayarın gonderilmesi icin otaya göndericek parametreler
			queryBuffer.append("cmd=").append("LISTMODELS").append("&pApplication_Id=2").append("&pSender=").append("SYSABEX").append("&pMsisdn=").append(msisdn)
			.append("&pPhone_Vendor=").append(URLEncoder.encode(deviceBrand, "UTF-8"))
			.append("&pPhone_Model=").append(URLEncoder.encode(deviceModel, "UTF-8"))
			.append("&pSetting_Type=").append(apnType);

			// The query string is appended to the configured base URL with no separator added, so
			// the URL parameter must already end where the query begins.
			httpRequest = galataUtility.getResourceParameter("GALATA.OTAP.URL")+ queryBuffer.toString();
			logger.info("OTAP request:" + httpRequest);
			Vector resultVector =client.callHTTP(httpRequest,"");

			if(resultVector==null){
				controlOut.setResultCode(GalataConstants._RESULT_CODE_OTAP_ERROR_10);
				controlOut.setResultDescription("OTAP response vector is null!");
				return controlOut;
			}

			// An empty vector only sets error 10 here; the loop below then does not run, and that
			// result is returned.
			Iterator it = resultVector.iterator();

			if (!it.hasNext()) {
				controlOut.setResultCode(GalataConstants._RESULT_CODE_OTAP_ERROR_10);
				controlOut.setResultDescription("OTAP response vector has nothing in it!");
			}

			while (it.hasNext()) {
				
				String line = (String) it.next();
				logger.info("OTAP response:" + line);

				// Pulls the value between "pRetCode=" and the next "&". For example,
				// "pRetCode=200&pPhoneModels=..." gives index 9 and retCode "200". A pRetCode that
				// ends the line has no "&" after it and falls to the "& not found" branch.
				int index = line.indexOf("pRetCode=");
				if(index!=-1){
					index+=9;
					String line2 = line.substring(index);
					int index2 = line2.indexOf("&");
					if(index2!=-1){
						String retCode = line2.substring(0,index2);
						if(retCode.equals("200")){

							// Parses the whole line, so the model list must appear somewhere after
							// its first "&".
							OTAPResponseHandler otapResponseHandler=new OTAPResponseHandler(line);

							Equipment equipment = otapResponseHandler.getPhoneModel(deviceBrand, deviceModel);
							if(equipment != null){
								
								logger.debug("OTAP equipment info: Brand="+deviceBrand+",Model="+deviceModel+
										",Supported APNS:"+equipment.getConnTypes());
								//APN Setting Set OTA' da var mı ?
								if(equipment.getConnTypes().contains(apnType.toUpperCase())||equipment.getConnTypes().contains(apnType)){
									controlOut.setResultCode(0);
									controlOut.setResultDescription("Found setting for this device in OTAP.");
								}else{
									controlOut.setResultCode(GalataConstants._OTAP_DEVICE_CONF_NOT_DEFINED_15);
									controlOut.setResultDescription("Setting for this device is not found in OTAP.");
								}
							}else{
								logger.debug("OTAP returned no info for this Brand="+deviceBrand+",Model="+deviceModel+".");
								controlOut.setResultCode(GalataConstants._OTAP_DEVICE_CONF_NOT_DEFINED_15);
								controlOut.setResultDescription("Setting for this device is not found in OTAP.");
							}			
						}else{
							// The 18 skips past "pResponse_Message=". If that value has no "&"
							// after it, the end index falls before the start, substring throws,
							// and the catch reports error 10.
							int resMesValueIndex = line.indexOf("pResponse_Message=") + 18;

							String reponseMessage = line.substring(resMesValueIndex, resMesValueIndex + line.substring(resMesValueIndex).indexOf("&"));

							controlOut.setResultCode(GalataConstants._RESULT_CODE_OTAP_ERROR_10);
							controlOut.setResultDescription("OTAP returned error. pRetCode="+retCode+",pResponse_Message="+reponseMessage);
						}
					}else{
						controlOut.setResultCode(GalataConstants._RESULT_CODE_OTAP_ERROR_10);
						controlOut.setResultDescription("& not found in OTAP response!");
					}
				}else{
					String info= "OTAP Response does not contain pRetCode returning error.";
					controlOut.setResultCode(GalataConstants._RESULT_CODE_OTAP_ERROR_10);
					controlOut.setResultDescription(info);
					logger.error(info);
				}
			}


		} catch (IOException ex) {
			controlOut.setResultCode(GalataConstants._RESULT_CODE_OTAP_ERROR_10);
			controlOut.setResultDescription("IOException while sending OTAP Setting!" + ex.toString());
			logger.error(ex); 
		} catch (Exception ex) {
			controlOut.setResultCode(GalataConstants._RESULT_CODE_OTAP_ERROR_10);
			controlOut.setResultDescription("Exception while sending OTAP Setting!" + ex.toString());
			logger.error(ex);
		}   

		return controlOut;
	}


	//##########################################################################
	//OTAPResponseHandler alttaki class : has been written for handling 
	//OTAP response message. 
	//##########################################################################
	private class OTAPResponseHandler{

		/**
		 * Holds the raw pPhoneModels value. If the response lacks that parameter, it stays null
		 * and parsePhoneModels throws, which callOTAP reports as error 10.
		 */
		private String phoneModels;

		private ArrayList<Equipment> phoneModelsList;


		/**
		 * Order matters: parseOtapParameters must set phoneModels before parsePhoneModels reads
		 * it.
		 */
		public OTAPResponseHandler(String pOtapReturnStr){
			parseOtapParameters(pOtapReturnStr);
			phoneModelsList=parsePhoneModels();

		}

		/**
		 * Scanning starts after the first "&", so the first parameter is never examined. For
		 * example, "pRetCode=200&pPhoneModels=X&pA=B" yields the segments "pPhoneModels=X" and
		 * "pA=B". Names match case-insensitively, a repeated name keeps its last value, and a
		 * segment without "=" makes substring throw.
		 */
		private void parseOtapParameters(String pOtapReturnStr){
			//We will parse OTAP response and look for only "pPhoneModels" parameter
			//because we need to know the settings support of the requested device.
			int pos=0;
			int pos2=0;
			boolean okey = true;
			pos = pOtapReturnStr.indexOf('&');
			while(okey){
				pos2 = pOtapReturnStr.indexOf('&', pos+1);
				if (pos2==-1) okey=false;
				String paramAndValueStr =null;
				if (pos2==-1){
					paramAndValueStr = pOtapReturnStr.substring(pos+1);
				}else{
					paramAndValueStr = pOtapReturnStr.substring(pos+1,pos2);
				}
				int posParam = paramAndValueStr.indexOf('=');
				String paramStr = paramAndValueStr.substring(0,posParam);
				String valueStr = paramAndValueStr.substring(posParam+1);

				//we are interested in only this parameter. 
				if (paramStr.equalsIgnoreCase("pPhoneModels")) {
					phoneModels=valueStr;
				}
				pos=pos2;
			}    
		}


		/**
		 * Each model segment is split on "+": the first token is the brand, the second is the
		 * model id, and the rest are connection types. For example, "B+M+T1+T2" gives type "B M",
		 * brand "B", id "M", and types [T1, T2]. A segment with fewer than two tokens, including
		 * an empty one after a trailing separator, makes remove(0) throw.
		 */
		private ArrayList<Equipment> parsePhoneModels(){

			ArrayList<Equipment> phoneModelsList = new ArrayList<Equipment>();
			String phoneModelAndSetting = null;
			boolean okey = true;
			int k = 0;
			while(okey){
				Equipment currentPhone = new Equipment();
				// models are separated by the control character 0x06
				int pos = phoneModels.indexOf(6, k);
				if(pos == -1) 
				{ 
					okey = false; 
					phoneModelAndSetting = phoneModels.substring(k); 
				}   
				else 
					phoneModelAndSetting = phoneModels.substring(k, pos);

				// When pos is -1, k resets to 0, but the loop has already been told to stop.
				k = pos +1;

				ArrayList<String> parsed = new ArrayList<String>(Arrays.asList(phoneModelAndSetting.split("\\+")));
				String eqType = parsed.remove(0);
				String eqId  = parsed.remove(0);
				//Equipment Type String Format'ı düzenlendi
				currentPhone.setEquipmentType(eqType + " " + eqId);
				currentPhone.setEquipmentBrand(eqType);
				currentPhone.setEquipmentId(eqId);
				currentPhone.setConnTypes(parsed);    
				//add this new model to a list(phoneModelsList)
				phoneModelsList.add(currentPhone);
			}   

			return phoneModelsList;
		}

		/**
		 * Returns the first entry whose brand and model id match case-insensitively, or null when
		 * none does.
		 */
		public Equipment getPhoneModel(String brand,String model){
			for(Equipment eq:phoneModelsList){
				if(brand.equalsIgnoreCase(eq.getEquipmentBrand()) 
						&& model.equalsIgnoreCase(eq.getEquipmentId())) {
					return eq;
				}    
			} 

			return null;
		}

	}	

	/**
	 * An inner class, so it reads resource parameters and the calendar through the outer
	 * instance's galataUtility.
	 */
	private class UDMClient {
		/**
		 * Builds the UDM request header with a fixed application name, the caller's transaction
		 * and user ids, and the current date from galataUtility.
		 */
		public com.ralvetro.jaxwsclient.udmservice.Header getUdmRequestHeader(String transactionId, String userId, String operationName){
			com.ralvetro.jaxwsclient.udmservice.Header hd = new com.ralvetro.jaxwsclient.udmservice.Header();
			hd.setApplication("Serdesass");
			hd.setTransactionId(transactionId);
			hd.setTransactionDate(galataUtility.getGregorianCalendar());
			hd.setUserId(userId);
			hd.setOperationName(operationName);
			return hd;
		}
		
		/**
		 * Builds a new port on every call, rereading the URL and timeout each time. The URL is
		 * used as the WSDL location, and the QName must match the service name declared there.
		 */
		public UdmServicePort getUdmServicePort() throws Exception {
			URL udmServiceURL = new URL(galataUtility.getResourceParameter("UDM_WEB_SERVICE_URL"));
			String timeout = galataUtility.getResourceParameter("UDM_TIMEOUT");
			UdmService udmService = new UdmService(udmServiceURL, new QName("http://www.almedor.com/UdmService/schemas", "udmService"));
			UdmServicePort udmServicePort = udmService.getUdmServicePortSoap11();
			// Logging handler
			LoggingHandler loggingHandler = new LoggingHandler("UdmService", logger.getName());
			List<Handler> handlerChain = new ArrayList<Handler>();
			handlerChain.add(loggingHandler);
			((BindingProvider) udmServicePort).getBinding().setHandlerChain(handlerChain);

			((BindingProvider) udmServicePort).getRequestContext().put("com.sun.xml.ws.connect.timeout", Integer.valueOf(timeout));
			((BindingProvider) udmServicePort).getRequestContext().put("com.sun.xml.ws.request.timeout", Integer.valueOf(timeout));
			
			return udmServicePort;
		}
		
	}

	/**
	 * Sends the device configuration through F10 with the MSISDN and setting type as attributes.
	 * Every exception is caught and logged here, so nothing is thrown to the caller.
	 */
	public void callF10(Header header, String msisdn, String settingType, String deviceBrand, String deviceModel) {
		OperationResult controlOut = new OperationResult();

		try {

			TSO_DATA tsoData = new TSO_DATA();
			TSOheader tsoHeader = new TSOheader();

			tsoHeader.setMSISDN("90" + msisdn);
			tsoHeader.setOrderId(header.getTransactionID());
			tsoHeader.setPriority(0);

			Attribute[] attributeList = new Attribute[4];

			attributeList[0] = new Attribute("MSISDN", "90" + msisdn);
			attributeList[1] = new Attribute("SETTING_TYPE", settingType);

			TSOattributes attributes = new TSOattributes();

			attributes.setAttribute(attributeList);

			tsoData.setTSOheader(tsoHeader);

			tsoData.setTSOattributes(attributes);
			
	        SO_F10_SendDeviceConfiguration_ServiceLocator serviceLocator = new SO_F10_SendDeviceConfiguration_ServiceLocator();
            // The generated locator's default endpoint is replaced by the configured
            // GALATA.F10.URL, and the timeout reuses the UDM_TIMEOUT parameter.
            serviceLocator.setSO_F10_SendDeviceConfigurationPortEndpointAddress(galataUtility.getResourceParameter("GALATA.F10.URL")); // endpoint address
            SO_F10_SendDeviceConfiguration_PortType soF10Port = serviceLocator.getSO_F10_SendDeviceConfigurationPort();
			String timeout = galataUtility.getResourceParameter("UDM_TIMEOUT");
			// Logging handler
			LoggingHandler loggingHandler = new LoggingHandler("SO_F10", logger.getName());
			List<Handler> handlerChain = new ArrayList<Handler>();
			handlerChain.add(loggingHandler);
			// The locator's port is a JAX-RPC stub, not a JAX-WS proxy: the handler and timeouts
			// are set only on a port that is a BindingProvider, and the send goes ahead either way.
			if (soF10Port instanceof BindingProvider) {
				((BindingProvider) soF10Port).getBinding().setHandlerChain(handlerChain);

				((BindingProvider) soF10Port).getRequestContext().put("com.sun.xml.ws.connect.timeout", Integer.valueOf(timeout));
				((BindingProvider) soF10Port).getRequestContext().put("com.sun.xml.ws.request.timeout", Integer.valueOf(timeout));
			}

			// The holder makes the call in-out: process replaces dataHolder.value with the
			// response, and the result is read from that.
			TSO_DATAHolder dataHolder = new TSO_DATAHolder(tsoData);
			      
			soF10Port.process(dataHolder);
			TSO_DATA output = dataHolder.value;
			TSOresult result = output.getTSOresult();

			// The status code is compared as the string "0". A null status code or result throws
			// NullPointerException, which falls to the generic catch.
			if (result.getStatusCode().equals("0")) {
				controlOut.setResultCode(0);
				controlOut.setResultDescription("Ayar gonderimi basarili bitti.");
			} else {
				controlOut.setResultCode(GalataConstants._RESULT_CODE_F10_ERROR_14);
				controlOut.setResultDescription("Ayar gonderimi basarisiz bitti. F10 ResulCode=" + result.getErrorCode() + " ErrorDescription='" + result.getErrorDescription() + "'");
			}

		} catch (RemoteException ex) {
			controlOut.setResultCode(GalataConstants._RESULT_CODE_F10_ERROR_14);
			controlOut.setResultDescription("RemoteException while sending OTAP Setting!" + ex.toString());
			logger.error(ex); 
		} catch (Exception ex) {
			controlOut.setResultCode(GalataConstants._RESULT_CODE_F10_ERROR_14);
			controlOut.setResultDescription("Exception while sending OTAP Setting!" + ex.toString());
			logger.error(ex);
		}

		return;
	}
	
    /**
     * Gets the EJB home through the service locator and calls its no-argument create method by
     * reflection, so any home type works. Null parameter and argument arrays count as empty, and
     * reflection failures propagate to the caller.
     */
    private static Object getEJB(String jndiName) throws ServiceLocatorException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		EJBHome home = ServiceLocator.getInstance().getEJBHome(jndiName);
		Class[] paramTypes = null;
		Method m = home.getClass().getMethod("create", paramTypes);
		Object[] argsArr = null;
		return m.invoke(home, argsArr);

	}	
	
}
