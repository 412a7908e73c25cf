/*
 * Copies export data into the session attribute exportList, chosen by the exportName parameter.
 * For assignIpList it copies the IP array that IpListJSONController saved earlier. For
 * customerList it stores the JSON-decoded exportRecords parameter. The reply is success true for
 * these two names and for any other name, which leaves exportList unchanged. If anything throws,
 * the error is only logged and no body is written.
 */
package com.sysabex.serman.serdesass.staticIp.view.json;

import com.sysabex.serman.serdesass.staticIp.data.model.StaticIpModel;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class SetSessionController extends AbstractController{

	@Override
	public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) {
		try {
			logger.info("StaticIP setSessionController");
			List <StaticIpModel> exportList = null;
			String exportName = request.getParameter("exportName");			
			// A missing exportName throws a NullPointerException here. The catch below logs it,
			// and the client gets an empty response.
			if (exportName.equals("assignIpList")) {
				String [] ipArr = (String[]) request.getSession().getAttribute("assignIpList");
				// In this branch exportList holds a String array, while customerList stores a
				// decoded List, so readers of the attribute must handle both types.
				request.getSession().setAttribute("exportList", ipArr);
			} else if (exportName.equals("customerList")) {
				exportList = (List) JSON.decode(request.getParameter("exportRecords"));
				request.getSession().setAttribute("exportList", exportList);
			}			
			Map<String, Object> map = new HashMap<String, Object>();			
			map.put("success", true);
			response.setHeader("Content-Type", "text/xml;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.write(JSON.encode(map));
		} catch (Exception e) {
			logger.error("setSessionController error : ", e);
		}
		return null;
	}
}
