/*
 * Applies messaging-number updates, sent as JSON, to lines of the customer selected in the
 * session, one SDP update per line. Rows are processed in order. Before each update the line's
 * ownership is checked, and the SDP subscription supplies the contract id, subscription id, offer
 * id and the service variant matching a configured catalog id. The first line that is foreign or
 * gets a non-zero result code ends the request, and the response lists the lines already updated.
 * The JSON reply always carries "success" plus either "errorDesc" or, on full success, "infoMsg".
 */
package com.sysabex.serman.serdesass.fts.view.json;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.fts.service.FtsOperationsService;
import com.sysabex.serman.serdesass.fts.service.FtsOperationsUtility;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.CommonCodeManager;

import isola.model.core.AjaxFormResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.util.HtmlUtils;

@Controller
public class FtsUpdateSubscriptionJSONController extends AbstractController {

	@Autowired
	private FtsOperationsService ftsOperationsService;

	private CommonCodeManager commonCodeManager = null;
	
	/**
	 * Logs exceptions caught in handleRequestInternal.
	 */
	protected final Logger log = Logger.getLogger("tea.serdesass");
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		AjaxFormResult result = new AjaxFormResult();

		OperationResult updateMsisdnResult = null;
		HashMap resultMap = new HashMap();
		User userObj = UserUtility.getUser(request);

