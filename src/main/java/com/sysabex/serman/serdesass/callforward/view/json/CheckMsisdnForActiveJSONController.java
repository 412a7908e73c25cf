/*
 * Looks up the product for the "msisdn" parameter and writes a plain-text record with five fields
 * separated by "Ø": the HTML-escaped "field" parameter, the masked owner name, the product status,
 * the customer type and the product type. Masking keeps the first two characters of each name part
 * and turns the rest into '*'. With no product, the status is "-1", the type is "P", and the name
 * and product type are empty. Any exception produces "hata: " and the escaped exception text
 * instead.
 */
package com.sysabex.serman.serdesass.callforward.view.json;

import com.sysabex.serman.serdesass.callforward.service.CallForwardService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.Product;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.util.HtmlUtils;

@Controller
/**
 * class : CheckMsisdnForActiveJSONController<br>
 * definition : implements msisdn check controller
 */
public class CheckMsisdnForActiveJSONController extends AbstractController {

	@Autowired
    private CallForwardService callForwardService;
	
	
	@Override
	protected ModelAndView handleRequestInternal( HttpServletRequest request, HttpServletResponse response ) throws Exception {
		
		String fld  = request.getParameter("field"); 
		String msisdn = request.getParameter("msisdn");
		
		try{
			
			Product product = SearchUtility.getProductByMSISDN(msisdn);
			String result="";
			String name="";
			String surname="";
			String status = "-1";
			// "P" stays for personal customers and for no customer; only the company branch
			// changes it to "C".
			String custType = "P";
			String productType = "";
			Customer customer=null;
			if (product!=null){
				customer=product.getCustomer();
				status = String.valueOf(product.getStatus());
				productType = String.valueOf(product.getType());
			}
			if (customer!=null){
				if(customer instanceof PersonalCustomer) {
				name=((PersonalCustomer)customer).getPersonalInfo().getName();
				surname=((PersonalCustomer)customer).getPersonalInfo().getLastName();
				// Keeps up to two characters and stars the rest, so "Ahmet" becomes "Ah***" and a
				// one-letter name stays unchanged.
				name = name.substring(0, Math.min(2, name.length())) + name.substring(Math.min(2, name.length())).replaceAll("(.)", "*");
				surname = surname.substring(0, Math.min(2, surname.length())) + surname.substring(Math.min(2, surname.length())).replaceAll("(.)", "*");
				name = name + " " + surname;
				} else {
					custType="C";
					name=((CompanyCustomer)customer).getCompanyInfo().getName();
					name = name.substring(0, Math.min(2, name.length())) + name.substring(Math.min(2, name.length())).replaceAll("(.)", "*");
				}
			}
			
			// String.valueOf turns a missing field parameter into the text "null" before escaping.
			result = HtmlUtils.htmlEscape(String.valueOf(fld)) + "Ø" + name + "Ø" + status + "Ø"+ custType + "Ø" + productType;

			HttpUtility.setHttpHeadersForHtml(response);
			response.getWriter().write(result);
		} catch (Exception e){
			e.printStackTrace();
			HttpUtility.setHttpHeadersForHtml(response);
			response.getWriter().write("hata: " + HtmlUtils.htmlEscape(String.valueOf(e)));
		}
		return null;
	}

}
