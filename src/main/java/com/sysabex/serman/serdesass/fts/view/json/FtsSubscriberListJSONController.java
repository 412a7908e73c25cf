/*
 * Serves one page of a grid of the selected customer's lines, each with three messaging numbers
 * read from its SDP subscription, as JSON. A request with start 0 (or no start) rebuilds the rows
 * through getServiceSubscriberProducts and stores them in the session under "subscriberProducts".
 * Requests with a later start reuse that stored list, so they depend on an earlier first-page
 * request in the same session. Each page is sorted and cut from a copy of the stored list and
 * written straight to the response with the total row count.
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
import java.util.Map;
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
public class FtsSubscriberListJSONController extends AbstractController {

	@Autowired
	private FtsOperationsService ftsOperationsService;
	
	private CommonCodeManager commonCodeManager = null;

	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

		List<GsmGridRow> gsmList = new ArrayList<GsmGridRow>();
		Map map = new HashMap();
		
		int totalCount = 0;
		int startIndex = 0;
		int endIndex = 0;
		// Page size used when the request carries no "limit" parameter.
		int limit = 20;

		String sStart = request.getParameter("start");
		String sLimit = request.getParameter("limit");

		if (sStart != null) {
			// Integer.valueOf throws NumberFormatException on a non-numeric "start" or "limit",
			// and the exception leaves this method.
			startIndex = Integer.valueOf(sStart);
		} else {
			startIndex = 0;
		}
		if (sLimit != null) {
			limit = Integer.valueOf(sLimit);
		}

		List<GsmGridRow> products = new ArrayList<GsmGridRow>();

		String takipTipi = request.getParameter("takip_tipi");
		
		// Only the first page queries the services; later pages read the session copy. If nothing
		// was stored, products is null, so totalCount is 0 and the JSON "result" is null.
		if (startIndex == 0) {
			products = getServiceSubscriberProducts(request);
			request.getSession().setAttribute("subscriberProducts", products);
		}else{
			products = (List)request.getSession().getAttribute("subscriberProducts");
		}

		totalCount = (products != null) ? products.size() : 0;
		if (products != null && products.size() > 0) {
			// A limit of 0 means the page holds the whole list.
			if (limit == 0)
				limit = products.size();
			// endIndex is clamped to the list size, e.g. 45 rows, start 40 and limit 20 give
			// endIndex 45 and a page of 5 rows.
			if ((startIndex + limit) > products.size()) {
				endIndex = products.size();
			} else {
				endIndex = startIndex + limit;
			}
		}

		gsmList = products;

		// Sıralama yapılıyor..
		if (totalCount > 0) {
			// a copy is sorted, so the list kept in the session keeps its order
			gsmList = new ArrayList<GsmGridRow>(products);
			Iterator it = gsmList.iterator();
			String sortKey = request.getParameter("sort");
			String sortDir = request.getParameter("dir");

			if (sortKey != null) {
				// BeanComparator orders rows by the GsmGridRow property named in "sort", e.g.
				// "gsmNo"; a name that is not a property of the row makes the sort throw.
				Collections.sort(gsmList, new BeanComparator(sortKey));
			}
			// DESC is done by reversing after the ascending sort; without a sort key it reverses
			// the stored order.
			if ("DESC".equals(sortDir))
				Collections.reverse(gsmList);
			// the page is cut from the whole sorted list
			gsmList = gsmList.subList(startIndex, endIndex);

		}

		HashMap result = new HashMap();
		result.put("result", gsmList);
		result.put("totalCount", totalCount);
		// ISO-8859-9 is the Turkish Latin charset, so the Turkish text in the rows is sent in that
		// encoding.
		String contentType = "text;charset=iso-8859-9";
		response.setContentType(contentType);

		String enc = JSON.encode(result);
		response.getWriter().write(enc);

		// Returning null tells Spring the response has already been written, so no view is
		// rendered.
		return null;
	}

	/**
	 * Builds the grid rows in one of two ways. With a non-empty gsmNo it builds at most one row,
	 * for that number, and only if it belongs to the session's selected customer. Without gsmNo it
	 * builds rows for the customer's filtered lines. A row is added only when an SDP subscription
	 * is found.
	 */
	@SuppressWarnings("unchecked")
	private List getServiceSubscriberProducts(HttpServletRequest request) {
		List<GsmGridRow> productList = new ArrayList<GsmGridRow>();

		Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
		Product selectedProduct = (Product) request.getSession().getAttribute("selectedProduct");
		User userObj = (User) request.getSession().getAttribute("tea.user");
		String gsmNo = request.getParameter("gsmNo");
		String productType = request.getParameter("productType");

		SDPSubscription[] sdpSubscription = null;
		
		String irtGsmno1 = "";
		String irtGsmno2 = "";
		String irtGsmno3 = "";

		if (gsmNo != null && !gsmNo.equals("")) {
			try {
				Product tmpProduct = SearchUtility.getProductByMSISDN(gsmNo);
				
				// bulunan msisdn aktif seçili müşteriye ait ise...
				if (tmpProduct.getCustomer().getId() == customer.getId()) {

					// The subscription is fetched only after the ownership check, so another
					// customer's number yields an empty list.
					sdpSubscription = ftsOperationsService.getSDPSubscription(gsmNo);
				
					if (sdpSubscription != null && sdpSubscription.length > 0) {
						
						UnifiedGSM gsmProduct = (UnifiedGSM) tmpProduct;
						GsmGridRow row = new GsmGridRow();

						row.setGsmNo(((GSM) tmpProduct).getGsmNumber());

						// Every service variant of the first subscription is scanned, but only the
						// first profile of each; when a detail name repeats, the value from the
						// later variant overwrites the earlier one.
						for(int k=0;k<sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection().length;k++){
							for(int i=0;i<sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection().length;i++){
								if(sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getDetailName().equals("MESSAGING_MSISDN_1")){
									irtGsmno1 = sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getValue();
								}else if (sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getDetailName().equals("MESSAGING_MSISDN_2")){
									irtGsmno2 = sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getValue();
								}else if (sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getDetailName().equals("MESSAGING_MSISDN_3")){
									irtGsmno3 = sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getValue();
								}
							}
						}
						
						// An attribute value can be null; it is turned into "" so every row
						// carries three non-null strings.
						if (irtGsmno1 == null)
							irtGsmno1 = "";
						if (irtGsmno2 == null)
							irtGsmno2 = "";
						if (irtGsmno3 == null)
							irtGsmno3 = "";
						
						row.setProductType(CommonCodeManager.getDescriptionOfCode("PRODUCT_TYPES", tmpProduct.getType()));
						row.setMessagingGsm1(irtGsmno1);
						row.setMessagingGsm2(irtGsmno2);
						row.setMessagingGsm3(irtGsmno3);

						productList.add(row);						
					}
				}
			} catch (Exception exp) {
				// Any failure in the single-number path is logged and leaves the list empty, so
				// the grid shows no rows instead of an error.
				logger.error(exp.toString(), exp);

			}

		} else {

			// The product list comes from the session or cache for this customer and the selected
			// product, whose id is narrowed to int.
			Vector productListAtSessionOrCache = SearchUtility.getProductListAtSessionOrCache(customer, new Long(selectedProduct.getId()).intValue());

			for (Object productObj : productListAtSessionOrCache) {
				UnifiedGSM product = (UnifiedGSM) productObj;
				// Only lines with status 0 and one of the listed product type codes are
				// considered.
				if ((product.getStatus() == 0)
						&& ((product.getProduct().getType() == 1) 
								|| (product.getProduct().getType() == 2)
								|| (product.getProduct().getType() == 5) 
								|| (product.getProduct().getType() == 24)
								|| (product.getProduct().getType() == 23) 
								|| (product.getProduct().getType() == 78)
								|| (product.getProduct().getType() == 77)
								|| (product.getProduct().getType() == 34)
								|| (product.getProduct().getType() == 33)
								|| (product.getProduct().getType() == 7))) {
					

					try {
						String customerGsmNo;
						sdpSubscription = null;
						// Reset for each line so that the previous line's subscription or numbers
						// never carry over into this row.
						irtGsmno1 = irtGsmno2 = irtGsmno3 = "";
						customerGsmNo = product.getGsmNumber();
								
						// A positive productType limits the SDP lookups to lines of that type; 0
						// or less fetches all filtered lines. A missing or non-numeric productType
						// makes parseInt throw, which the catch below absorbs, so that line gets
						// no row.
						if(Integer.parseInt(productType) > 0){
							if(product.getProduct().getType() == Integer.parseInt(productType)){
								sdpSubscription = ftsOperationsService.getSDPSubscription(customerGsmNo);
							}
						}else{
							sdpSubscription = ftsOperationsService.getSDPSubscription(customerGsmNo);
						}

						if (sdpSubscription != null && sdpSubscription.length > 0) {
							
								for(int k=0;k<sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection().length;k++){
									for(int i=0;i<sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection().length;i++){
										if(sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getDetailName().equals("MESSAGING_MSISDN_1")){
											irtGsmno1 = sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getValue();
										}else if (sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getDetailName().equals("MESSAGING_MSISDN_2")){
											irtGsmno2 = sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getValue();
										}else if (sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getDetailName().equals("MESSAGING_MSISDN_3")){
											irtGsmno3 = sdpSubscription[0].getSubscriptionOffer().getSubscriptionServiceVariantCollection()[k].getProfileCollection()[0].getAttributeCollection()[i].getValue();
										}
									}
								}
								
								if (irtGsmno1 == null)
									irtGsmno1 = "";
								if (irtGsmno2 == null)
									irtGsmno2 = "";
								if (irtGsmno3 == null)
									irtGsmno3 = "";
							
								GsmGridRow row = new GsmGridRow();
	
								row.setGsmNo(product.getGsmNumber());
								row.setProductType(CommonCodeManager.getDescriptionOfCode("PRODUCT_TYPES", product.getType()));
								row.setMessagingGsm1(irtGsmno1);
								row.setMessagingGsm2(irtGsmno2);
								row.setMessagingGsm3(irtGsmno3);
	
								productList.add(row);
							
						}

					} catch (Exception e) {
						// A failure on one line skips only that line; the loop goes on with the
						// rest.
						e.printStackTrace();
					}

				}

			}
		}

		return productList;
	}

}
