/*
 * Takes an uploaded text file of phone numbers, checks how many there are against a configured
 * limit, and validates each one against the products of the customer held in the session. The
 * result is written back as JSON. handleRequestInternal first calls readUploadedFile, which keeps
 * only lines made entirely of digits. It then reads the limit from the service and passes the
 * lines to validateProductList, which builds one ApnParameters row per line with a status text.
 * The validated list is also stored in session attribute "list" for later requests. Callers must
 * have put "selectedCustomer" in the session beforehand.
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.PersonalCustomer;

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
public class UploadFileJSONController extends AbstractController {

	/**
	 * Supplies both the operation limit and the customer's product list.
	 */
	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;

	@SuppressWarnings("unchecked")
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// "success" is set on every path; a failure adds "message", and a success adds "data"
		// holding one row per digit-only line.
		Map<String, Object> result = new HashMap<String, Object>();

		try {
			List productList = readUploadedFile(request);
			// The limit is compared with the number of digit-only lines, not with distinct or
			// valid numbers. With a limit of 100, a file with 101 numeric lines is rejected as a
			// whole even if some lines repeat.
			int limit = this.apnActivateDeactivateService.getMultipleAPNOperationLimit("NLIMIT_MULTIOP_EXCEL");
			if (productList.size() > limit) {
				result.put("success", false);
				String message = "Yüklenen dosyada bu islemi yapmak icin tanimlanan limitten (" + limit + ") daha fazla hat var!";
				result.put("message", message);
			} else {
				// Validation runs only when the count is within the limit, so no rows are produced
				// for an oversized file.
				List validationResultList = validateProductList(request, productList);

				result.put("success", true);

				result.put("data", validationResultList);
			}

		} catch (Exception e) {
			result.put("success", false);
			String message = "Dosya okunurken hata alındı!";
			// A message starting with "FILESIZE:" carries user-facing text after the prefix; for
			// example, "FILESIZE:too big" shows "too big". Any other exception gets the generic
			// read-error text.
			if (e.getMessage() != null && e.getMessage().startsWith("FILESIZE:")) {
				message = e.getMessage().replaceAll("FILESIZE:", "");
			}
			result.put("message", message);

			logger.error(e);
		}

		HttpUtility.setHttpHeadersForHtml(response);

		String enc = JSON.encode(result);
		response.getWriter().write(enc);

		// The JSON is written straight to the response, and null tells Spring to render no view.
		return null;
	}

	/**
	 * Returns an empty list when the request is not multipart or holds no file part. Lines from
	 * every file part are appended to the same list, in order.
	 */
	private List readUploadedFile(HttpServletRequest request) throws Exception {

		List<String> listOfProducts = new ArrayList<String>();
		long fileSize = 0;

		String line = null;

		// The first thing we need to do is check to see if the request is actually a multipart form submittion.
		boolean isMultipart = ServletFileUpload.isMultipartContent(request);

		// matches() requires the whole line to be digits. "5321234567" is kept, while "
		// 5321234567" or "+905321234567" are dropped without any row in the result.
		Pattern pattern = Pattern.compile("\\d+");

		// if it's a multipart form submission, then we'll handle any uploaded file that may be there.
		if (isMultipart) {
			FileItemFactory factory = new DiskFileItemFactory();

			// Now we create a ServletFileUpload handler to handle the file upload
			ServletFileUpload upload = new ServletFileUpload(factory);
			// Next we call upload.parseRequest(request) to get the uploaded items
			List<DiskFileItem> items = upload.parseRequest(request);
			Iterator<DiskFileItem> iter = items.iterator();

			while (iter.hasNext()) {
				FileItem item = iter.next();

				// Plain form fields are skipped; only file parts are read.
				if (!item.isFormField()) {
					String fileName = item.getName();

					// A file input left empty arrives with an empty name and is ignored.
					if (!"".equals(fileName)) {
						InputStream is = item.getInputStream();

						fileSize = item.getSize();

						// Lines are decoded as UTF-8; readLine strips the line terminators before
						// the digit check.
						BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
						while ((line = reader.readLine()) != null) {
							if (line != null && !line.equals("") && pattern.matcher(line).matches()) {
								listOfProducts.add(line);
							}
						}

						is.close();
					}
				}
			}
		}

		return listOfProducts;
	}

	@SuppressWarnings("unchecked")
	private List<ApnParameters> validateProductList(HttpServletRequest request, List<String> msisdnList) throws Exception {
		// The session customer supplies both the product list and the name, type and ncst copied
		// into each accepted row.
		Customer selectedCustomer = (Customer) request.getSession().getAttribute("selectedCustomer");

		// All products of the customer are fetched once and wrapped in a collection so that
		// CollectionUtils.find can search them per number.
		Vector<GSM> prds = apnActivateDeactivateService.getCustomerProducts(selectedCustomer, null);
		
		GSM[] products = new GSM[prds.size()]; 
		Collection<GSM> gsmCol = Arrays.asList(prds.toArray(products));

		List<ApnParameters> validatedMsisdnList = new ArrayList<ApnParameters>();

		// Holds only numbers that were accepted. A number rejected the first time is rejected
		// again for its own reason rather than reported as a duplicate.
		Map map = new HashMap();

		for (String msisdn : msisdnList) {
			ApnParameters apnParameters = new ApnParameters();

			// The checks run in this order. "05321234567" fails here (11 digits), a second
			// "5321234567" after an accepted one is a duplicate, and "4321234567" fails the prefix
			// check.
			if (msisdn.length() != 10 || msisdn.startsWith("0")) {
				apnParameters.setGsmNumber(msisdn);
				apnParameters.setStatus("GSM numaraları 10 haneli olmalı ve başlarında 0 (sıfır) bulunmamalıdır.");

			} else if (map.containsKey(msisdn)) {
				apnParameters.setGsmNumber(msisdn);
				apnParameters.setStatus("Mükerrer kayıttır. Listede daha önceden mevcuttur.");

			} else if (!msisdn.startsWith("5")) {
				apnParameters.setGsmNumber(msisdn);
				apnParameters.setStatus("Hat bilgilerine ulaşılamadı!");
				
			}else{
				EqualPredicate nameEqlPredicate = new EqualPredicate(msisdn);			
				// Compares each GSM's gsmNumber property with the line using equals, and returns
				// the first match or null.
				BeanPredicate beanPredicate = new BeanPredicate("gsmNumber", nameEqlPredicate);	 		
				GSM foundGSM = (GSM)CollectionUtils.find(gsmCol, beanPredicate);

				if (foundGSM == null){
					apnParameters.setGsmNumber(msisdn);
					apnParameters.setStatus("Numara şirketin hat listesinde bulunamamıştır.");
				}else{					
					// Any product status other than 0 gets the same "line info unreachable" text
					// as a number not starting with 5.
					if(foundGSM.getProduct().getStatus() != 0){
						apnParameters.setGsmNumber(msisdn);
						apnParameters.setStatus("Hat bilgilerine ulaşılamadı!");
					}else{
						apnParameters.setGsmNumber(msisdn);
						apnParameters.setStatus("");
						

						// Personal customers get name plus last name, company customers get the
						// company name, and any other subtype leaves the name empty.
						String customerName = "";
						if (selectedCustomer instanceof PersonalCustomer) {
							StringBuilder sb = new StringBuilder();
							sb.append(((PersonalCustomer) selectedCustomer).getPersonalInfo().getName());
							sb.append(" ");
							sb.append(((PersonalCustomer) selectedCustomer).getPersonalInfo().getLastName());
							customerName = sb.toString();
						} else if (selectedCustomer instanceof CompanyCustomer) {
							customerName = ((CompanyCustomer) selectedCustomer).getCompanyInfo().getName();
						}

						apnParameters.setCustomerName(customerName);
						apnParameters.setPaymentType(foundGSM.getPaymentType());
						// "B" marks a personal customer, and "K" marks every other customer,
						// including companies.
						apnParameters.setCustomerType(selectedCustomer != null && selectedCustomer instanceof PersonalCustomer ? "B" : "K");
						
						apnParameters.setNcst(selectedCustomer.getId());
						
						// Registering the number only after success is what makes later copies of
						// it report as duplicates.
						map.put(msisdn, "");
					}
				}
			}

			validatedMsisdnList.add(apnParameters);
		}
		
		// Each upload replaces the previous "list" in the session.
		request.getSession().setAttribute("list", validatedMsisdnList);
		
		return validatedMsisdnList;
	}

}
