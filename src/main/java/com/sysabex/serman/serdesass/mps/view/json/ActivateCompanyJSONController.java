/*
 * Saves or updates a company from request parameters, then gives it a virtual MSISDN and activates
 * it. Each outcome is written to the response as a JSON AjaxFormResult, and handleRequest returns
 * null on every path that completes. The virtual number is created first through the wholesale API
 * and then in QDB. The company cover address is then attached to the number, and the number is
 * passed to the activation call. Once the number exists in both systems, a later failure deletes
 * it from both through the rollback helpers. The collaborators are injected through setters, and
 * the session must hold "selectedProduct" and "tea.user".
 */
package com.sysabex.serman.serdesass.mps.view.json;

import com.sysabex.serman.serdesass.mps.service.MpsOperationsService;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.ejb.LaTreeQuery;
import com.sysabex.toska.ejb.core.GroupMessageCellOperations;
import com.sysabex.toska.ejb.csi.NewSubsOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.CompanyInfo;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;
import com.sysabex.toska.model.core.VirtualMsisdn;
import com.sysabex.toska.webserviceClient.groupMessageCell.WholeSaleApiInvokerToska;

import isola.model.core.AjaxFormResult;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.arnx.jsonic.JSON;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * Spring MVC controller. It keeps no per-request state in fields, so all request data lives in
 * handleRequest's locals.
 */
public class ActivateCompanyJSONController implements Controller {

	protected final Logger log = Logger.getLogger("tea.serdesass");
	/**
	 * Service that runs the save, update, activate, error-log, product lookup and QDB delete
	 * calls. It is null until its setter runs, as are the four fields below.
	 */
	private MpsOperationsService mpsOperationsService;
	private GroupMessageCellOperations groupMessageCellOperations;
	private NewSubsOperations newSubsOperations;
	private AddressOperations addressOperations;
	private LaTreeQuery laTreeQuery;

	/**
	 * Service request and activity codes that are passed to the contact history log only after
	 * activation succeeds.
	 */
	private static String MPS_ACTIVATE_COMPANY_SR_CODE = "SR-01270";
	private static String MPS_ACTIVATE_COMPANY_AT_CODE = "AT-901744";

	@SuppressWarnings({ "unchecked" })
	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// A single result object collects the success flag and errorDesc, and every exit writes it
		// as JSON.
		AjaxFormResult ajaxFormResult = new AjaxFormResult();
		
		// sp return results
		Map<String, Object> saveCompanyResultMap = null;
		// Holds the map returned by activation, which is read for RESULT and p_errmsg.
		Map<String, Object> activateCompanyResultMap = null;

