/*
 * Writes the notification receiver numbers stored for the line selected in the session as JSON.
 * The handler asks the subscription service for the list and wraps each number in an MSISDN bean,
 * so the encoder emits objects with an msisdn property. It writes the result straight to the
 * response and returns null, so no view is rendered.
 */
package com.sysabex.serman.serdesass.earth.view.json;

import com.sysabex.serman.serdesass.earth.service.EarthService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Seçili gsm için bilgilendirilecek numaraların listesini döner.
 * 
 */
@Controller
public class GetReceiverListJSONController extends AbstractController {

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
        String logStr = user.getUid() + "," + gsm.getGsmNumber();

        try {
            List<String> receiverList = earthService.queryReceiverList(gsm.getGsmNumber());

            List<MSISDN> receiverMSISDNList = new ArrayList<MSISDN>();
            // A null list from the service is written as an empty result array with array_size 0.
            if (receiverList != null) {
                for (String gsmNumber : receiverList) {
                    receiverMSISDNList.add(new MSISDN(gsmNumber));
                }
            }

            HttpUtility.setHttpHeadersForHtml(response);
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("result", receiverMSISDNList);
            result.put("array_size", receiverMSISDNList.size());
            // The map encodes to an object with keys result and array_size; one stored number
            // gives a one-element array and array_size 1.
            String enc = JSON.encode(result);
            response.getWriter().write(enc);
        } catch (Throwable t) {
            logger.error(logStr, t);
            // The failure is logged with the user id and GSM number, then rethrown wrapped in an
            // Exception, so the caller sees an error rather than an empty response.
            throw new Exception(t);
        }
        return null;
    }

    /**
     * Bean carrying one receiver number; its getter exposes the msisdn property that appears in
     * each JSON array element.
     */
    public static class MSISDN {
        private String msisdn;

        public MSISDN(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }
    }

}
