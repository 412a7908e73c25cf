/*
 * Feeds paged JSON grids of GSM numbers for the selected customer. loadGsmList offers numbers that
 * are candidates for following, filtered by product type and the service's follow check.
 * loadAllMpsProducts lists the numbers the service already holds for a company. Both build the
 * full list only when start is 0, keep it in the session under a key suffixed with the follow
 * type, and slice later pages from that copy, so a client must request start 0 first for each
 * type. getInactiveMpsProducts returns a company's inactive numbers without paging.
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.mps.data.model.GsmGridRow;
import com.sysabex.serman.serdesass.mps.data.model.MpsProductListGridRow;
import com.sysabex.serman.serdesass.mps.service.MpsOperationsService;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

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
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

public class ProductListJSONController extends MultiActionController {
	
	private MpsOperationsService mpsOperationsService;
	
	public ModelAndView loadGsmList(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		List<GsmGridRow> gsmList =  new ArrayList();
        HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		
		int startIndex = 0;
		int endIndex = 0;
		// Default page size; a limit of 0 later means the whole list.
		int limit = 20;

		String sStart = request.getParameter("start");
		String sLimit = request.getParameter("limit");

		// Integer.valueOf throws NumberFormatException on a non-numeric start or limit, and that
		// exception leaves the method.
		if (sStart != null)
			startIndex = Integer.valueOf(sStart);
		else
			startIndex = 0;

		if (sLimit != null)
			limit = Integer.valueOf(sLimit);
		
		List<Product> products = null;
		String serviceType=request.getParameter("takip_tipi");
		// Only the first page rebuilds the list. Later pages read the session copy, which is null
		// if no first page was loaded, giving an empty result with totalCount 0.
		if(startIndex==0){
			//Burada customer gönderilerek sadece takip edilmeyenler alınıyor.
			products = getServiceNonSubscriberProducts(request,serviceType);
			request.getSession().setAttribute("nonSubscriberProducts"+serviceType, products);
		}else{
			products = (List) request.getSession().getAttribute("nonSubscriberProducts"+serviceType);
		}
		
		int totalCount = products != null ? products.size() : 0;
		
		
		if (products != null) {
			Iterator<Product> iter = products.iterator();
			Product product = null;
			while (iter.hasNext()) {
				GsmGridRow row = new GsmGridRow();
				product = iter.next();
				// Each product is cast to GSM; an object of another class throws
				// ClassCastException.
				row.setGsmNo(((GSM) product).getGsmNumber());
				row.setShortCode("");
				int type = ((GSM) product).getProduct().getType();
				// Product types 77 and 78 are labelled "M2M"; every other type gets "Ekip Mobil".
				row.setProductServiceType(type == 77 || type == 78 ? "M2M" : "Ekip Mobil");
				gsmList.add(row);
			}
		}
		
		if (totalCount > 0) {

            String sortKey = request.getParameter("sort");
            String sortDir = request.getParameter("dir");
            if (sortKey != null) {
                // sort names a GsmGridRow bean property that BeanComparator reads reflectively; an
                // unknown name makes the comparison throw.
                BeanComparator comp = new BeanComparator(sortKey);
                Collections.sort(gsmList, comp);
            }

            // DESC reverses the ascending order; without a sort key it just reverses the build
            // order.
            if ("DESC".equals(sortDir)) {
                Collections.reverse(gsmList);
            }

			if(limit==0)
				limit=gsmList.size();
			
			// Caps the page at the list end, e.g. start 40, limit 20 and 45 rows give rows 40 to
			// 44; a start beyond the size makes subList throw IndexOutOfBoundsException.
			if ((startIndex + limit) > gsmList.size()) {
				endIndex = gsmList.size();
			} else {
				endIndex = startIndex + limit;
			}

			gsmList = gsmList.subList(startIndex, endIndex);
        }

		jsonMap.put("gsmList", gsmList);
		// totalCount is the size before paging, so the grid can count pages.
		jsonMap.put("totalCount", totalCount);
		String contentType = "text;charset=iso-8859-9";
		response.setContentType(contentType);
		
		String encoded = JSON.encode(jsonMap);
		
		response.getWriter().write(encoded);
		
		
		
		return null;
	}
	
	/**
	 * Builds the candidate list from the customer's products under the selected product, as
	 * SearchUtility returns them. Only products with status 0 and a matching type reach the
	 * service follow check. Type "1" accepts types 1, 2, 5, 7, 33, 34, 77 and 78 and keeps results
	 * 0 or 4. Any other type accepts only 77 and 78 and keeps results 0 or 5. Needs
	 * selectedCustomer, selectedProduct and tea.user in the session.
	 */
	private List getServiceNonSubscriberProducts(HttpServletRequest request,String serviceType) {

        List productList = new ArrayList();
        
        Customer customer = (Customer)request.getSession().getAttribute("selectedCustomer");
        Product selectedProduct = (Product)request.getSession().getAttribute("selectedProduct");
        User userObj = (User)request.getSession().getAttribute("tea.user");
        
        


        // selectedProduct must be in the session; its long id is narrowed to int for the lookup.
        Vector productListAtSessionOrCache = SearchUtility.getProductListAtSessionOrCache(customer, new Long(selectedProduct.getId()).intValue());
        if("1".equals(serviceType)){
        	for (Object productObj : productListAtSessionOrCache) {
	        	UnifiedGSM product = (UnifiedGSM)productObj;
	            if(product.getStatus()==0 && 
	               (product.getProduct().getType() == 1
	                || product.getProduct().getType() == 2
	                || product.getProduct().getType() == 5
	                || product.getProduct().getType() == 34
	                || product.getProduct().getType() == 33
	                || product.getProduct().getType() == 78
	                || product.getProduct().getType() == 77
	                || product.getProduct().getType() == 7))
	               {
	                /*Ekip mobil ürününde var olan productlar sorgulanıyor*/
                    int result = -1;
		            // A failing check is printed and only skips this product, so the rest of the
		            // list is still built.
		            try{
		                result = mpsOperationsService.isEkipmobilFollowedMsisdn(product.getGsmNumber(),serviceType,userObj.getUid(),1);
                        if(result==0 || result==4){
                        	productList.add(product);
                        }
		            }catch (Exception e){
		                e.printStackTrace();
		            }
		        }
	        }
        }else{
        	for (Object productObj : productListAtSessionOrCache) {
	        	UnifiedGSM product = (UnifiedGSM)productObj;
	            if(product.getStatus()==0 && 
	        	 (product.getProduct().getType() == 78
	               || product.getProduct().getType() == 77)) 
	               {
	                /*Ekip mobil ürününde var olan productlar sorgulanıyor*/
                    int result = -1;
		            try{
		                result = mpsOperationsService.isEkipmobilFollowedMsisdn(product.getGsmNumber(),serviceType,userObj.getUid(),1);
                        if(result==0 || result==5){
                        	productList.add(product);
                        }
                    
		            }catch (Exception e){
		                e.printStackTrace();
		            }
		        }
	        }        	
        }        
        
        return productList;
    }
	
	public ModelAndView loadAllMpsProducts(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// A missing or non-numeric compId or takip_tipi becomes 0 instead of failing the request.
		int companyId = safeIntParse(request.getParameter("compId"));
		int cservicetype=safeIntParse(request.getParameter("takip_tipi"));
		
        HashMap<String, Object> jsonMap = new HashMap<String, Object>();
		
		int startIndex = 0;
		int endIndex = 0;
		int limit = 20;

		String sStart = request.getParameter("start");
		String sLimit = request.getParameter("limit");

		if (sStart != null)
			startIndex = Integer.valueOf(sStart);
		else
			startIndex = 0;

		if (sLimit != null)
			limit = Integer.valueOf(sLimit);
		
		List<MpsProductListGridRow> gsmList =  new ArrayList();
		List<Map> products = null;
		List<Map> m2mProducts = null;
		if(startIndex==0){
			products = mpsOperationsService.getAllMpsProducts(companyId,cservicetype);
			// For follow type 1, the type-4 numbers are appended to the same list, so they are
			// cached, counted and paged together.
			if(cservicetype==1){
				m2mProducts = mpsOperationsService.getAllMpsProducts(companyId,4);
				if(m2mProducts.size()>0)
					products.addAll(m2mProducts);
			}
			request.getSession().setAttribute("subscriberProducts"+cservicetype, products);
		}else{
			products = (List) request.getSession().getAttribute("subscriberProducts"+cservicetype);
		}
		
		int totalCount = products != null ? products.size() : 0;
		
		// Slicing happens before rows are built, so the code-description lookups below run only
		// for the rows on this page.
		if (products != null && products.size() > 0) {
			if(limit==0)
				limit=products.size();
			
			if ((startIndex + limit) > products.size()) {
				endIndex = products.size();
			} else {
				endIndex = startIndex + limit;
			}

			// subList is a view of the cached list; rows are copied into new grid objects, so the
			// session copy is left unchanged.
			products = products.subList(startIndex, endIndex);
		}
		
		if (products != null)
		for (Map al : products)
		{
			MpsProductListGridRow row = new MpsProductListGridRow();
			row.setGsmNo(al.get("TMSISDN").toString());
			row.setShortCode(al.get("TNICKNAME").toString());
			// CSTATDET and CSERVICETYPE hold numeric codes that getTEMCodeDesc turns into display
			// text; a non-numeric value throws NumberFormatException.
			String statu = mpsOperationsService.getTEMCodeDesc("CSTATDET",Integer.parseInt(al.get("CSTATDET").toString()));
			String productServiceType = mpsOperationsService.getTEMCodeDesc("CSERVICETYPE",Integer.parseInt(al.get("CSERVICETYPE").toString()));
			String ctypeCst = al.get("CTYPECST").toString();

			row.setStatu(statu);
			row.setProductServiceType(productServiceType);

			// Customer type 101 gets a fixed label; any other type shows the raw payment-type
			// value instead.
			if (ctypeCst.equals("101"))
				row.setCustomerType("\u015eirket D\u0131\u015f\u0131");
			else
			{
				String cpaymentType = al.get("CPAYMENTTYPE").toString();
				row.setCustomerType(cpaymentType);
			}
			gsmList.add(row);
			
		}
		
		
		jsonMap.put("mpsGsmList", gsmList);
		jsonMap.put("totalCount", totalCount);
		String contentType = "text;charset=iso-8859-9";
		response.setContentType(contentType);
		
		String encoded = JSON.encode(jsonMap);
		
		response.getWriter().write(encoded);
		
		
		
		return null;
	}
	
	/**
	 * Unlike the paged actions, this reads no session state, applies no paging and writes a bare
	 * JSON array. The customer type here is looked up through getTEMCodeDesc rather than taken
	 * from the payment type.
	 */
	public ModelAndView getInactiveMpsProducts(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		int companyId = safeIntParse(request.getParameter("compId"));
		
		List<MpsProductListGridRow> gsmList =  new ArrayList();
			List<Map> products = mpsOperationsService.getInactiveMpsProducts(companyId);
		
		for (Map al : products)
		{
			MpsProductListGridRow row = new MpsProductListGridRow();
			row.setGsmNo(al.get("TMSISDN").toString());
			row.setShortCode(al.get("TNICKNAME").toString());
			String statu = mpsOperationsService.getTEMCodeDesc("CSTATDET",Integer.parseInt(al.get("CSTATDET").toString()));
			String ctypeCst = mpsOperationsService.getTEMCodeDesc("CTYPECST",Integer.parseInt(al.get("CTYPECST").toString()));

			row.setStatu(statu);
			row.setCustomerType(ctypeCst);
			gsmList.add(row);
		}
		
		String encoded = JSON.encode(gsmList);
		String contentType = "text;charset=iso-8859-9";
		response.setContentType(contentType);
		response.getWriter().write(encoded);
		return null;
	}
	
	/**
	 * Returns 0 for null or non-numeric input, so a missing compId becomes company 0.
	 */
	public Integer safeIntParse(String arg){
		try{
		 return Integer.parseInt(arg);
		}
		catch(Exception e){
		 return 0;}
	}
	
	public MpsOperationsService getMpsOperationsService() {
		return mpsOperationsService;
	}

	public void setMpsOperationsService(MpsOperationsService mpsOperationsService) {
		this.mpsOperationsService = mpsOperationsService;
	}
	
	
	

}