		try {
			
			// save company request parameters
			int		ncst 			= safeIntParse		(request.getParameter("ncst"));
   			String 	laCode 			= 					request.getParameter("laCode");
   			int 	cactType 		= safeIntParse		(request.getParameter("cactType"));
   			String 	adminCode 		= 					request.getParameter("adminCode");
   			String 	adminFName 		= 					request.getParameter("adminFName");
   			String 	adminLName 		= 					request.getParameter("adminLName");
   			String 	adminEmail 		= 					request.getParameter("adminEmail");
   			String 	adminTel 		= 					request.getParameter("adminTel");
   			String 	adminGsm 		= 					request.getParameter("adminGsm");
   			String 	adminFax 		= 					request.getParameter("adminFax");
   			String 	contact1FName 	= 					request.getParameter("contact1FName");
   			String 	contact1LName 	= 					request.getParameter("contact1LName");
   			String 	contact2FName 	= 					request.getParameter("contact2FName");
   			String 	contact2LName 	= 					request.getParameter("contact2LName");
   			String 	contactEmail 	= 					request.getParameter("contactEmail");
   			String 	contactTel 		= 					request.getParameter("contactTel");
   			String 	contactGsm 		= 					request.getParameter("contactGsm");
   			String 	contactFax 		= 					request.getParameter("contactFax");
   			int 	userCnt 		= safeIntParse		(request.getParameter("userCnt"));
   			int 	cprjCostStat 	= safeIntParse		(request.getParameter("cprjCostStat"));
   			String 	prjCostReason 	= 					request.getParameter("prjCostReason");
   	   		String  tboCode			= 					request.getParameter("tboCode");
   	   		String 	user 			= 					request.getParameter("user");
   	   		int 	channel 		= safeIntParse		(request.getParameter("channel"));
   	   		int		companyId		= safeIntParse		(request.getParameter("compId"));
   	   		String  faturaAdresi1	=		 			request.getParameter("faturaAdresi1");
   	   		String  faturaAdresi2	=		 			request.getParameter("faturaAdresi2");
   	   		String  faturaAdresi3	=		 			request.getParameter("faturaAdresi3");
   	   		
   	   		// activate company request parameters
   	   		String  tvMsisdn		= "";
   	   		
   	   		// sp errors &  general common error
   			int result = 0;

   			// if company does not exist, create a new company
   			if (companyId <= 0){
   				// The returned map carries RESULT, p_errmsg and p_ncompid. A missing key makes the
   				// Integer cast throw, and the outer catch reports that exception.
   				saveCompanyResultMap = mpsOperationsService.saveCompany(ncst, laCode, cactType, adminCode, adminFName, adminLName, adminEmail, 
   	   				 adminTel	, adminGsm, adminFax, contact1FName, contact1LName, contact2FName, contact2LName, contactEmail, contactTel, 
		   			 contactGsm, contactFax, userCnt, cprjCostStat, prjCostReason, tboCode, user, channel);
   				
				// A negative RESULT means the save failed.
				result = (Integer) saveCompanyResultMap.get("RESULT");
				
				// if create fails return from here
				if (result < 0){
					ajaxFormResult.setSuccess(false);
					ajaxFormResult.addData("errorDesc", (String)saveCompanyResultMap.get("p_errmsg"));

					// Uses the same content type and charset as the final write at the end of the
					// method.
					response.setContentType("text/html;charset=iso-8859-9");
					response.getWriter().write(JSON.encode(ajaxFormResult));
					return null;
				}

				// The new id replaces the 0 or negative value, so activation below uses the
				// created company.
				companyId = (Integer) saveCompanyResultMap.get("p_ncompid");
				
   			} else { // if company already exists, update the company
   				
				// The update keeps the existing companyId, so only RESULT is read from this map.
				Map<String, Object> updateCompanyResultMap = mpsOperationsService.updateCompany(companyId, laCode, cactType, adminCode, adminFName, adminLName, adminEmail, 
   						 adminTel	, adminGsm, adminFax, contact1FName, contact1LName, contact2FName, contact2LName, contactEmail, contactTel, 
   						 contactGsm, contactFax, userCnt, cprjCostStat, prjCostReason, tboCode, user, channel);
				
				result = (Integer) updateCompanyResultMap.get("RESULT");
				
				// if update fails return from here
				if (result < 0){
					ajaxFormResult.setSuccess(false);
					ajaxFormResult.addData("errorDesc", (String)updateCompanyResultMap.get("p_errmsg"));

					response.setContentType("text/html;charset=iso-8859-9");
					response.getWriter().write(JSON.encode(ajaxFormResult));
					return null;
				}
				
   			}
   			
			// call activate company if save or update company calls succeeded
			if (companyId != -1 && result == 0) {

				// operation id used by the virtual msisdn calls
				long id = createOperationID();
				// Activation runs only when result is exactly 0. A positive RESULT skips
				// activation and still reports success.
				OutputValuesFromGroupMessageCellOperations out = new OutputValuesFromGroupMessageCellOperations();

				// input parameters for the virtual msisdn creation
				InputParamsToGroupMessageCellOperations input = new InputParamsToGroupMessageCellOperations();

				// The session product is cast to GSM here and its customer to CompanyCustomer
				// below. A product of another type, or a missing attribute, raises an exception
				// that the outer catch reports.
				Product product = (Product) getSession(request).getAttribute("selectedProduct");
				GSM gsm = (GSM) product;
				
				Customer customer = product.getCustomer();
				// Widens the int customer id to long by going through its string form.
				long customerId = Long.parseLong(Integer.toString(product.getCustomer().getId()));
				CompanyInfo companyCustomer = ((CompanyCustomer) customer).getCompanyInfo();
				User userObj = (User) request.getSession().getAttribute("tea.user");

				// Street address of the selected product, which supplies the city, zip and street
				// for the creation input.
				StreetAddress streetAddress = getStreetAddress(product, userObj);
				
				input.setNprd(product.getId());			
				input.setAddress2				(faturaAdresi2);
				input.setAddress3				(faturaAdresi3);
				// The channel is fixed at 40 and does not use the request's channel parameter.
				input.setChannel				(40);
				input.setNcst(Long.parseLong(Integer.toString(ncst)));
				input.setUserName				(user);
				input.setUser					(user);
				input.setTarrife("245");
				input.setUsageType("12");
				
				input.setCityID(streetAddress.getCityCode());
				input.setZip(streetAddress.getZipCode());
				input.setStreet(streetAddress.getAddress1());
				input.setPaymentType("1");
				input.setCorporateID(getCoprId(product.getCustomer().getId()));
				input.setTaxNo(companyCustomer.getTaxNo());
				input.setTaxOffice(companyCustomer.getTaxOffice());
				// The first three characters of contactTel go to tnArea and the rest go here. For
				// example, "2125551234" gives "5551234" here and "212" as tnArea. A value shorter
				// than 3 is passed whole here with a null area, and exactly "212" gives an empty
				// string here.
				input.setTelephone(contactTel != null && contactTel.length() >= 3 ? contactTel.substring(3) : contactTel);
				input.setMsisdn(contactGsm);
				input.setCompanyAuthoritativeFirstName(adminFName);
				// The last name is taken from the company name, not from adminLName.
				input.setCompanyAuthoritativeLastName(companyCustomer.getName());
				input.setfName("N/A");
				input.setTnArea(contactTel != null && contactTel.length() >= 3 ? contactTel.substring(0, 3) : null);

				try {
					// virtual msisdn creating process
					 out = createVirtualMsisdn(input, id, laCode, user, channel);

					// if vm yielded with a failed result return from here
					if (out.getStatusCode() != 0L) {
						String errMsg = "";

						// The stored message is capped at 500 characters. The same cap is applied
						// wherever errLog is called in this class.
						if (out.getResponseDescription().length() > 500)
							errMsg = out.getResponseDescription().substring(0, 500);
						else
							errMsg = out.getResponseDescription();

						// The full service description goes to errLog and the log, while the user
						// sees only a fixed message.
						mpsOperationsService.errLog(laCode, "", 0, -5555,
								"Sanal Msisdn Hatasi", errMsg, user, channel);
						
						ajaxFormResult.setSuccess(false);
						ajaxFormResult.addData("errorDesc", "Sanal Msisdn yaratılması sırasında hata oluştu");

						response.setContentType("text/html;charset=iso-8859-9");
						response.getWriter().write(JSON.encode(ajaxFormResult));
						log.error(out.getResponseDescription());
						return null;
					}
					
					// Reached only when the status is 0, so both systems have created the number.
					VirtualMsisdn virtualMsisdn = out.getVirtualMsisdn();
					
					// virtual msisdn phone number
					tvMsisdn = virtualMsisdn.getVirtualMsisdn();

					// get company cover address to attach to the virtual msisdn
					StreetAddress companyAddress = getCompanyCoverAddress(customerId);
					// Looks up the product id that the new number has in the service's data, which
					// is needed to link the address.
					int nprd = mpsOperationsService.findProductId(tvMsisdn);
					
					// virtual msisdn address insert call
					insertAddressToQDB(companyAddress, tvMsisdn, Long.parseLong(Integer.toString(nprd)), customer, userObj);
					
				} catch (Exception e) {
					String errMsg = "";

					if (e.toString().length() > 500)
						errMsg = e.toString().substring(0, 500);
					else
						errMsg = e.toString();

					mpsOperationsService.errLog(laCode, "", 0, -5555,
							"Sanal Msisdn Hatasi", errMsg, user, channel);
					
					// the virtual msisdn was created in both systems before the cover address step failed
					if (!tvMsisdn.equals("")) {
						rollbackingWithBCDeleteVirtualMsisdn(input, out, id, laCode, user, channel);
						rollbackingWithQDBDeleteVirtualMsisdn(tvMsisdn, user, channel, laCode);
					}
					
					// Matches the exact exception text to choose a specific message. Any other
					// text is shown to the user as it is.
					if (e.toString().equals("com.sysabex.toska.dao.DataAccessException: ORA-20001: ORA-20001: Mahalle veya Köy den biri girilmelidir.") ){
						ajaxFormResult.addData("errorDesc", "Sanal Msisdn yaratılması sırasında hata oluştu: Şirket Kapak Adresi ayrıştırılmamış, Kapak İşlemleri ekranından adresi güncelleyiniz.");
					} else {
						ajaxFormResult.addData("errorDesc", "Sanal Msisdn yaratılması sırasında hata oluştu:" + e.toString() );
					}
					
					ajaxFormResult.setSuccess(false);

					response.setContentType("text/html;charset=iso-8859-9");
					response.getWriter().write(JSON.encode(ajaxFormResult));
					// Logs the description from the creation output, which may be null if the
					// failure came after a successful creation.
					log.error(out.getResponseDescription());
					return null;
				}
				
				// activate company request
				activateCompanyResultMap = mpsOperationsService.activateCompany(companyId, laCode, tvMsisdn, user, channel);
				// A negative RESULT means activation failed.
				result = (Integer) activateCompanyResultMap.get("RESULT");

				// if activate company fails
				if (result < 0){
					
					// When RESULT is -111, the virtual number is kept in both systems. Any other
					// negative value deletes it.
					if(result != -111){
						rollbackingWithBCDeleteVirtualMsisdn(input, out, id, laCode, user, channel);
						rollbackingWithQDBDeleteVirtualMsisdn(tvMsisdn, user, channel, laCode);
					}
					
					ajaxFormResult.setSuccess(false);
					ajaxFormResult.addData("errorDesc", (String)activateCompanyResultMap.get("p_errmsg"));

					response.setContentType("text/html;charset=iso-8859-9");
					response.getWriter().write(JSON.encode(ajaxFormResult));
					return null;
				}

				// save activity log
				mpsOperationsService.insertContactHistoryLog(userObj, customer, gsm.getGsmNumber(),
						MPS_ACTIVATE_COMPANY_SR_CODE, MPS_ACTIVATE_COMPANY_AT_CODE, null, "", "");
			}
				
			// if there is no problem return json true
			ajaxFormResult.setSuccess(true);

		} catch (Exception ex) {
			// Catches anything not handled above, including casts and session lookups, and reports
			// ex.getMessage() as errorDesc.
			log.error(ex.toString(), ex);
			ajaxFormResult.setSuccess(false);
			ajaxFormResult.addData("errorDesc", ex.getMessage());

		} 