		try {
			int resultCode = 0;
			Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");

			// A missing selectedCustomer fails here with a NullPointerException, which the catch
			// reports as success false.
			customer.getProducts();
			String parameters = request.getParameter("parameters");

			// Expected shape is a list of rows such as [["M","A","B","C"]]: line number, then
			// three messaging numbers. String.valueOf turns a null element into the text "null".
			List gsmData = (List) JSON.decode(parameters);
			
			ArrayList successList = new ArrayList();
			SDPSubscription[] sdpSubscription = null;
			
			// Catalog service variant id used below to pick which subscription service variant
			// receives the update.
			String catalogServiceVariantIdFts = CommonCodeManager.getParameterValue(997);
			int listSize = gsmData.size();
			
			int hasActiveLines= 0;
			
			for (int i = 0; i < listSize; i++) {
				List row = (List) gsmData.get(i);

				String msisdn = String.valueOf(row.get(0));
				String messagingGsm1=String.valueOf(row.get(1));
				String messagingGsm2=String.valueOf(row.get(2));
				String messagingGsm3=String.valueOf(row.get(3));
				
				String userId = "";
				Product product = SearchUtility.getProductByMSISDN(msisdn);				
								
				// güncellenecek msisdn aktif seçili müşteriye ait olmalı...
				if (product == null || !FtsOperationsUtility.getInstance().isLineOfCustomer(product, customer)) {
					// A fresh map is built so the early reply carries only this error; updates
					// already made for earlier rows stay applied and are listed in "result".
					resultMap = new HashMap();
					resultMap.put("success", false);
					resultMap.put("result", successList);
					resultMap.put("array_size", successList.size());
					resultMap.put("hasActiveLines", Integer.toString(hasActiveLines));
					// The number comes from the request, so it is HTML-escaped before being put
					// into the message.
					resultMap.put("errorDesc", HtmlUtils.htmlEscape(msisdn)+ " Numaralı hat seçili müşteriye ait değil.");
					response.setContentType("text/html;charset=iso-8859-9");
					String enc = JSON.encode(resultMap);
					response.getWriter().write(enc);
					return null;
				}

				// A null or empty result makes the index below throw, and the catch reports
				// success false.
				sdpSubscription = ftsOperationsService.getSDPSubscription(msisdn);
				
				String contractId = "";
				// contractId is taken from a profile of type 11 whose first attribute is
				// BSSOSS_OWNER_ACCOUNT_ID; if none matches it stays "".
				for(int k=0;k<sdpSubscription[0].getProfileCollection().length;k++){
					if (sdpSubscription[0].getProfileCollection()[k].getProfileTypeId() == 11) {
						if (sdpSubscription[0].getProfileCollection()[k].getAttributeCollection()[0].getDetailName().equals("BSSOSS_OWNER_ACCOUNT_ID"))
							contractId = sdpSubscription[0].getProfileCollection()[k].getAttributeCollection()[0].getValue();
					}
				}
				long subscriptionId = sdpSubscription[0].getId();
				long catalogOfferId = sdpSubscription[0].getSubscriptionOffer().getCatalogOfferId();		
				long subscriptionServiceVariantID = 0;
				long catalogServiceVariantID = 0;
				// The first variant whose catalog id equals the configured value is used; if none
				// matches, "0" is sent as the variant id.
				for(int j=0;j<sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection().length;j++){
					catalogServiceVariantID = sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[j].getCatalogServiceVariantId();
					if(catalogServiceVariantIdFts.equals(Long.toString(catalogServiceVariantID))){
						subscriptionServiceVariantID = sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[j].getId();
						break;
					}
				}
				
				updateMsisdnResult = 
					ftsOperationsService.updateMessagingMsisdn(msisdn, Long.toString(subscriptionId), userObj.getUid(), contractId, Long.toString(subscriptionServiceVariantID), Long.toString(catalogOfferId), messagingGsm1, messagingGsm2, messagingGsm3);	

				resultCode = updateMsisdnResult.getResultCode();
				// A non-zero code stops processing at this row; rows after it are not attempted.
				if(resultCode != 0){
					resultMap = new HashMap();
					resultMap.put("success", false);
					resultMap.put("result", successList);
					resultMap.put("array_size", successList.size());
					resultMap.put("hasActiveLines", Integer.toString(hasActiveLines));
					resultMap.put("errorDesc", msisdn+ " Numaralı hat için hata alındı: "+updateMsisdnResult.getResultDescription());					
					response.setContentType("text/html;charset=iso-8859-9");
					String enc = JSON.encode(resultMap);
					response.getWriter().write(enc);
					return null;							
				}
				
				successList.add(msisdn);				
			}
			
			// On this path resultMap is still the map created at the start, since the early-return
			// branches build their own.
			resultMap.put("result", successList);
			resultMap.put("array_size", successList.size());
			
			// Every update reaching here returned 0, so success is reported. An empty "parameters"
			// list leaves updateMsisdnResult null and resultCode 0, giving success true with a
			// count of 0.
			resultCode = (updateMsisdnResult != null) ? updateMsisdnResult.getResultCode() : resultCode;
			if(resultCode != 0){	
				resultMap.put("success", false);
				resultMap.put("errorDesc", updateMsisdnResult.getResultDescription());
			}else{
				resultMap.put("success", true);
				// getInfoMsg returns null only if building the message throws, in which case a
				// fixed completion message is used instead.
				String infoMsg = getInfoMsg(successList);
				if(infoMsg != null)
					resultMap.put("infoMsg",infoMsg);
				else
					resultMap.put("infoMsg","FILO Takip  Abonelik Güncelleme işlemi tamamlandı.");
			}
		
		} catch (Exception ex) {
			// On an exception the reply carries only success false and the escaped message, with
			// no "result" or "array_size" keys.
			this.log.error(ex.toString(), ex);
			resultMap.put("success", false);
			resultMap.put("errorDesc", HtmlUtils.htmlEscape(ex.getMessage()));
		}

		response.setContentType("text/html;charset=iso-8859-9");
		String enc = JSON.encode(resultMap);
		response.getWriter().write(enc);

		return null;

	}
	
	/**
	 * Builds the success message from the number of updated lines, e.g. three entries give "Şirket
	 * altındaki 3 adet hattın ..."; any exception yields null.
	 */
	private String getInfoMsg(ArrayList successList) {
		try{
			int totalCount = successList.size();
			int personalCount = 0;
		
			String infoMsg ="";
			String msisdn;
			for(int i=0;i<successList.size();i++){
				msisdn = successList.get(i).toString();
			}
			
			infoMsg = "Şirket altındaki "+totalCount + " adet hattın guncelleme işlemi gerçekleşmiştir. ";
			return infoMsg;
		}catch(Exception e){
			return null;
		}
	}

}
