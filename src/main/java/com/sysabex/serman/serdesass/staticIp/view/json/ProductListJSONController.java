/*
 * Lists the MSISDNs of the selected customer's eligible products as JSON, unless there are more of
 * them than a limit read from StaticIpService. validateProductsList filters the product list that
 * SearchUtility returns for the session customer and the selected product. If the count exceeds
 * the limit, the reply is success false with the limit under value. Otherwise it is success true
 * with the numbers under productList.
 */
package com.sysabex.serman.serdesass.staticIp.view.json;

import com.sysabex.serman.serdesass.staticIp.service.StaticIpService;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.UnifiedGSM;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
public class ProductListJSONController extends AbstractController {

	@Autowired
	private StaticIpService staticIpService;

	@Override
	public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

		List productList = validateProductsList(request);
		List<String> msisdnList = new ArrayList<String>();
		int value = staticIpService.getParameterValue();
		// Equality still passes: with a limit of 50, exactly 50 products are listed and 51 are
		// refused.
		if (productList.size() > value) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("success", false);
			map.put("value", value);
			response.setHeader("Content-Type", "text/xml;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.write(JSON.encode(map));
			return null;
		} else {
			for (int i = 0; i < productList.size(); i++) {
				// Each kept element is cast to GSM only to take its number. The order of the
				// source list is kept.
				msisdnList.add(((GSM) productList.get(i)).getGsmNumber());
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("productList", msisdnList);
			map.put("success", true);
			response.setHeader("Content-Type", "text/xml;charset=utf-8");
			PrintWriter out = response.getWriter();
			out.write(JSON.encode(map));
			return null;
		}
	}

	private List validateProductsList(HttpServletRequest request) {
		List productList = new ArrayList();
		Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
		Product selectedProduct = (Product) request.getSession().getAttribute("selectedProduct");
		// Both session attributes must be set. The selected product id is narrowed to int for the
		// lookup, and the returned Vector is read without a type.
		Vector productListAtSessionOrCache = SearchUtility.getProductListAtSessionOrCache(customer, new Long(selectedProduct.getId()).intValue());

		Iterator it = productListAtSessionOrCache.iterator();
		while (it.hasNext()) {
			UnifiedGSM product = (UnifiedGSM) it.next();
			// A product is kept only when its status is 0 and its product type is 1, 5, 7 or 34.
			// Everything else is dropped before the count is compared with the limit.
			if (product.getStatus() == 0
					&& (product.getProduct().getType() == 1 || product.getProduct().getType() == 5 || product.getProduct().getType() == 7 || product.getProduct().getType() == 34)) {
				productList.add(product);
			}
		}
		return productList;
	}
}
