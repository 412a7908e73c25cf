/*
 * Prepares the bulk APN operations page for the selected customer by loading all of the customer's
 * GSM lines. When there are at most 100, it turns the active lines of allowed product types into
 * ApnParameters rows. It stores those rows in the session under "list" and puts the user's two APN
 * permission flags in the model. Above 100 lines only a message is shown, and any earlier list is
 * removed from the session. In both cases a contact history entry for opening the page is written
 * before the view is returned.
 */
package com.sysabex.serman.serdesass.apn.view;

import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.serman.serdesass.apn.service.APNUtility;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * The Class MultipleApnOperationsController.
 */
@Controller
public class MultipleApnOperationsController extends AbstractController {

	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;

	@Autowired
	private APNUtility apnUtility;
	/**SR-91412 Toplu APN acma kapama sayfasi acildi
	 */
	private static String MULTIPLE_APN_PAGE_OPEN_SR_CODE = "SR-91412";
	/**
	 * These two constants are passed to the contact history entry written each time this page
	 * opens.
	 */
	private static String MULTIPLE_APN_PAGE_OPEN_AT_CODE = "AT-901726";

	/*
	 * (non-Javadoc)
	 *
	 * @see org.springframework.web.servlet.mvc.AbstractController#handleRequestInternal(javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse)
	 */
	@SuppressWarnings("unused")
	@Override
	protected ModelAndView handleRequestInternal(final HttpServletRequest request,
			final HttpServletResponse response) throws Exception {
				Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
				User user = (User) request.getSession().getAttribute("tea.user");
				Product product = (Product)request.getSession().getAttribute("selectedProduct");
				GSM selectedGsm =(GSM)product;
				Map model = new HashMap();
				// The null second argument is passed to the service as is; the returned vector can
				// hold lines that the loop below filters out.
				Vector<GSM> prds = apnActivateDeactivateService.getCustomerProducts(customer, null);
				int limit = 100;
				// The limit is checked against the unfiltered line count, so a customer with 101
				// lines gets the message even if fewer than 100 would pass the filter.
				if(prds.size() > limit){
					String message = (limit + " hattan fazla aktif hattı olan bu müşteri için dosyadan yükleyerek işlem yapabilirsiniz.");
					model.put("message", message );
					request.getSession().removeAttribute("list");
				}
				else{
					List<ApnParameters> multipleApnList = new ArrayList<ApnParameters>();
					for (GSM gsm : prds) {
						// A line is kept only when its status is 0 and its product type lies
						// outside 61 to 69 and is not 80, 81 or 601. For example, type 65 is
						// dropped while type 70 is kept.
						if ((gsm.getStatus() == 0 && ((gsm.getProduct().getType() < 61 || gsm.getProduct().getType() > 69) && gsm.getProduct().getType() != 80 && gsm.getProduct().getType() != 81 && gsm.getProduct().getType() != 601)) ) {
							ApnParameters apnParameters = new ApnParameters();
							apnParameters.setGsmNumber(gsm.getGsmNumber());
							apnParameters.setStatus("");

							String customerName = "";

							// A customer that is neither a personal nor a company customer keeps
							// an empty name.
							if ( customer instanceof PersonalCustomer) {
								StringBuilder sb = new StringBuilder();
								sb.append(((PersonalCustomer)customer).getPersonalInfo().getName());
								sb.append(" ");
								sb.append(((PersonalCustomer)customer).getPersonalInfo().getLastName());
								customerName = sb.toString();
							}else if( customer instanceof CompanyCustomer) {
								customerName = ((CompanyCustomer)customer).getCompanyInfo().getName();
							}

							apnParameters.setCustomerName(customerName);
							apnParameters.setPaymentType(gsm.getPaymentType()); //fatura tipi ekleme

							// Every customer that is not a PersonalCustomer, including one of any
							// other subtype, is marked "K".
							apnParameters.setCustomerType(
									(customer != null && customer instanceof PersonalCustomer) ? "B" : "K"); 	// Toska olusturulan Bireysel ve Kurumsal musteri ayrimi yapildi.
							apnParameters.setNcst(customer.getId());
							multipleApnList.add(apnParameters);
						}
					}
					model.put("gsmCount", String.valueOf(multipleApnList.size()));
					List prnList = user.getPrincipals(); 
					boolean isAuthorizedForGetAllAPNs = false;
					boolean isAuthorizedForSkipAPNRules = false;
					int checkPrincipals = 0;
					// The loop ends early once two matches have been counted; names are compared
					// without regard to case.
					for(int i = 0; i < prnList.size() && checkPrincipals < 2; i++) {
						if(((Principal) prnList.get(i)).getName().equalsIgnoreCase("TUMAPNLIST01")) {
							isAuthorizedForGetAllAPNs = true;
							checkPrincipals++;
						} else if(((Principal)prnList.get(i)).getName().equalsIgnoreCase("APNKURALEZ01")) {
							isAuthorizedForSkipAPNRules = true;
							checkPrincipals++;
						}
					}
					model.put("isAuthorizedForGetAllAPNs", (isAuthorizedForGetAllAPNs ? true : false));
					model.put("isAuthorizedForSkipAPNRules", (isAuthorizedForSkipAPNRules ? true : false));
					// The list is kept in the session, so it outlives this request until it is
					// replaced or removed by the over-limit branch.
					request.getSession().setAttribute("list", multipleApnList);
				}
				//SR-91412 Toplu APN acma kapama sayfasi acildi
				apnUtility.insertContactHistoryLog(user.getUid(), user.getTouchId() != null ? Long.valueOf(user.getTouchId()) : null, selectedGsm.getGsmNumber(), Long.valueOf(customer.getId()), user.getTamCode(), "", MULTIPLE_APN_PAGE_OPEN_SR_CODE , MULTIPLE_APN_PAGE_OPEN_AT_CODE, user.getTerminalInfo().getIPAddress(),"","");
				return new ModelAndView("/jsp/apn/multipleApnOperations.jsp",
						"model", model);
	}

}
