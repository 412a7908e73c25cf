/*
 * Returns as JSON the APNs not yet assigned to the session's selected product, passing an
 * isRuleBased flag to the service, under "result", with the list size in "array_size".
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Product;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class GetUnAssignedApnListJSONController extends AbstractController
{
	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
		throws Exception {

		// Only the value "true", ignoring case, sets the flag. A missing parameter gives false,
		// because the literal is the receiver of equalsIgnoreCase.
		boolean isRuleBased = ("true".equalsIgnoreCase(request.getParameter("isRuleBased")) ? true : false);

		Product product = (Product)request.getSession().getAttribute("selectedProduct");
		List<ApnParameters> apnList = apnActivateDeactivateService.getUnAssignedApnList(product, isRuleBased);

		HttpUtility.setHttpHeadersForHtml(response);

		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("result", apnList);
		result.put("array_size", apnList.size());

 	    String enc = JSON.encode(result);
 	    response.getWriter().write(enc);

 	    return null;
	}
}
