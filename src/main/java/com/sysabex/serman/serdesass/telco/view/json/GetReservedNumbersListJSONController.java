/*
 * Returns as JSON the numbers reserved for the selected customer, fetched through
 * SrmManageResources only when the serviceType parameter is "3". On result code 0 the numbers go
 * under "reservedNumbers" with their count under "array_size". A non-zero code puts the
 * description under "HATA" instead, and any other service type yields an empty array. In every
 * branch a personal-information contact history entry is added before the JSON is written.
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.sysabex.serman.serdesass.telco.service.TelcoConstants;
import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.toska.ejb.core.SrmManageResources;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.srm.SrmHeader;
import com.sysabex.toska.model.srm.SrmNumber;
import com.sysabex.toska.model.srm.SrmNumberListResult;
import com.sysabex.toska.model.util.OperationResult;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class GetReservedNumbersListJSONController extends AbstractController {
    /**
     * These literal type and status values are passed unchanged to getNumbers as filters.
     */
    private static String RSV_TYPE_TIKLAKONUS = "#3#";
    private static String RSV_STAT_RESERVED = "#4#";

    @Autowired
    SrmManageResources srmManageResources;

    @Autowired
    private TelcoSubscriptionService telcoSubscriptionService;


    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        User user = (User) request.getSession().getAttribute("tea.user");
        Product product = (Product) request.getSession().getAttribute("selectedProduct");
        Customer customer = this.getCustomer(request);


        HashMap<String, Object> map = new HashMap<String, Object>();
        SrmNumberListResult numberListResult = null;
        // serviceType is compared as an exact string, so "03" or " 3" take the empty branch.
        if ((request.getParameter("serviceType") != null) && (request.getParameter("serviceType").equals("3"))) {
            SrmHeader srmHeader = new SrmHeader();
            srmHeader.setApplication("Telco");
            srmHeader.setOpearationName("TelcoCreateVirtualMsisdn");
            srmHeader.setUserId(user.getUid());
            // The header names the application, operation and user uid. Besides the header, only
            // the customer ID and the two filters are passed; every other argument is null.
            numberListResult = srmManageResources.getNumbers(srmHeader, null, customer.getId(), null, RSV_TYPE_TIKLAKONUS, RSV_STAT_RESERVED, null, null, null, null);

            OperationResult operationResult = numberListResult.getOperationResult();
            if (operationResult.getResultCode() == 0) {
                SrmNumber[] numbers = numberListResult.getNumbers();
                // A null array becomes an empty one, so the JSON always has an array and an
                // array_size of 0.
                if (numbers == null) {
                    numbers = new SrmNumber[0];
                }
                map.put("reservedNumbers", numbers);
                map.put("array_size", numbers.length);
            } else {
                // On failure neither reservedNumbers nor array_size is set, so the client must
                // check for the HATA key.
                map.put("HATA", operationResult.getResultDescription());
            }
        } else {
            map.put("reservedNumbers", new SrmNumber[0]);
            map.put("array_size", 0);
        }
        // Runs for every request, including the empty and failure branches. The user's caller type
        // must parse as an int.
        telcoSubscriptionService.addContactHistoryKey(product, customer, user, Integer.parseInt(user.getCallerType()), "Kişisel Bilgi - Telco Market", TelcoConstants.SR_CODE_PERSONAL_INFORMATION, TelcoConstants.ACTIVITY_CODE_PERSONAL_INFORMATION);

        HttpUtility.setHttpHeadersForHtml(response);
        String enc = JSON.encode(map);
        // The encoded JSON also goes to standard output before it is written to the response.
        System.out.println(enc);
        response.getWriter().write(enc);

        return null;
    }


    protected Customer getCustomer(HttpServletRequest request) {
        return (Customer) request.getSession().getAttribute("selectedCustomer");
    }
}
