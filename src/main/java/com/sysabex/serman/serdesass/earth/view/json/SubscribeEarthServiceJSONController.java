/*
 * Starts the subscription for the line selected in the session and answers with plain text: an
 * empty body on success, otherwise a message. It first asks the service whether the line is
 * already subscribed and refuses if so. Otherwise it starts the service and records a
 * contact-history entry through insertCHLog. A business exception returns its own message, and any
 * other failure returns a generic one.
 */
package com.sysabex.serman.serdesass.earth.view.json;

import com.sysabex.serman.serdesass.earth.service.EarthService;
import com.sysabex.toska.ejb.ContactHistory;
import com.sysabex.toska.enterprise.exception.BusinessException;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.ContactHistoryLog;
import com.sysabex.toska.model.ContactHistoryLogDetails;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class SubscribeEarthServiceJSONController extends AbstractController {

    private static final String ERR_MESSAGE_SUBSCRIBER_ALREADY = "Depremde Bana Ulaş Servisi aboneliğiniz devam etmektedir. Yeni bir abonelik başlatamazsınız!";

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

        String errMessage = null;
        try {
            // The subscription check runs before startService, so an existing subscription is
            // reported instead of being started again.
            boolean isSubscriber = earthService.isSubscriber(gsm.getGsmNumber());

            if (isSubscriber) {
                errMessage = ERR_MESSAGE_SUBSCRIBER_ALREADY;

                HttpUtility.setHttpHeadersForHtml(response);
                response.getWriter().write(errMessage);
            } else {
                earthService.startService(gsm.getGsmNumber());

                // The history entry is written only after startService returns. If writing it
                // throws, the service has already started, but the client still gets the generic
                // error message.
                insertCHLog(gsm.getGsmNumber(), user, "", "Active", "Deprem servisi");

                // Success writes nothing to the response, while each error path writes a message,
                // so an empty body marks success.
                logger.info(logStr);
            }
        } catch (BusinessException exception) {
            logger.error(logStr, exception);
            errMessage = exception.getMessage();

            HttpUtility.setHttpHeadersForHtml(response);
            response.getWriter().write(errMessage);
        } catch (Throwable t) {
            logger.error(logStr, t);
            // Any other failure is logged with its stack trace; the client gets a short message.
            errMessage = "İşlem sırasında bir hata oluştu. Lütfen daha sonra tekrar deneyiniz.";

            HttpUtility.setHttpHeadersForHtml(response);
            response.getWriter().write(errMessage);
        }

        return null;
    }

    /**
     * Builds a contact-history record for an operation on the given number, holding one detail
     * entry. The detail's old and new values get ":" plus the description appended. For example,
     * old "" and new "Active" with "Deprem servisi" give ":Deprem servisi" and "Active:Deprem
     * servisi". The user id is upper-cased for the appUser field.
     */
    private void insertCHLog(String msisdn, User user, String oldValue, String newValue, String logDesc)
            throws Exception {
        Integer opType = new Integer(3);
        Integer opId = new Integer(655);
        Integer opCondType = new Integer(1);
        String opCond = msisdn;
        String appUser = user.getUid().toUpperCase();

        ContactHistoryLogDetails contactHistoryLogDetails = new ContactHistoryLogDetails();
        Integer opDtlId = new Integer(1217);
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
        // The record takes its details as a Vector, here holding the single detail entry.
        Vector logDetailVector = new Vector();
        logDetailVector.add(contactHistoryLogDetails);
        contactHistoryLog.setContactHistoryLogDetails(logDetailVector);
        contactHistoryLog.setDescription(logDesc);
        contactHistory.insertLog(contactHistoryLog);
    }

}