		// Shared final write, reached after success or after the outer catch.
		response.setContentType("text/html;charset=iso-8859-9");
		response.getWriter().write(JSON.encode(ajaxFormResult));

		return null;
	}
	
	/**
	 * Returns 0 for null, empty or non-numeric input, for example "12a" gives 0. The Integer
	 * result is unboxed at each call site.
	 */
	public Integer safeIntParse(String arg){
		try {
			return Integer.parseInt(arg);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Creates the number in two steps, first through the wholesale call and then in QDB. The
	 * status starts at 1, so any failure leaves it non-zero. Errors are logged and recorded in out
	 * instead of being thrown. When QDB fails, the wholesale creation is deleted before returning.
	 */
	public OutputValuesFromGroupMessageCellOperations createVirtualMsisdn(InputParamsToGroupMessageCellOperations input, long id,
			String laCode, String user, int channel) throws ToskaException {

		final int _OPERATION_SUCCESS = 0;
		
		OutputValuesFromGroupMessageCellOperations out = new OutputValuesFromGroupMessageCellOperations();
		// Status 1 stands for failure until both steps succeed.
		out.setStatusCode(1L);
		
		String errMsg = "";
		
		try {
			callingBCCreateVirtualMsisdn(input, out, id);
		} catch (Exception e) {
			// Errors in errLog itself are swallowed so that the creation error is still returned.
			try{

				if (e.toString().length() > 500)
					errMsg = e.toString().substring(0, 500);
				else
					errMsg = e.toString();
				
				mpsOperationsService.errLog(laCode, "", 0, -5555, 
						"Sanal Msisdn Hatasi", errMsg, user, channel);

			} catch (Exception e1) {
			}

			// The suffix marks which system failed.
			out.setResponseDescription(e.getMessage() + " (WHOLESALEAPI)");

			return out;
		}

		try {
			groupMessageCellOperations.callingQDBCreateVirtualMsisdn(input, out, id);
		} catch (Exception e) {

			// the BC call has already set a success status
			out.setStatusCode(1L);
			// QDB has nothing to delete at this point, so only the wholesale side is rolled back.
			out.setResponseDescription(e.getMessage() + " (QDB)");
			
			try{

				if (e.toString().length() > 500)
					errMsg = e.toString().substring(0, 500);
				else
					errMsg = e.toString();
				
				mpsOperationsService.errLog(laCode, "", 0, -5555, 
						"Sanal Msisdn Hatasi", errMsg, user, channel);

			} catch (Exception e1) {
			}
			

			rollbackingWithBCDeleteVirtualMsisdn(input, out, id, laCode, user, channel);

			return out;
		}

		// Only reached after both calls have succeeded.
		out.setStatusCode(_OPERATION_SUCCESS);

		return out;

	}
	
	/**
	 * Calls the wholesale API and copies the returned VirtualMsisdn into both out and input. The
	 * later delete and QDB calls read the number from input. A non-zero status makes
	 * checkIfSuccess throw, and createVirtualMsisdn catches that exception.
	 */
	public void callingBCCreateVirtualMsisdn(
			InputParamsToGroupMessageCellOperations input,
			OutputValuesFromGroupMessageCellOperations out, long id)
			throws ToskaException, IOException, Exception {
		final int _BC_SUCCESS = 0;

		WholeSaleApiInvokerToska wholeSaleApiInvokerToska = new WholeSaleApiInvokerToska();

		HashMap map = wholeSaleApiInvokerToska.createWholeSaleCustomer(input);

		VirtualMsisdn vm = (VirtualMsisdn)map.get("VirtualMsisdn");
		out.setVirtualMsisdn(vm);

		input.setVirtualMsisdn(vm);
		// The status arrives as a BigInteger. A null value throws here, and the caller catches the
		// exception as a creation failure.
		out.setStatusCode(((BigInteger)map.get("status")).longValue());
		out.setResponseCode(((BigInteger)map.get("status")).toString());
		out.setResponseDescription((String)map.get("description"));

		checkIfSuccess(out.getStatusCode(), _BC_SUCCESS, out.getResponseDescription());
		
	}
	
	/**
	 * Throws a ToskaException carrying the description when the result differs from the expected
	 * success code.
	 */
	private void checkIfSuccess(long result, long _success,
			String errorMessage) throws ToskaException {

		if (result != _success) {
			throw new ToskaException(errorMessage);
		}

	}
	
	/**
	 * Deletes the number on the wholesale side using the number stored in input. A failure is
	 * logged and marks out as failed but is never rethrown.
	 */
	private void rollbackingWithBCDeleteVirtualMsisdn(
			InputParamsToGroupMessageCellOperations input,
			OutputValuesFromGroupMessageCellOperations out, long id,
			String laCode, String user, int channel)
			throws ToskaException {

		try {

			groupMessageCellOperations.callingBCDeleteVirtualMsisdn(input, id);
		} catch (Exception e) {
			try{
				String errMsg = "";

				if (e.toString().length() > 500)
					errMsg = e.toString().substring(0, 500);
				else
					errMsg = e.toString();

				mpsOperationsService.errLog(laCode, "", 0, -5555, "Sanal Msisdn Hatasi(Rollback BSCS)",
						errMsg, user, channel);
				

				out.setStatusCode(1L);
				out.setResponseDescription(e.getMessage());

			} catch (Exception e1) {
			}
		}

	}
	
	/**
	 * Only IOException is logged and swallowed here. Any other exception from the delete reaches
	 * the caller.
	 */
	private void rollbackingWithQDBDeleteVirtualMsisdn(
			String tvMsisdn, String user, int channel, String laCode)
			throws Exception {

		try {
			mpsOperationsService.deleteVirtualMsisdnFromQDB(tvMsisdn, user, channel);
		} catch (IOException e) {
			try{

				String errMsg = "";

				if (e.toString().length() > 500)
					errMsg = e.toString().substring(0, 500);
				else
					errMsg = e.toString();

				mpsOperationsService.errLog(laCode, "", 0, -5555, "Sanal Msisdn Hatasi(Rollback QDB)", errMsg,
						user, channel);

				log.error(e.toString(), e);
			} catch (Exception e1) {
			}
		}

	}
	
	/**
	 * Uses the root code when it is non-empty, and otherwise falls back to the virtual root
	 * customer code.
	 */
	public String getCoprId(long customerId) throws Exception {
		
		String corpId = newSubsOperations.getRootCode(customerId);

		if (corpId == null || corpId.equalsIgnoreCase("")) {
			corpId = groupMessageCellOperations.getVirtualRootCustCode(customerId);
		}
		return corpId;
	}
	
	
	/**
	 * Passes straight through to the address service.
	 */
	public HashMap readProductAddressUsage(Product product, AddressUsage addressUsage , User user) throws Exception {
		return addressOperations.readProductAddressUsage(product, addressUsage, user);
	}
	
	/**
	 * Reads every address usage of the product, with a null usage filter, and keeps the last
	 * StreetAddress found in the map's iteration order. If none is found, it returns an empty new
	 * StreetAddress, whose getters then feed the creation input.
	 */
	private StreetAddress getStreetAddress(Product product, User userObj) throws Exception {

		StreetAddress streetAddress = new StreetAddress();

		AddressUsage au = new AddressUsage();
		au.setUsage(1);

		HashMap addressUsageMap = addressOperations.readProductAddressUsage(product, null, userObj);

		if (addressUsageMap != null) {

			Iterator addressIterator = addressUsageMap.values().iterator();
			AddressUsage addressUsage = null;

			while (addressIterator.hasNext()) {
				addressUsage = (AddressUsage) addressIterator.next();
				if (addressUsage.getAddressInfo() instanceof StreetAddress)
					streetAddress = (StreetAddress) addressUsage
							.getAddressInfo();
			}
		}

		return streetAddress;
	}
	
	/**
	 * Finds the customer's main cover product and returns that product's address, using the
	 * selector arguments 3 and "E".
	 */
	private StreetAddress getCompanyCoverAddress(long customerId)
			throws Exception {

		int productId = laTreeQuery.getMainCoverProductIdByCustomerId(customerId);
		return addressOperations.getAdressInfoByProductId(productId,
				3, "E");
	}
	
	/**
	 * Inserts the cover address as a new address record for the customer and writes the new id
	 * onto the passed object. It then links that address with usage 1 to a UnifiedGSM that carries
	 * only the virtual product id.
	 */
	private void insertAddressToQDB(
			StreetAddress streetAddress, String tvMsisdn, long vNprd,
			Customer customer, User user) throws Exception {

		int					newAddressId	= 0;
		Vector 				useProductVector = new Vector();
		AddressUsage 		theUsage 		= new AddressUsage();
		UnifiedGSM 			gsm 			= new UnifiedGSM();
		
		gsm.setId(vNprd);
		Product vmProduct = gsm;
		
		newAddressId = addressOperations.insertAddressInfo(streetAddress, customer, user);
		streetAddress.setId(newAddressId);
		useProductVector.add(vmProduct);
		theUsage.setUsage(1);
		theUsage.setAddressInfo(streetAddress);
		
		addressOperations.updateProductAddressUsage(useProductVector, theUsage, user, null);

	}
	
	/**
	 * The operation id is the current time in milliseconds, so two requests within the same
	 * millisecond get the same id.
	 */
	private long createOperationID() {
		return new Date().getTime();
	}
	
	/**
	 * Creates a session if none exists. A new session has no selectedProduct, so the product would
	 * be null.
	 */
	public static HttpSession getSession(HttpServletRequest request) {
		return request.getSession(true);
	}
	
	public MpsOperationsService getMpsOperationsService() {
		return mpsOperationsService;
	}
	
	public void setMpsOperationsService(MpsOperationsService mpsOperationsService) {
		this.mpsOperationsService = mpsOperationsService;
	}
	
	public GroupMessageCellOperations getGroupMessageCellOperations() {
		return groupMessageCellOperations;
	}
	
	public void setGroupMessageCellOperations(
			GroupMessageCellOperations groupMessageCellOperations) {
		this.groupMessageCellOperations = groupMessageCellOperations;
	}
	
	public NewSubsOperations getNewSubsOperations() {
		return newSubsOperations;
	}
	
	public void setNewSubsOperations(NewSubsOperations newSubsOperations) {
		this.newSubsOperations = newSubsOperations;
	}
	
	public AddressOperations getAddressOperations() {
		return addressOperations;
	}
	
	public void setAddressOperations(AddressOperations addressOperations) {
		this.addressOperations = addressOperations;
	}
	
	public LaTreeQuery getLaTreeQuery() {
		return laTreeQuery;
	}
	
	public void setLaTreeQuery(LaTreeQuery laTreeQuery) {
		this.laTreeQuery = laTreeQuery;
	}

}
