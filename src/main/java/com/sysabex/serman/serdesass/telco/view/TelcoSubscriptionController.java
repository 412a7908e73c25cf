/*
 * Renders the telco subscription JSP for the customer and product already chosen in the HTTP
 * session. The handler reads both from session attributes through the two getters and takes the
 * contract from the product. It puts the customer ID under "selectedNcst" and the contract ID
 * under "contractId" in a map exposed to the view as "model".
 */
package com.sysabex.serman.serdesass.telco.view;

import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class TelcoSubscriptionController extends AbstractController {

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, Object> model = new HashMap<String, Object>();


        Product currentProduct = this.getProduct(request);
        // Precondition: the session must hold a selected product that is a GSM and a selected
        // customer. Another Product subtype fails this cast, and a missing attribute fails when
        // its ID or contract is read.
        GSM gsm = (GSM) currentProduct;
        Customer currentCustomer = this.getCustomer(request);
        Contract contract = gsm.getContract();
        model.put("selectedNcst", currentCustomer.getId());
        model.put("contractId", contract.getId());

        return new ModelAndView("/jsp/telco/telcoSubscription.jsp", "model", model);
    }

    /**
     * Both getters read session attributes by fixed names, so this page depends on earlier screens
     * having stored them under those exact keys.
     */
    protected Customer getCustomer(HttpServletRequest request) {
        return (Customer) request.getSession().getAttribute("selectedCustomer");
    }

    protected Product getProduct(HttpServletRequest request) {
        return (Product) request.getSession().getAttribute("selectedProduct");
    }

}
