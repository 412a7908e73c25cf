/*
 * Returns as JSON the APNs that the rule service matches for a set of GSM numbers, NCST values,
 * payment types and customer types, each received as a semicolon-separated request parameter. The
 * type and NCST lists are split and deduplicated, then "0" is appended to the payment types and
 * "U" to the customer types before getMatchingApns is called. The matches are filtered and mapped
 * the same way as in GetAllApnListJSONController, dropping platformed entries, and are returned
 * under "allApnList" together with "array_size".
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.serman.serdesass.apn.service.ApnRuleControlService;
import com.sysabex.toska.enterprise.util.HttpUtility;

import java.util.ArrayList;
import java.util.Arrays;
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
public class GetApnListByRuleControlJSONController extends AbstractController
{
	@Autowired
	private ApnRuleControlService apnRuleControlService;
	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
		throws Exception {
		
		ApnParameters apnParameters = null;		
		List<ApnParameters> allApnList = new ArrayList<ApnParameters>();
		//msisdn listesini alıyor
		String selectedGsmString = request.getParameter("selectedGsmString");
		// The GSM list is passed on as split, without deduplication, and Arrays.asList gives a
		// fixed-size list; an empty parameter splits into a single empty string.
		List<String> selectedGsmList = Arrays.asList(selectedGsmString.split(";"));
		
		//paytype listesini alıyor
		String paymentTypeListString = request.getParameter("selectedPaymentTypeString");
		List<String> paymentTypeList = Arrays.asList(paymentTypeListString.split(";"));
		List<String> paymentTypes=new ArrayList<String>();
		for ( String item : paymentTypeList )
		  {
		    // An item is added only if it is new and only while "1" and "2" are not both present,
		    // so once both are in, later items are skipped. For example, "1;2;3;1" yields [1, 2],
		    // and appending "0" then gives [1, 2, 0].
		    if (! paymentTypes.contains(item)&&
			  ( (! paymentTypes.contains(String.valueOf(1))) || (! paymentTypes.contains(String.valueOf(2)))))
		    	paymentTypes.add(item);
		  }
		//ücretsiz için
		paymentTypes.add("0");
		
		//Customer type listesini alıyor
		String customerTypeListString = request.getParameter("selectedCustomerTypeString");
		List<String> customerTypeList = Arrays.asList(customerTypeListString.split(";"));
		List<String> apnTypes=new ArrayList<String>();
		for ( String item : customerTypeList )
		  {
		    // The same rule applies with "B" and "K": "K;B;X" gives [K, B] and then [K, B, U] once
		    // "U" is appended, while "X;X;B" gives [X, B, U].
		    if (! apnTypes.contains(item) && 
			  	(!apnTypes.contains("B") || !apnTypes.contains("K")))
		    	apnTypes.add(item);
		  }
	     
		//unlimited için
		apnTypes.add("U");
		
		//ncst listesi alınıyor
		String ncstListString = request.getParameter("ncstString");
		List<String> ncstList = Arrays.asList(ncstListString.split(";"));
		List<String> ncstTypes=new ArrayList<String>();
		// NCST values are only deduplicated, keeping first-seen order, so "7;7;9" gives [7, 9].
		for ( String item : ncstList )
		{
		    if (! ncstTypes.contains(item))
		    	ncstTypes.add(item);
		}
		

        // getMatchingApns receives the appended "0" and "U" even when the request lists neither.
        List<SpApnDesc> spApnDescList=apnRuleControlService.getMatchingApns(selectedGsmList,ncstTypes,paymentTypes,apnTypes);		
		for (SpApnDesc spApnDesc : spApnDescList) 
		{	
			// This is the same filter as in the full list: isPlatformed "T", ignoring case, drops
			// the entry.
			if(!spApnDesc.getIsPlatformed().equalsIgnoreCase("T"))
			{
				apnParameters = new ApnParameters();
				apnParameters.setRowNumber(spApnDesc.getOrderSeq());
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
	    result.put("array_size", allApnList.size());

 	    String enc = JSON.encode(result);
 	    response.getWriter().write(enc);

 	    return null;
	}
}
