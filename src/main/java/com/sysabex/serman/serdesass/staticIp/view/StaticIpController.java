/*
 * Spring MVC controller that guards the corporate static IP screen, using the customer and GSM
 * line held in the session. It checks, in order, that the customer is a company customer, that the
 * line status is 0 and that the line's product type is 1, 5, 7 or 34. The first check that fails
 * returns the error view with a screen title and a message. Only when every check passes does it
 * render the success view, with the line's msisdn as the sole model entry.
 */
package com.sysabex.serman.serdesass.staticIp.view;

import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class StaticIpController implements Controller {

	private String successView = null;
	private String errorView = null;

	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {

		GSM gsm =  (GSM) request.getSession().getAttribute("selectedProduct");

		Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
												
		Map<String, Object> model = new HashMap<String, Object>();
		
		// A missing customer attribute is null, which fails instanceof, so it takes this error
		// path before the line is examined.
		if (!(customer instanceof CompanyCustomer)) {
			model.put("name", "Kurumsal Statik IP Ekranı");
			model.put("message", "Bireysel Müşterilerimiz için VAS işlemleri ekranını kullanmalısınız");	
			
			return new ModelAndView(getErrorView(), model);
		}
		
		if(gsm.getStatus() != 0){
			model.put("name", "Kurumsal Statik IP Ekranı");
			model.put("message", "Bu servise sadece aktif hatlar abone olabilmektedir. Lütfen aktif bir hat ile arama yapınız");
			
			return new ModelAndView(getErrorView(), model);
		}
		
		// This type list is checked inline here and differs from the set accepted by
		// StaticIpUtility.isValidProduct.
		if( !(gsm.getProduct().getType() == 1 || gsm.getProduct().getType() == 5
				|| gsm.getProduct().getType() == 7|| gsm.getProduct().getType() == 34)){
			model.put("name", "Kurumsal Statik IP Ekranı");
			model.put("message", "StatikIp paketi için geçerli bir hat değil");
			
			return new ModelAndView(getErrorView(), model);
		}
		
		model.put("msisdn", gsm.getGsmNumber());
		
		return new ModelAndView(this.successView, model);
	}
	
	

	public String getSuccessView() {
		return successView;
	}

	public void setSuccessView(String successView) {
		this.successView = successView;
	}



	public String getErrorView() {
		return errorView;
	}



	public void setErrorView(String errorView) {
		this.errorView = errorView;
	}

}
