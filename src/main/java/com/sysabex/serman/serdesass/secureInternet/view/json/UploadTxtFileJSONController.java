/*
 * Accepts an uploaded text file of GSM numbers and seeds the session list that
 * GetSubscriptionDetailsController pages through. readUploadedFile collects the digit-only lines
 * of every file part, reading at most one line past the configured limit. handleRequestInternal
 * rejects the upload when that limit is exceeded and otherwise wraps each number in a
 * SubscriptionDetailsDO carrying only its gsmNumber. The resulting list, empty on failure,
 * replaces gsmLineList in the session, and the outcome is written as JSON.
 */
package com.sysabex.serman.serdesass.secureInternet.view.json;

import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.serman.serdesass.secureInternet.data.SubscriptionDetailsDO;
import com.sysabex.toska.enterprise.util.HttpUtility;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class UploadTxtFileJSONController extends AbstractController{
	
	private ResourceBundleReader resourceBundle = ResourceBundleReader.getInstance();
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map<String,Object> result = new HashMap<String,Object>();
		// Removing the old list up front means a failed upload never leaves the previous file's
		// rows in the session.
		request.getSession().removeAttribute("gsmLineList");
		List validationResultList = new ArrayList();
		try {
			List productList = readUploadedFile(request);
			// The line limit comes from the message bundle and falls back to 500 when blank;
			// readUploadedFile reads the same key, so both sides use one value.
			String limit = ResourceBundleReader.getInstance().getMessage("serdesassMessages.properties", "NLIMIT_MULTIOP_EXCEL_SECURE_INTERNET");
			if(limit == null || limit.trim().length() == 0)
				limit = "500";
			// readUploadedFile stops at limit plus one lines, which is just enough for this test:
			// with limit 500, a file of 800 numbers returns 501 and is rejected, while one of
			// exactly 500 passes.
			if(productList.size() > Integer.parseInt(limit)){
				result.put("success", false);
				String message = "Yüklenen dosyada bu işlemi yapmak için tanımlanan limitten ("+limit+") daha fazla hat var";
				result.put("message", message);
			}else{
				request.getSession().removeAttribute("gsmLineList");
				// Only gsmNumber is set; profile, status and the other fields are filled later by
				// GetSubscriptionDetailsController's validation, one page at a time.
				for(int k=0; k< productList.size(); k++){
					SubscriptionDetailsDO subscriptionDO = new SubscriptionDetailsDO();
					subscriptionDO.setGsmNumber(productList.get(k).toString());
					validationResultList.add(subscriptionDO);					
				}
				result.put("success", true);						
				result.put("resultList", validationResultList);						
				result.put("array_size", validationResultList.size());
			}
		} catch (Exception exp) {
			result.put("success", false);
			String message = "Dosya okunurken hata alındı!";
			// An exception whose message starts with FILESIZE: is shown with that prefix removed;
			// any other gets the generic read-error text.
			if(exp.getMessage() != null && exp.getMessage().startsWith("FILESIZE:"))
				message = exp.getMessage().replaceAll("FILESIZE:", "");
			result.put("message", message);
			logger.error(exp.toString(), exp);
		}
		result.put("recordCount", resourceBundle.getMessage("serdesassMessages.properties", "RECORD_COUNT_ON_PAGE"));
		// Stored on success and failure alike; after a failure the empty list makes the grid show
		// no rows rather than the session's single selected line.
		request.getSession().setAttribute("gsmLineList", validationResultList);
		HttpUtility.setHttpHeadersForHtml(response);
		
		String enc = JSON.encode(result);
		response.getWriter().write(enc);
		return null;
	}
	
	/**
	 * Returns an empty list for a non-multipart request, so the handler then reports success with
	 * zero rows; lines from all non-form file parts go into one list.
	 */
	private List readUploadedFile(HttpServletRequest request) throws Exception{
		List<String> listOfProducts = new ArrayList<String>();
		long fileSize = 0;
		boolean isMultipart = ServletFileUpload.isMultipartContent(request);	
		// matches() needs the whole line to be digits, so lines such as +905321234567 or 532 123
		// 45 67 are skipped without notice; length is not checked here.
		Pattern pattern = Pattern.compile("\\d+");
		String limit = ResourceBundleReader.getInstance().getMessage("serdesassMessages.properties", "NLIMIT_MULTIOP_EXCEL_SECURE_INTERNET");
		if(limit == null || limit.trim().length() == 0)
			limit = "500";
		int maxLines = Integer.parseInt(limit);
		if(isMultipart){			
			FileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);
			List<DiskFileItem> items = upload.parseRequest(request);
			Iterator<DiskFileItem> iter = items.iterator();
			while (iter.hasNext() && listOfProducts.size() <= maxLines) {
	            FileItem item = iter.next();
	            if (!item.isFormField()) {
	                String fileName = item.getName();
	                if (!"".equals(fileName)) {                	
	                	InputStream is = item.getInputStream();
	                	
	                    fileSize = item.getSize();
	                    // The file is decoded as UTF-8, and readLine drops \r\n line ends, so
	                    // files with Windows line endings match as well.
	                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	                    String s;	 					
	                    // keep only non-empty lines made of digits
	                    // stop once the configured line limit is exceeded
	                    while (listOfProducts.size() <= maxLines && (s = reader.readLine()) != null) {
	                    	if( s != null && !s.equals("") && pattern.matcher(s).matches())
	                    		listOfProducts.add(s);
	                    }
	                    is.close();
	                }
	            }
	        }
			
		}
		return listOfProducts;
	}
}
