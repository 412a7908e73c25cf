/*
 * Returns one page of the static IP numbers of the session's GSM product as JSON, optionally
 * filtered by a substring. The request parameters start and limit set the page and default to 0
 * and 15, and query sets the filter. The full IP array from StaticIpOperations is also stored in
 * the session under assignIpList, where SetSessionController reads it for export. The reply holds
 * ipNumberList (the page) and totalCount (the size after filtering but before paging), or message
 * if the lookup throws.
 */
package com.sysabex.serman.serdesass.staticIp.view.json;

import com.sysabex.serman.serdesass.staticIp.data.model.StaticIpModel;
import com.sysabex.toska.ejb.usl.StaticIpOperations;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.usl.StaticIPOperationResult;

import java.io.PrintWriter;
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
public class IpListJSONController extends AbstractController{

	@Autowired
	private StaticIpOperations staticIpOperations;
	
	@Override
	public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

		int startIndex = 0;
    	int endIndex = 0;
    	int limit = 15;
        String sStart = request.getParameter("start");
        String sLimit = request.getParameter("limit");
        String query = request.getParameter("query");
        if (sStart != null) {
        	// A non-numeric start or limit makes Integer.valueOf throw here, before the lookup and
        	// outside the try below, so no JSON error body is written for it.
        	startIndex = Integer.valueOf(sStart);
        } else {
        	startIndex = 0;
        }
        
        if (sLimit != null) {
        	limit = Integer.valueOf(sLimit);
        }
	    
		GSM gsm = (GSM) request.getSession().getAttribute("selectedProduct");
		User userObj = UserUtility.getUser(request);
		String [] IpNumberArray = null;
		List <StaticIpModel> ipNumberListArray = new ArrayList();
		StaticIPOperationResult staticIpOperationResult = null;
		try {
			staticIpOperationResult = staticIpOperations.getCustomerIPList(gsm.getGsmNumber(), userObj.getUid());
			// The array is stored before the result code is checked, so the session keeps whatever
			// getIpArr returned, whatever the code.
			request.getSession().setAttribute("assignIpList", staticIpOperationResult.getIpArr());			
		} catch (Exception e) {
			Map<String, Object> map = new HashMap<String, Object>();
			logger.error("Static IP serdesass IPListJSONController" + e.getMessage());
			map.put("message", e.getMessage());
			response.setHeader("Content-Type", "text/xml;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.write(JSON.encode(map));
			return null;
		}	
		// Only result code 1 fills the list. Otherwise it stays empty and the reply is an empty
		// page with totalCount 0.
		if (staticIpOperationResult.getResultCode() == 1) {
			IpNumberArray = staticIpOperationResult.getIpArr();
			for (int i = 0; i < IpNumberArray.length; i++) {
				StaticIpModel s = new StaticIpModel();
				s.setIpNumber(IpNumberArray[i]);
				ipNumberListArray.add(s);
			}
		}
		
		List <StaticIpModel> ipNumberList = new ArrayList();
		List <StaticIpModel> ipNumberListTemp = new ArrayList();
		int totalCount = 0;
		
		if(query!=null && !query.equals("") && !query.equals("0")){
			for(StaticIpModel staticIpModel:ipNumberListArray){
				if(staticIpModel.getIpNumber().indexOf(query)>=0)
					ipNumberListTemp.add(staticIpModel);
			}
			ipNumberListArray.clear();
			// The matches replace the full list, so totalCount and the paging below count only the
			// filtered IPs.
			ipNumberListArray=ipNumberListTemp;
		}
		
		totalCount = ipNumberListArray.size();
		// Page end is clamped to the list size
		if(startIndex+limit> ipNumberListArray.size()){
			endIndex=ipNumberListArray.size();
		}else{
			endIndex=startIndex+limit;	
		}
		// Example: 20 IPs, start 15, limit 15 gives subList(15, 20). A start beyond the list size
		// gives an empty page.
		ipNumberList = ipNumberListArray.subList(Math.min(startIndex, endIndex), endIndex);		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ipNumberList", ipNumberList);
		map.put("totalCount", totalCount);
		
		response.setHeader("Content-Type", "text/xml;charset=utf-8");
		PrintWriter out = response.getWriter();
		out.write(JSON.encode(map));
		return null;
	}
}
