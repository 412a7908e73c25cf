/*
 * Spring MVC controller that prepares the coupon query page. It checks the status of the product
 * selected in the session, and any status other than 0 or 99 adds an error message and sets
 * isErrorRaised to true. The JSP is rendered with the model in every case.
 */
package com.sysabex.serman.serdesass.mobileWallet.view;

import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.model.GSM;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class MobileWalletCouponQueryController extends AbstractController{
	
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(MobileWalletCouponQueryController.class);

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		Map<String,Object> model = new HashMap<String, Object>();
		
		// Defaults to false so the page has the flag even when the check passes or throws.
		model.put("isErrorRaised", false);
		
		try {
			GSM selectedProduct = (GSM) request.getSession().getAttribute("selectedProduct");
			// The same 0/99 rule as the bank card page; status 3, for example, produces the error.
			if(selectedProduct.getStatus() != 0  && selectedProduct.getStatus() != 99 ){
				model.put("errorMessage", "Bu servise sadece aktif hatlar abone olabilmektedir. Lütfen aktif bir hat ile arama yapınız.");
				model.put("isErrorRaised", true);
			}
			
		} catch (Exception exp) {
			
			// Exceptions, including a missing or non-GSM selectedProduct, are only logged, and the
			// page still renders with isErrorRaised false.
			logger.error(exp.toString(),exp);
		}
		
		
		
		return new ModelAndView("/jsp/mobileWallet/couponQuery.jsp", "model", model);
	}

}
