/*
 * Serves one page of the selected customer's active lines that have no SDP subscription yet, as
 * JSON for a paged grid. A request with start 0 rebuilds the candidate list and caches it in the
 * session under nonSubscriberProducts. Later pages reuse that cache, so the gsmNo and productType
 * filters only take effect on the first page. Rows are built, sorted by the requested bean
 * property, optionally reversed, and then cut to the page range. totalCount always reports the
 * size of the whole list.
 */
package com.sysabex.serman.serdesass.fts.view.json;

import com.accenture.www.assets.sdp.schema.SDPSubscription;
import com.sysabex.serman.serdesass.fts.data.model.GsmGridRow;
import com.sysabex.serman.serdesass.fts.service.FtsOperationsService;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.CommonCodeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.commons.beanutils.BeanComparator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class FtsProductListJSONController extends AbstractController {

	@Autowired
	private FtsOperationsService ftsOperationsService;

	private CommonCodeManager commonCodeManager = null;

	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		List<GsmGridRow> gsmList = new ArrayList<GsmGridRow>();

		HashMap<String, Object> result = new HashMap<String, Object>();

		int startIndex = 0;
		int endIndex = 0;
		// A limit of 0 means the whole list, as shown below. Without a limit parameter the page
		// size is 20.
		int limit = 20;

		String sStart = request.getParameter("start");
		String sLimit = request.getParameter("limit");

		if (sStart != null) {
			// A start or limit value that is not numeric throws NumberFormatException here, and
			// nothing in this method catches it.
			startIndex = Integer.valueOf(sStart);
		} else {
			startIndex = 0;
		}

		if (sLimit != null) {
			limit = Integer.valueOf(sLimit);
		}

		List<Product> products = null;

		String ftsType = request.getParameter("takip_tipi");

		// When start is not 0 and the session holds no cached list, products is null, and the
		// reply is an empty result with totalCount 0.
		if (startIndex == 0) {
			products = getServiceNonSubscriberProducts(request);
			// memory cache
			request.getSession().setAttribute("nonSubscriberProducts", products);
		} else {
			products = (List<Product>) request.getSession().getAttribute(
					"nonSubscriberProducts");
		}

		int totalCount = (products != null) ? products.size() : 0;
		if (products != null && products.size() > 0) {
			if (limit == 0)
				limit = products.size();
			// For 45 products, start 40 and limit 20, endIndex is clamped to 45, giving a five-row
			// page. start must not be greater than the list size, or the subList call below
			// throws.
			if (startIndex + limit > products.size()) {
				endIndex = products.size();
			} else {
				endIndex = startIndex + limit;
			}
		}
		Product product = null;

		if (products != null) {

			for (Iterator<Product> iter = products.iterator(); iter.hasNext();) {

				GsmGridRow row = new GsmGridRow();
				product = iter.next();
				// Rows are built for every product, not just the current page; the cut happens
				// only after sorting, so the order holds across pages.
				row.setGsmNo(((GSM) product).getGsmNumber());
				row.setProductType(CommonCodeManager.getDescriptionOfCode(
						"PRODUCT_TYPES", product.getType()));
				row.setMessagingGsm1("");
				row.setMessagingGsm2("");
				row.setMessagingGsm3("");
				gsmList.add(row);
			}
		}

		// sort it
		if (totalCount > 0) {

			Iterator<GsmGridRow> iter = gsmList.iterator();

			String sortKey = request.getParameter("sort");
			String sortDir = request.getParameter("dir");

			if (sortKey != null) {
				// BeanComparator compares rows by the named GsmGridRow property, for example gsmNo
				// or productType.
				Collections.sort(gsmList, new BeanComparator(sortKey));
			}
			// DESC reverses the list after the ascending sort. Without a sort key it reverses the
			// order in which the products were found.
			if ("DESC".equals(sortDir)) {
				Collections.reverse(gsmList);
			}
			// the page is cut from the whole sorted list
			gsmList = gsmList.subList(startIndex, endIndex);

		}

		result.put("result", gsmList);
		result.put("totalCount", totalCount);
		// The reply uses the same Turkish charset as the other FTS JSON controllers.
		String contentType = "text;charset=iso-8859-9";
		response.setContentType(contentType);
		String enc = JSON.encode(result);
		response.getWriter().write(enc);
		return null;

	}

	/**
	 * Returns the active products of the customer which have no SDP
	 * subscription yet (takip servisinde bulunmayan aboneler)
	 */
	private List getServiceNonSubscriberProducts(HttpServletRequest request) {

		// Has two modes. If gsmNo is given, it checks only that one number. Otherwise it scans the
		// customer's product list and can filter it by the productType parameter. A product is
		// kept only if its status is 0, its type is one of ten codes, and the service returns a
		// null or empty subscription array for it.
		List productList = new ArrayList();

		Customer customer = (Customer) request.getSession().getAttribute(
				"selectedCustomer");

		Product selectedProduct = (Product) request.getSession().getAttribute(
				"selectedProduct");

		User userObj = (User) request.getSession().getAttribute("tea.user");

		String gsmNo = request.getParameter("gsmNo");

		String productType = request.getParameter("productType");

		SDPSubscription[] sdpSubscription = null;

		if (gsmNo != null && !gsmNo.equals("")) {
			try {

				Product currentProduct = SearchUtility
						.getProductByMSISDN(gsmNo);
				
				// A number with no product, or whose product has no customer, throws here. The
				// exception is logged below and the list comes back empty.
				if (currentProduct.getCustomer().getId() == customer.getId()) {

					if (currentProduct.getStatus() == 0
							&& (currentProduct.getType() == 1
									|| currentProduct.getType() == 2
									|| currentProduct.getType() == 5
									|| currentProduct.getType() == 24
									|| currentProduct.getType() == 23
									|| currentProduct.getType() == 78
									|| currentProduct.getType() == 77
									|| currentProduct.getType() == 34
									|| currentProduct.getType() == 33 || currentProduct
									.getType() == 7)) {

						// One SDP lookup is made for the single number; any subscription found
						// leaves it out of the list.
						sdpSubscription = ftsOperationsService
								.getSDPSubscription(gsmNo);

						if (sdpSubscription == null
								|| sdpSubscription.length == 0) {

							UnifiedGSM gsmProduct = (UnifiedGSM) currentProduct;
							productList.add(gsmProduct);
						}
					}
				}

			} catch (Exception exp) {
				// logger is the commons-logging logger inherited from Spring's controller base
				// classes, not a log4j field.
				logger.error(exp.toString(), exp);
			}

		} else {
			// The status is read from the UnifiedGSM wrapper, but the type is read from its inner
			// product.
			Vector customerProducts = SearchUtility
					.getProductListAtSessionOrCache(customer,
							new Long(selectedProduct.getId()).intValue());

			for (Object o : customerProducts) {
				UnifiedGSM product = (UnifiedGSM) o;
				if (product.getStatus() == 0
						&& (product.getProduct().getType() == 1
								|| product.getProduct().getType() == 2
								|| product.getProduct().getType() == 5
								|| product.getProduct().getType() == 24
								|| product.getProduct().getType() == 23
								|| product.getProduct().getType() == 78
								|| product.getProduct().getType() == 77
								|| product.getProduct().getType() == 34
								|| product.getProduct().getType() == 33 || product
								.getProduct().getType() == 7))

					try {
						sdpSubscription = null;
						String customerGsmNo = product.getGsmNumber();
						// A productType above 0 keeps only products of that exact type; 0 or below
						// keeps all ten types. When productType is missing or not numeric,
						// parseInt throws inside the try, so that product is skipped and the stack
						// trace is printed.
						if (Integer.parseInt(productType) > 0) {
							if(product.getProduct().getType() == Integer.parseInt(productType)) {
								sdpSubscription = ftsOperationsService
								.getSDPSubscription(customerGsmNo);
						if (sdpSubscription == null
								|| sdpSubscription.length == 0) {
							productList.add(product);
						}
							}
						} else {

							sdpSubscription = ftsOperationsService
									.getSDPSubscription(customerGsmNo);

							if (sdpSubscription == null
									|| sdpSubscription.length == 0) {
								productList.add(product);
							}
						}
					} catch (Exception e) {
						// A failure for one product skips only that product; the scan goes on with
						// the rest.
						e.printStackTrace();
					}

			}
		}

		return productList;
	}

}
