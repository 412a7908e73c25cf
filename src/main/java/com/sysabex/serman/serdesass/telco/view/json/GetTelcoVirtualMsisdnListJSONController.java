/*
 * Returns as JSON the virtual MSISDN list that TelcoSubscriptionService.getVirtualMsisdnList
 * builds for the session's selected customer. Each entry is a map of field names to values. The
 * list goes under "result" and its size under "array_size".
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class GetTelcoVirtualMsisdnListJSONController extends AbstractController {
    @Autowired
    private TelcoSubscriptionService telcoSubscriptionService;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String message = "";
        List<Map<String, Object>> vmsisdnList;
        String apnId = request.getParameter("apnId");
        String activate = request.getParameter("activate");

        User user = (User) request.getSession().getAttribute("tea.user");
        Product product = (Product) request.getSession().getAttribute("selectedProduct");
        Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");

        // Only the selected customer is passed to the service, so the list depends on the customer
        // chosen earlier in the session.
        vmsisdnList = telcoSubscriptionService.getVirtualMsisdnList(customer);

        HttpUtility.setHttpHeadersForHtml(response);
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("result", vmsisdnList);
        // A null list is still encoded under "result" as null, while array_size falls back to 0,
        // so clients can rely on the count.
        if (vmsisdnList != null)
            result.put("array_size", vmsisdnList.size());
        else
            result.put("array_size", 0);
        String enc = JSON.encode(result);
        response.getWriter().write(enc);
        // The response body is already complete, so null tells Spring MVC not to render a view.
        return null;
    }
}
