package com.sysabex.serman.serdesass.staticIp.service.impl;

import com.sysabex.serman.serdesass.staticIp.service.StaticIpService;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.util.CommonCodeManager;

import java.util.Vector;

import org.springframework.stereotype.Service;

/**
 * Static IP screen settings from the CRM parameter table, and the customer's lines.
 */
@Service
public class StaticIpServiceImpl implements StaticIpService {

	/** CRM parameter: the most lines the static IP screen works on at once. */
	private static final int STATICIP_HAT_LIMIT = 790;

	public int getStaticIpOperationLimit(String gsmNo) throws Exception {
		return getParameterValue();
	}

	/** The customer's lines, those of one product type when a type is given. */
	public Vector<GSM> getCustomerProducts(Customer customer, Integer type) throws Exception {
		Vector<GSM> products = new Vector<GSM>();
		// Every element of the list is cast to GSM, so another product kind raises
		// ClassCastException. A null type keeps all lines.
		for (Object product : SearchUtility.getProductListAtSessionOrCache(customer, 0))
			if (type == null || ((GSM) product).getType() == type)
				products.add((GSM) product);
		return products;
	}

	public int getParameterValue() throws Exception {
		// A missing or non-numeric parameter value raises NumberFormatException to the caller.
		return Integer.parseInt(getParameterValue(STATICIP_HAT_LIMIT));
	}

	public String getParameterValue(int parameterId) throws Exception {
		return CommonCodeManager.getParameterValue(parameterId);
	}
}
