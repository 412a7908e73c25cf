/*
 * Ends the subscription for the line selected in the session, replying with plain text that is
 * empty on success and a message otherwise. It reads the line's subscription items from the
 * service and uses their status and end date to decide whether cancellation is allowed. If it is,
 * it stops the service and writes a contact-history entry through insertCHLog. All outcomes reach
 * one shared block that sets the headers and writes any message.
 */
package com.sysabex.serman.serdesass.earth.view.json;

import com.sysabex.serman.serdesass.earth.data.ServiceItem;
import com.sysabex.serman.serdesass.earth.service.EarthService;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class UnsubscribeEarthServiceJSONController extends AbstractController {

    /**
     * Status id that marks an item as active; items with any other id do not count as a
     * subscription.
     */
    private static final int STATUS_ACTIVE = 1;
    private static final String ERR_MESSAGE_UNSUBSCRIBER_ALREADY = "Seçilen hattın Depremde Bana Ulaş Servisi aboneliği bulunmamaktadır. Abonelik iptal talebi iletemezsiniz!";
    private static final String ERR_MESSAGE_HAS_UNSUBSCRIPTON_REQUEST = "Seçilen hat için iptal talebi bulunmaktadır. Yeni bir iptal talebi iletemezsiniz. Abonelik bitiş tarihi : ";
    /**
     * Pattern with a two-digit day and month and a four-digit year, used for the end date in the
     * pending-cancellation message.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy";

    @Autowired
    private EarthService earthService;

    @Autowired
    private ContactHistory contactHistory;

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
        String logStr = user.getUid() + "," + gsm.getGsmNumber();
        logger.info(logStr);

        String errMessage = null;
        try {
            List<ServiceItem> subscriptionList = earthService.getSubscriptionList(gsm.getGsmNumber());
            boolean isSubscriber = false;
            // An active item that already has an end date means a cancellation is pending, so its
            // date is appended to the message and the search stops. For example, one active item
            // without an end date gives isSubscriber true and no message. An active item with an
            // end date gives the pending message. Items with status 2 only leave isSubscriber
            // false.
            for (ServiceItem serviceItem : subscriptionList) {
                if (serviceItem.getStatusId() == STATUS_ACTIVE) {

                    isSubscriber = true;
                    if (serviceItem.getEndDate() != null) {
                        // A new formatter is created for each use because SimpleDateFormat is not
                        // thread-safe and a shared one would be used across requests.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT);
                        errMessage = ERR_MESSAGE_HAS_UNSUBSCRIPTON_REQUEST + dateFormatter.format(serviceItem.getEndDate());
                        break; // end for loop
                    }

                }
            }

            // With no active item, including an empty list, the not-subscribed message applies.
            if (!isSubscriber) {
                errMessage = ERR_MESSAGE_UNSUBSCRIBER_ALREADY;
            }

            // Cancellation runs only when an active item exists and none of the active items seen
            // carries an end date.
            if (errMessage == null) {
                earthService.stopService(gsm.getGsmNumber());
                insertCHLog(gsm.getGsmNumber(), user, "Active", "Deactive", "Deprem servisi");
                logger.info(logStr);
            }
        } catch (Throwable t) {
            // The failure is logged with its stack trace; the client gets a short message only.
            logger.error(logStr, t);
            errMessage = "İşlem sırasında bir hata oluştu. Lütfen daha sonra tekrar deneyiniz.";
        }

        // Headers are set for every outcome, but only a message is written, so success leaves the
        // body empty.
        HttpUtility.setHttpHeadersForHtml(response);
        if (errMessage != null) {
            logger.error(logStr + "," + errMessage);
            response.getWriter().write(errMessage);
        }

        return null;
    }

	/**
	 * Same record layout as the subscribe controller's history entry except for the detail id.
	 * Here the old and new values become "Active:Deprem servisi" and "Deactive:Deprem servisi".
	 */
	private void insertCHLog(String msisdn, User user, String oldValue,
			String newValue, String logDesc) throws Exception {
        Integer opType = new Integer(3);
        Integer opId = new Integer(655);
        Integer opCondType = new Integer(1);
        String opCond = msisdn;
        String appUser = user.getUid().toUpperCase();
        
        ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
        Integer opDtlId = new Integer(1218);
        contactHistoryLogDetails.setOpDtlId(opDtlId);
        contactHistoryLogDetails.setNewValue(newValue + ":" + logDesc);
        contactHistoryLogDetails.setOldValue(oldValue + ":" + logDesc);

		ContactHistoryLog contactHistoryLog = new ContactHistoryLog();
		contactHistoryLog.setOpType(opType);
        contactHistoryLog.setOpId(opId);
        contactHistoryLog.setOpCondType(opCondType);
        contactHistoryLog.setOpCond(opCond);
        contactHistoryLog.setAppName("TEA");
        contactHistoryLog.setAppUser(appUser);
        contactHistoryLog.setUser(user);
        Vector logDetailVector = new Vector();
        logDetailVector.add(contactHistoryLogDetails);
        contactHistoryLog.setContactHistoryLogDetails(logDetailVector);
        contactHistoryLog.setDescription(logDesc);
        contactHistory.insertLog(contactHistoryLog);
	}	
    
}
