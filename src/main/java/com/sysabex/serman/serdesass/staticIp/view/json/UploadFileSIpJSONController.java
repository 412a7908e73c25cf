/*
 * Reads an uploaded text file of phone numbers from a multipart request and checks each one
 * against the selected customer's line list held in the HTTP session. The result goes back as a
 * JSON map with "success" and either "data" or "message". handleRequestInternal first calls
 * readUploadedFile to gather the digit-only lines of every file part. If there are no more than
 * 1000, it passes them to validateProductList, which gives one label/value pair per number; an
 * empty value means the number was accepted.
 */
package com.sysabex.serman.serdesass.staticIp.view.json;

import com.sysabex.serman.serdesass.staticIp.service.StaticIpService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.LabelValuePair;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.UnifiedGSM;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.commons.beanutils.BeanPredicate;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.functors.EqualPredicate;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class UploadFileSIpJSONController extends AbstractController {
	
	@Autowired
	private StaticIpService staticIpService;
	
	@Override
	public ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		// Both outcomes, and any exception raised while reading or validating, end up in this one
		// map, so the client always gets JSON rather than an error page.
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			List productList = readUploadedFile(request);

			// The cap is checked only after the whole file has been read. Above it the response
			// carries success=false and a message, with no "data" entry.
			int limit = 1000;
			if (productList.size() > limit) {

				result.put("success", false);

				String message = "Yüklenen dosyada bu islemi yapmak icin tanimlanan limitten (" + limit + ") daha fazla hat var!";

				result.put("message", message);

			} else {

				List validationResultList = validateProductList(request, productList);
				result.put("success", true);
				result.put("data", validationResultList);
			}
		}  catch (Exception e) {
			
			result.put("success", false);
			String message = "Dosya okunurken hata alındı!";

			// Only exception messages that begin with the FILESIZE: marker reach the user, with
			// the marker removed. Any other failure, including a missing session attribute in
			// validateProductList, gets the generic read-error text.
			if (e.getMessage() != null && e.getMessage().startsWith("FILESIZE:")) {

				message = e.getMessage().replaceAll("FILESIZE:", "");

			}

			result.put("message", message);

		}

		HttpUtility.setHttpHeadersForHtml(response);
		String enc = JSON.encode(result);
		response.getWriter().write(enc);
		
		// The JSON has already been written to the response, so a null ModelAndView tells Spring
		// to render no view.
		return null;

	}
	
	/**
	 * Returns the lines of every non-empty file part joined into one list in upload order. A
	 * request that is not multipart gives an empty list.
	 */
	private List readUploadedFile(HttpServletRequest request)	throws Exception {
		
		List<String> listOfProducts = new ArrayList<String>();
		
		long fileSize = 0;
		
		// Check that we have a file upload request
		boolean isMultipart = ServletFileUpload.isMultipartContent(request);
		
		Pattern pattern = Pattern.compile("\\d+");
		
		if (isMultipart) {
			// Create a factory for disk-based file items
			FileItemFactory factory = new DiskFileItemFactory();

			// Create a new file upload handler
			ServletFileUpload upload = new ServletFileUpload(factory);

			// Parse the request
			List<DiskFileItem> items = upload.parseRequest(request);

			// Process the uploaded items
			Iterator<DiskFileItem> iter = items.iterator();

			// Form fields are skipped, so several file parts in one request all add to the same
			// list.
			while (iter.hasNext()) {
				FileItem item = iter.next();

				if ( ! item.isFormField() ) {
					
					String fileName = item.getName();
					
					if (! "".equals(fileName)) {
						
						InputStream is = item.getInputStream();

						fileSize = item.getSize();
						
						BufferedReader reader = new BufferedReader( new InputStreamReader(is, "UTF-8") );
						String s ;

						while( (s = reader.readLine()) != null ){ 

							// The pattern must match the whole line, so "5321234567" is kept but
							// "532 123 4567" or a line with trailing spaces is dropped silently.
							if ( s != null && ! s.equals("") && pattern.matcher(s).matches() )	{ 
								listOfProducts.add(s);
							}
						}

						is.close();
					}
				}
			}
		}
		
		return listOfProducts;
		
	}
	
	/**
	 * The session must hold "selectedCustomer" and "selectedProduct". The product's long id is
	 * narrowed to int to look up the line list.
	 */
	private List<LabelValuePair> validateProductList(HttpServletRequest request, List<String> msisdnList) throws Exception {
		
		Customer selectedCustomer = (Customer) request.getSession().getAttribute("selectedCustomer");
		Product selectedProduct = (Product) request.getSession().getAttribute("selectedProduct");
	
		Vector<UnifiedGSM> productListAtSessionOrCache = SearchUtility.getProductListAtSessionOrCache(selectedCustomer, new Long(selectedProduct.getId()).intValue());

		UnifiedGSM[] products = new UnifiedGSM[productListAtSessionOrCache.size()];
		// CollectionUtils.find walks this array-backed copy and reads each item's "gsmNumber" bean
		// property for an equality test, returning the first match or null.
		Collection<UnifiedGSM> gsmCol = Arrays.asList(productListAtSessionOrCache.toArray(products));
		
		List<LabelValuePair> validatedMsisdnList = new ArrayList<LabelValuePair>();
		
		Map map = new HashMap();
		
		for (String msisdn : msisdnList) {
			
			if (msisdn.length() == 10 && ! msisdn.startsWith("0"))	{
				
				// Only accepted numbers are stored in the map, so a repeat of a number that failed
				// gets the same failure again. For example, 5321234567 listed twice and valid gets
				// "" and then the duplicate message.
				if (map.containsKey(msisdn)) {
					
					validatedMsisdnList.add(new LabelValuePair(msisdn, "Mükerrer kayıttır. Listede daha önceden mevcuttur."));
					
				} else { 
					
					// A 10-digit number that does not start with 5 is rejected without any lookup.
					if (! msisdn.startsWith("5")) {
						validatedMsisdnList.add(new LabelValuePair(msisdn, "Hat bilgilerine ulaşılamadı!"));
					} else {
						
						EqualPredicate nameEqlPredicate = new EqualPredicate( msisdn );
						BeanPredicate beanPredicate = new BeanPredicate ( "gsmNumber", nameEqlPredicate );

						UnifiedGSM foundGSM = (UnifiedGSM) CollectionUtils.find( gsmCol, beanPredicate );

						if (foundGSM == null) {
							
							validatedMsisdnList.add(new LabelValuePair(msisdn, "Numara şirketin hat listesinde bulunamamıştır."));
							
						} else if (foundGSM.getProduct().getStatus() != 0) {
							
							// A line found in the list is accepted only when its product status is
							// 0.
							validatedMsisdnList.add(new LabelValuePair(msisdn, "Hat bilgilerine ulaşılamadı!"));
							
						} else if (foundGSM.getProduct().getType()!=1 &&
								foundGSM.getProduct().getType()!=5 &&
								foundGSM.getProduct().getType()!=7 &&
								foundGSM.getProduct().getType()!=34) {
							
							// Only product types 1, 5, 7 and 34 pass this check.
							validatedMsisdnList.add(new LabelValuePair(msisdn, "StatikIp paketi için geçerli bir hat değil"));
							
						} else {
							
							validatedMsisdnList.add(new LabelValuePair(msisdn, ""));
							map.put(msisdn, "");
							
						}
						
					}
					
				}
				
			} else {
				
				validatedMsisdnList.add(new LabelValuePair(msisdn, "GSM numaraları 10 haneli olmalı ve başlarında 0 (sıfır) bulunmamalıdır."));
			}
		}
		
		return validatedMsisdnList;
		
	}
	
}
