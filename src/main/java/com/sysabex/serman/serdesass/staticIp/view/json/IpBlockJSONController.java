/*
 * Serves the static IP blocks of the GSM product held in the session as JSON. It reads the session
 * product and the current user, asks StaticIpOperations for that customer's IP list, and turns
 * each block string into a StaticIpModel with a start and an end. The body is a JSON object with
 * key IpIntervalList, or with key message if the lookup throws. The handler writes the body itself
 * and returns null, so Spring renders no view.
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
public class IpBlockJSONController extends AbstractController {

	@Autowired
	StaticIpOperations staticIpOperations;
	
	@Override
	public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// The session attribute selectedProduct must hold a GSM, since its number together with
		// the user's uid selects whose IP list is fetched.
		GSM gsm = (GSM) request.getSession().getAttribute("selectedProduct");
		User userObj = UserUtility.getUser(request);
		List <StaticIpModel> IpIntervalList = new ArrayList();
		StaticIPOperationResult staticIpOperationResult = null;
		try {
			staticIpOperationResult = staticIpOperations.getCustomerIPList(gsm.getGsmNumber(), userObj.getUid());			
		} catch (Exception e) {
			// A failed lookup sends the exception message back under the key message and returns
			// here, so the result code below is never read.
			Map<String, Object> map = new HashMap<String, Object>();
			logger.error("Static IP serdesass IpBlockJSONController" + e.getMessage());
			map.put("message", e.getMessage());
			response.setHeader("Content-Type", "text/xml;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.write(JSON.encode(map));
			return null;
		}	
		// Any other result code leaves the list empty, so the client still receives
		// IpIntervalList, as an empty array.
		if (staticIpOperationResult.getResultCode() == 1) {
			String[] blockArray = staticIpOperationResult.getBlockArr();
			// Each block is given as "start-end"
			for (String block : blockArray) {
				StaticIpModel staticIpModel = new StaticIpModel();
				staticIpModel.setStart(block.split("-")[0]);
				staticIpModel.setEnd(block.split("-")[1]);
				IpIntervalList.add(staticIpModel);				
			}
		}		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("IpIntervalList", IpIntervalList);
		response.setHeader("Content-Type", "text/xml;charset=utf-8");
		PrintWriter out = response.getWriter();
		out.write(JSON.encode(map));
		return null;
	}

}
