/*
 * Builds the JSON customer list for the static IP screen from a JSON array of msisdns in the
 * request. Each msisdn gets a StaticIpModel whose value is either a caller-supplied description or
 * the IP reported by StaticIpOperations. Deactivation data, fetched once from
 * StaticIpDeactivasyonDao, is joined to each model by msisdn. The list is stored in the session
 * under customerList and written out with its size.
 */
package com.sysabex.serman.serdesass.staticIp.view.json;

import com.sysabex.serman.serdesass.staticIp.data.StaticIpDeactivasyonDao;
import com.sysabex.serman.serdesass.staticIp.data.model.StaticIpModel;
import com.sysabex.serman.serdesass.staticIp.service.StaticIpService;
import com.sysabex.toska.ejb.usl.StaticIpOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.UserUtility;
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
public class CustomerListJSONController extends AbstractController {

	/**
	 * Parameter ids passed to StaticIpService.getParameterValue; the two strings it returns are
	 * handed to the deactivation query.
	 */
	private static final int STATICIP_DEACTIVASYON_CATALOGOFFERID1 = 791;
	private static final int STATICIP_DEACTIVASYON_CATALOGOFFERID2 = 792;
	
	private static final StandardLogger logger = StandardLoggerFactory
	.getLogger(CustomerListJSONController.class);

	@Autowired
	StaticIpOperations staticIpOperations;
	@Autowired
	StaticIpService staticIpService;
	@Autowired
	private StaticIpDeactivasyonDao staticIpDeactivasyonDao;

	public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

		logger.info("begin StaticIP CustomerListJSONController");

		List<String> msisdnList = (List<String>) JSON.decode(request.getParameter("msisdnList"));
		// Deactivation rows are loaded once for the whole list, so the loop only scans them in
		// memory. An exception here, or while decoding the request, escapes the try block and goes
		// to the caller.
		List<StaticIpModel> deactivasyonModel=staticIpDeactivasyonDao.getDeactivasyonStatus(msisdnList,staticIpService.getParameterValue(STATICIP_DEACTIVASYON_CATALOGOFFERID1),staticIpService.getParameterValue(STATICIP_DEACTIVASYON_CATALOGOFFERID2));
		String chkbox=request.getParameter("chkbox");

		List<String> description =null;

		// Descriptions are read only when chkbox is 3 and must line up index by index with
		// msisdnList. If the list is shorter, the resulting exception is caught below and sent
		// back as an error.
		if(chkbox.equals("3")){
			description=(List<String>) JSON.decode(request.getParameter("description"));
		}

		List<StaticIpModel> customerList = new ArrayList<StaticIpModel>();
		User userObj = UserUtility.getUser(request);
		String user = userObj.getUid();

		try {

			boolean flag=true;

			for (int i = 0; i < msisdnList.size(); i++) {

				flag=true;
				StaticIpModel staticIpModel = new StaticIpModel();

				staticIpModel.setLabel(msisdnList.get(i));

				// A non-empty description replaces the IP lookup. For example, with descriptions
				// "" and "note", the first msisdn is looked up and the second gets the value note.
				if(description != null && !description.get(i).equals("")){
					flag=false;
					staticIpModel.setValue(description.get(i));
						
					int index = getDeactivasyonModelId(deactivasyonModel,msisdnList.get(i));
					if (index == -1){
						staticIpModel.setDeactivasyonStatusId(-1);
					}else{
						staticIpModel.setDeactivasyonStatusId(deactivasyonModel.get(index).getDeactivasyonStatusIdInt());
						staticIpModel.setCatalogOfferId(deactivasyonModel.get(index).getCatalogOfferId());
						staticIpModel.setEndDate(deactivasyonModel.get(index).getEndDateFormat());
					}
				}

				if(flag){
					// Result code 1 means an IP was found; any other code leaves the value unset
					// and only logs the message.
					StaticIPOperationResult staticIpOperationResult = staticIpOperations.isIpAssignedForMsisdn(msisdnList.get(i), user);
					if(staticIpOperationResult.getResultCode()==1){
						staticIpModel.setValue(staticIpOperationResult.getStaticIp());
					}else{
						logger.info(msisdnList.get(i) + "  " +staticIpOperationResult.getResultMessage());
					}
					// With no matching deactivation row, the status id is -1 and the offer id and
					// end date stay unset.
					int index = getDeactivasyonModelId(deactivasyonModel,msisdnList.get(i));
					if (index == -1){
						staticIpModel.setDeactivasyonStatusId(-1);
					}else{
						staticIpModel.setDeactivasyonStatusId(deactivasyonModel.get(index).getDeactivasyonStatusIdInt());
						staticIpModel.setCatalogOfferId(deactivasyonModel.get(index).getCatalogOfferId());
						staticIpModel.setEndDate(deactivasyonModel.get(index).getEndDateFormat());
					}

				}

				customerList.add(staticIpModel);

			}

		} catch (Exception e) {
			// A failure drops every row built so far, and the client receives only the exception
			// message.
			Map<String, Object> map = new HashMap<String, Object>();
			logger.error("Static IP serdesass CustomerListJSONController" + e.getMessage());
			map.put("message", e.getMessage());
			response.setHeader("Content-Type", "text/xml;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.write(JSON.encode(map));

			return null;
		}

		int totalCount = 0;
		totalCount = customerList.size();

		request.getSession().setAttribute("customerList", customerList);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("customerList", customerList);
		map.put("totalCount", totalCount);
		response.setHeader("Content-Type", "text/xml;charset=utf-8");
		PrintWriter out = response.getWriter();
		out.write(JSON.encode(map));

		logger.info("end StaticIP CustomerListJSONController");
		// Returning null tells Spring the response is already written, so no view is rendered.
		return null;
	}

	/**
	 * Linear search that returns the index of the first row whose external id equals the msisdn,
	 * or -1. For example, rows for 5551 and 5552 searched for 5552 give 1.
	 */
	private int getDeactivasyonModelId(List<StaticIpModel> deactivasyonModel, String msisdn){

		for (int i = 0; i < deactivasyonModel.size(); i++) {

			StaticIpModel staticIpModel = deactivasyonModel.get(i);

			if(staticIpModel.getExternalIdValue().equals(msisdn)){
				return i;
			}

		}

		return -1;
	}

}
