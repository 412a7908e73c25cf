/*
 * Adds a number to, or removes one from, the notification receiver list of the line selected in
 * the session, chosen by the action request parameter. Both paths validate the receiver, read the
 * current list from the service, build a new list and send the whole list back through
 * updateReceiverList. The reply is plain text: an empty body on success, otherwise a validation,
 * business or generic error message.
 */
package com.sysabex.serman.serdesass.earth.view.json;

import com.sysabex.serman.serdesass.earth.service.EarthService;
import com.sysabex.toska.enterprise.exception.BusinessException;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
* Seçili gsm için bilgilendirilecek numaraların listesine ekleme veya listeden çıkarma yapar.
* 
*/
@Controller
public class UpdateReceiverListJSONController extends AbstractController {

   private static final String ERR_MESSAGE_INVALID_ACTION = "Lütfen bir işlem belirtiniz!";
   private static final String ERR_MESSAGE_INVALID_NUMBER = "Girdiğiniz numara hatalıdır. Lütfen tekrar deneyiniz.";
   private static final String ERR_MESSAGE_RECEIVER_ALREADY = "Girdiğiniz numara, bilgilendirme gönderilecek numaralar arasında bulunmaktadır. Lütfen başka numara belirleyiniz.";
   private static final String ERR_MESSAGE_NOT_RECEIVER_ALREADY = "Girdiğiniz numara, bilgilendirme gönderilecek numaralar arasında bulunmamaktadır. Lütfen başka numara belirleyiniz.";
	
   @Autowired
   private EarthService earthService;
	
   /**
    * {@inheritDoc}
    * @see org.springframework.web.servlet.mvc.AbstractController#handleRequestInternal(javax.servlet.http.HttpServletRequest,
    *      javax.servlet.http.HttpServletResponse)
    */
   @Override
   protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
           throws Exception {

       User user = (User) request.getSession().getAttribute("tea.user");
       Product product = (Product) request.getSession().getAttribute("selectedProduct");
       GSM gsm = (GSM) product;
       
       String action = request.getParameter("action");
       String receiver = request.getParameter("receiver");
       
       String logStr = user.getUid() + "," + gsm.getGsmNumber() + "," + action + "," + receiver;

       HttpUtility.setHttpHeadersForHtml(response);
       
       String errMessage = null;
       if (action == null || "".equals(action)) {
       	errMessage = ERR_MESSAGE_INVALID_ACTION;
       }
		
       try {
	       // Any action other than exactly "insert" or "remove", including null or empty, yields
	       // the invalid-action message, so this branch decides errMessage on every path that does
	       // not throw.
	       if ("insert".equals(action)) {
	           errMessage = insertGsm(gsm, receiver);
	       } else if ("remove".equals(action)) {
	       	errMessage = removeGsm(gsm, receiver);
	       } else {
	       	errMessage = ERR_MESSAGE_INVALID_ACTION;
	       }
       } catch (BusinessException ex) {
       	errMessage = ex.getMessage();
       } catch (Throwable t) {
           logger.error(logStr, t);
           errMessage = "İşlem sırasında bir hata oluştu. Lütfen daha sonra tekrar deneyiniz.";
       }

       HttpUtility.setHttpHeadersForHtml(response);
       if (errMessage != null) {
       	logStr = logStr + ","  +errMessage;
       	logger.error(logStr);
           response.getWriter().write(errMessage);
       } else {
       	logger.info(logStr);
       }
       
       return null;
   }

   /**
    * Returns null on success or the message to show. A receiver already in the list is refused
    * before any update. Null entries in the stored list are left out of the list written back, and
    * the new receiver goes at the end.
    */
   private String insertGsm(GSM gsm, String receiver) throws Exception {
   	
   	if (!isValidGsm(receiver)) {
   		return ERR_MESSAGE_INVALID_NUMBER;
   	}
   	
   	List<String> receiverList = earthService.queryReceiverList(gsm.getGsmNumber());
   	
   	List<String> updatedReceiverList = new ArrayList<String>();
   	if (receiverList != null) {
   		for (String msisdn : receiverList) {
   			if (receiver.equals(msisdn)) {
   				return ERR_MESSAGE_RECEIVER_ALREADY;
   			}
   			if (msisdn != null) {
               updatedReceiverList.add(msisdn);
       		}
   		}
   	}
   	updatedReceiverList.add(receiver);
   	earthService.updateReceiverList(gsm.getGsmNumber(), updatedReceiverList);
   	
   	return null;
   }
	
   /**
    * Drops every occurrence of the receiver, so removing A from [A, A, B] writes [B]. If the size
    * is unchanged, as when C is removed from [A, B], the not-receiver message is returned and
    * nothing is written.
    */
   private String removeGsm(GSM gsm, String receiver) throws Exception {

   	if (!isValidGsm(receiver)) {
   		return ERR_MESSAGE_INVALID_NUMBER;
   	}

   	List<String> receiverList = earthService.queryReceiverList(gsm.getGsmNumber());
   	if (receiverList == null) {
   		receiverList = new ArrayList<String>();
   	}
   	
   	List<String> updatedReceiverList = new ArrayList<String>();
   	for (String msisdn : receiverList) {
   		if (!receiver.equals(msisdn)) {
               updatedReceiverList.add(msisdn);
       	}
   	}
   	
   	if (receiverList.size() == updatedReceiverList.size()) {
   		return ERR_MESSAGE_NOT_RECEIVER_ALREADY;
   	}
   	
   	earthService.updateReceiverList(gsm.getGsmNumber(), updatedReceiverList);
   	
   	return null;
   }
	
   /**
    * Accepts only ten-character strings that start with 5 and parse as a long. For example,
    * 5123456789 passes, while 05123456789 (eleven characters) and 512345678 (nine) fail. Null
    * fails because parseLong throws.
    */
   private boolean isValidGsm(String input) {
   	
   	try {
   		Long.parseLong(input);
   	} catch (Exception e) {
   		return false;
   	}
   	
   	if (input.length() != 10 || !input.startsWith("5")) {
   		return false;
   	}
   	
   	return true;

   }
}
