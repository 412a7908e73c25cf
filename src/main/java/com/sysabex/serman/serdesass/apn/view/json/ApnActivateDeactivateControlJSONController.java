/*
 * Sends an APN activate or deactivate request for the product stored in the session to
 * ApnActivateDeactivateService and writes the returned message text straight into the response
 * with HTML headers. Returning null tells Spring MVC that the response is already complete, so no
 * view is rendered.
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Product;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class ApnActivateDeactivateControlJSONController extends AbstractController
{	
	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String apnId = request.getParameter("apnId");
		String activate = request.getParameter("activate");
		Product product = (Product)request.getSession().getAttribute("selectedProduct");
		// The activate parameter is matched against "true" ignoring case, so "TRUE" gives true and
		// any other value, such as "1" or "yes", gives false.
		String message = apnActivateDeactivateService.apnActivateDeactivateControl(product, apnId, activate.equalsIgnoreCase("true") ? true : false );

		HttpUtility.setHttpHeadersForHtml(response);
		response.getWriter().write(message);

		return null;
	}
}
