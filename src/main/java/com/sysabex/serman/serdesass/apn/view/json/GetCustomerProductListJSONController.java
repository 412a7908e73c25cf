/*
 * Lists the selected customer's GSM products for a multi-APN operation, unless their count exceeds
 * the limit read under the key "NLIMIT_MULTIOP_ONL". In that case it returns success false with a
 * message saying the work must be done by importing from a file. Within the limit, products with
 * status 0 are returned as label-value pairs keyed by GSM number. Matching ApnParameters with an
 * empty status are stored in the session under "list", which ExcelExportJSONController reads.
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.LabelValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class GetCustomerProductListJSONController extends AbstractController
{
	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
		throws Exception {

		Map<String, Object> result = new HashMap<String, Object>();

		Customer selectedCustomer = (Customer)request.getSession().getAttribute("selectedCustomer");
		Vector<GSM> prds = apnActivateDeactivateService.getCustomerProducts(selectedCustomer, null);

		int limit = apnActivateDeactivateService.getMultipleAPNOperationLimit("NLIMIT_MULTIOP_ONL");
		// The check is strictly greater and counts all products before status filtering, so with a
		// limit of 100, exactly 100 products still pass.
		if(prds.size() > limit)
		{
			result.put("success", false);
			String message = "Bu müsteri icin yalnizca dosyadan aktararak islem yapabilirsiniz.";
			result.put("message", message);
		}
		else
		{
			List<LabelValuePair> validatedMsisdnList = new ArrayList<LabelValuePair>();
			List<ApnParameters> multipleApnList = new ArrayList<ApnParameters>();
			for (GSM gsm : prds) {
					// Only products with status 0 are kept; the others appear neither in the
					// response nor in the session list.
					if(gsm.getStatus() == 0) {
						validatedMsisdnList.add(new LabelValuePair(gsm.getGsmNumber(), ""));
						ApnParameters apnParameters = new ApnParameters();
						apnParameters.setGsmNumber(gsm.getGsmNumber());
						apnParameters.setStatus("");
						multipleApnList.add(apnParameters);
					}
			}

			result.put("success", true);
			result.put("data", validatedMsisdnList);
			// The session list is replaced only on this branch, so when the limit is exceeded, any
			// list stored earlier stays in the session.
			request.getSession().setAttribute("list", multipleApnList);
		}

		HttpUtility.setHttpHeadersForHtml(response);

 	    String enc = JSON.encode(result);
 	    response.getWriter().write(enc);

 	    return null;
	}
}
