/*
 * Reads the two password-delivery contact records, email and GSM, for the product chosen on the
 * grid and returns their ids and values as JSON. Each is looked up through AddressOperations with
 * the same "E" argument and a different usage constant. A missing record is reported as id 0 and
 * an empty string. A DataAccessException with error code 20001 still counts as success with all
 * four fields blanked, while any other failure sets success to false with the exception message.
 */
package com.sysabex.serman.serdesass.telco.view.json;

import com.sysabex.serman.serdesass.telco.service.TelcoSubscriptionService;
import com.sysabex.serman.serdesass.telco.service.impl.TelcoSubscriptionServiceImpl;
import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class TelcoPasswordAddressReadJSONController extends  AbstractController {
	
	@Autowired
	private TelcoSubscriptionService  telcoSubscriptionService;
	
	@Autowired
	private AddressOperations addressOperations;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest req, HttpServletResponse res) throws Exception {

    	Map<String, Object> resultMap = new HashMap<String, Object>();
    	User user = (User) req.getSession().getAttribute("tea.user");
    	Customer customer = (Customer) req.getSession().getAttribute("selectedCustomer");
    	// Parsed outside the try block, so a missing or non-numeric id throws before any JSON is
    	// written.
    	long selectedProductIdOnGrid = Long.valueOf(req.getParameter("selectedProductIdOnGrid"));
    	
		try {
			// The variable sa is reused for the GSM lookup that follows.
			StreetAddress sa = addressOperations.getAdressInfoByProductId(selectedProductIdOnGrid, TelcoSubscriptionServiceImpl.USAGPAR_PASSWORD_EMAIL, "E");
			if (sa != null) {
				resultMap.put("emailAddressInfoId", sa.getId());
				resultMap.put("emailAddressInfo", sa.getAddress1());
			} else {
				// Placeholders keep all four keys present whenever the lookup succeeds.
				resultMap.put("emailAddressInfoId", 0);
				resultMap.put("emailAddressInfo", "");
			}

			sa = addressOperations.getAdressInfoByProductId(selectedProductIdOnGrid, TelcoSubscriptionServiceImpl.USAGPAR_PASSWORD_GSM, "E");
			if (sa != null) {
				resultMap.put("phoneAddressInfoId", sa.getId());
				resultMap.put("phoneAddressInfo", sa.getAddress1());
			} else {
				resultMap.put("phoneAddressInfoId", 0);
				resultMap.put("phoneAddressInfo", "");
			}
			resultMap.put("success", true);
			resultMap.put("message", "ok");
		} catch (DataAccessException de) {
			// Error code 20001 is treated as a non-failure: success stays true and all four fields
			// are reset to empty.
			if (de.getErrorCode() == 20001) {
				resultMap.put("success", true);
				resultMap.put("message", "Adres bilgisi yok. : " + de.getMessage());
				resultMap.put("emailAddressInfoId", 0);
				resultMap.put("emailAddressInfo", "");
				resultMap.put("phoneAddressInfoId", 0);
				resultMap.put("phoneAddressInfo", "");
			} else {
				// Only success and message are set here, but fields from a lookup that already
				// finished remain; if the GSM lookup throws, the email keys stay in the map.
				resultMap.put("success", false);
				resultMap.put("message", "Adres bilgileri okunamadı : " + de.getMessage());
			}
		} catch (Exception e) {
			resultMap.put("success", false);
			resultMap.put("message", "Adres bilgileri okunamadı : " + e.getMessage());
		}

    	
		
		// Headers are set once the map is complete, just before the single write.
		HttpUtility.setHttpHeadersForHtml(res);
        String enc = JSON.encode(resultMap);
        res.getWriter().write(enc);
        
        
        
        return null;
    }
       
}
