/*
 * Returns, as JSON, the commitment list that TelcoSubscriptionService.getCommitmentList yields for
 * the session user. The body holds the name-value pairs under "result" and their count under
 * "array_size".
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import isola.model.core.NameValuePair;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class GetCommitmentListJSONController extends AbstractController {
    @Autowired
    private TelcoSubscriptionService telcoSubscriptionService;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String message = "";
        ArrayList<NameValuePair> commitmentList;
        String apnId = request.getParameter("apnId");
        String activate = request.getParameter("activate");

        User user = (User) request.getSession().getAttribute("tea.user");
        Product product = (Product) request.getSession().getAttribute("selectedProduct");
        Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");

        // The service receives only the user. Its result must be non-null, because its size is
        // read without a check.
        commitmentList = telcoSubscriptionService.getCommitmentList(user);

        HttpUtility.setHttpHeadersForHtml(response);
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("result", commitmentList);
        result.put("array_size", commitmentList.size());
        // The map is encoded with JSONIC and written to the response writer, after HttpUtility
        // sets the HTML headers; returning null then leaves Spring MVC no view to render.
        String enc = JSON.encode(result);
        response.getWriter().write(enc);
        return null;
    }
}
