/*
 * Renders the subscription status page for the customer and line that the UI stored in the
 * session. It checks a runtime on/off parameter and the line's status and type, then asks the
 * subscription service whether the line is subscribed. Every path ends at the same JSP with one
 * model map. That map's error and subscription flags start in the failure state and are cleared
 * only after a successful check.
 */
package com.sysabex.serman.serdesass.earth.view;

import com.sysabex.serman.serdesass.earth.service.EarthService;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class EarthServiceController extends AbstractController {

	private static final int PARAM_EARTH_FLAG = 995;

	@Autowired
	private EarthService earthService;
	
	@Autowired
	private CommonOperations commonOperations;
    
	/**
     * {@inheritDoc}
     * @see org.springframework.web.servlet.mvc.AbstractController#handleRequestInternal(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        
    	User user = (User) request.getSession().getAttribute("tea.user");
        Product product = getProduct(request);
        GSM gsm = (GSM) product;
        Customer customer = getCustomer(request);
        String logStr = user.getUid() + "," + gsm.getGsmNumber();
        
        Map model = new HashMap();
        model.put("selectedNcst", customer.getId());
        model.put("selectedGsm", gsm.getGsmNumber());
        // The flags start as "error, not subscribed", so an early return or an exception leaves
        // the page in the error state without extra work.
        model.put("thereIsError", true);
        model.put("isSubscribed", false);
        
        try {

        	String earthFlag = commonOperations.getParameterValue(PARAM_EARTH_FLAG);
        	// The service counts as open only when the value is exactly "on"; null or any other
        	// value shows the closed-system message. Putting the literal first keeps a null value
        	// from throwing.
        	if (!"on".equals(earthFlag)) {
	    		//servis kapalı
	    		model.put("errorMessage", "Sistem şu an kapalıdır. Lütfen daha sonra tekrar deneyiniz.");
	    		return new ModelAndView("/jsp/earth/earthService.jsp", "model", model);
        	}
        	
			// Only status 0 with type 1 or 2 passes; for example, status 0 with type 3, or status
			// 1 with type 1, both get the voice-line-only message.
			if (product.getStatus() != 0 || (product.getType() != 1 && product.getType() != 2)) {
				//sadece aktif ses hatları faydalansın
				model.put("errorMessage", "Bu servisten sadece aktif ses hatları faydalanabilir.");
				return new ModelAndView("/jsp/earth/earthService.jsp", "model", model);
			}
        	
        	// isSubscribed is set before thereIsError is cleared, so if the lookup throws, the
        	// catch block still starts from the error defaults.
        	model.put("isSubscribed", earthService.isSubscriber(gsm.getGsmNumber()));
        	model.put("thereIsError", false);
        	
        } catch (Throwable e) {
    		
			// Throwable is caught so that even errors from the checks render the error page
			// instead of propagating. The log line carries the user id and the GSM number.
			logger.error(logStr, e);
			
			model.put("thereIsError", true);
	        // The stack trace is only logged above; the page shows a short message after "HATA".
	        model.put("errorMessage", "HATA İşlem sırasında bir hata oluştu. Lütfen daha sonra tekrar deneyiniz.");
	        model.put("isSubscribed", false);
        }
        
        return new ModelAndView("/jsp/earth/earthService.jsp", "model", model);
    }


	/**
	 * UI tarafından set edilen Customer'ı döndürür.
	 * 
	 * @param req
	 * @return
	 */
	protected Customer getCustomer(HttpServletRequest req) {
		return (Customer) req.getSession().getAttribute("selectedCustomer");
	}


	/**
	 * UI tarafından set edilen Product'ı döndürür.
	 * 
	 * @param req
	 * @return
	 */
	protected Product getProduct(HttpServletRequest req) {
		return (Product) req.getSession().getAttribute("selectedProduct");
	}

	
}
