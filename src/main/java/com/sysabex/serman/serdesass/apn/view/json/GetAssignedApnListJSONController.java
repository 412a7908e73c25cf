/*
 * Returns as JSON the APNs assigned to the contract named by the contractId parameter, under
 * "result", with the list size in "array_size".
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.toska.enterprise.util.HttpUtility;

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
public class GetAssignedApnListJSONController extends AbstractController
{
	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		
		// contractId stays 0 when the parameter is missing or empty, and it is then passed to
		// getAssignedApnList with null as the second argument.
		Long contractId=0L;
		String sContractId = request.getParameter("contractId");
		if((sContractId != null)&&(!sContractId.equalsIgnoreCase(""))){
			// Long.valueOf throws on non-numeric input such as "12a", which ends the request with
			// that exception.
			contractId = Long.valueOf(sContractId);
		}
			
		List<ApnParameters> apnList = apnActivateDeactivateService.getAssignedApnList(contractId, null);

		HttpUtility.setHttpHeadersForHtml(response);

		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("result", apnList);
		result.put("array_size", apnList.size());

 	    String enc = JSON.encode(result);
 	    response.getWriter().write(enc);

 	    return null;
	}
}
