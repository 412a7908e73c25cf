/*
 * Returns as JSON every cached APN description that is not platformed, mapped into ApnParameters
 * for the client. The apn string and the provisioning service code string of each entry are parsed
 * to integers, and the code fills both the service number and the sn code. The result map holds
 * "allApnList" and "array_size", is encoded with JSONIC and is written with HTML headers.
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.toska.enterprise.util.HttpUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class GetAllApnListJSONController extends AbstractController
{
	
	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
		throws Exception {

		ApnParameters apnParameters = null;
		List<ApnParameters> allApnList = new ArrayList<ApnParameters>();

		List<SpApnDesc> spApnDescList = apnActivateDeactivateService.getSpApnDescListFromCache();		
		for (SpApnDesc spApnDesc : spApnDescList) 
		{
			// Entries whose isPlatformed equals "T", ignoring case, are left out; every other
			// value, including "F" or an empty string, is kept.
			if(!spApnDesc.getIsPlatformed().equalsIgnoreCase("T"))
			{
				apnParameters = new ApnParameters();
				apnParameters.setRowNumber(spApnDesc.getOrderSeq());
				// Integer.valueOf parses these strings, so a non-numeric apn or code throws and
				// aborts the whole request.
				apnParameters.setApnId(Integer.valueOf(spApnDesc.getApn()));
				apnParameters.setApnServiceName(spApnDesc.getApnDesc());
				apnParameters.setApnServiceNumber(Integer.valueOf(spApnDesc.getProvisioningApnSncode()));
				apnParameters.setIsPlatformed(spApnDesc.getIsPlatformed());
				apnParameters.setPaymentInfo(spApnDesc.getPaymentInfo());
				apnParameters.setOwner(spApnDesc.getOwner());
				apnParameters.setSnCode(Integer.valueOf(spApnDesc.getProvisioningApnSncode()));
				allApnList.add(apnParameters);
			}
		}

		HttpUtility.setHttpHeadersForHtml(response);
 
	    final Map<String, Object> result = new HashMap<String, Object>();	 
	    result.put("allApnList",    	allApnList);
	    
	    // array_size repeats the list length, so three kept entries give array_size 3.
	    result.put("array_size", allApnList.size());

 	    String enc = JSON.encode(result);
 	    response.getWriter().write(enc);

 	    return null;
	}
}
