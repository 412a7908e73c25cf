/*
 * Activates or deactivates an APN for the session's selected product and reports the outcome as
 * plain text, where an empty string means success. Activating a paid APN first ensures a virtual
 * number record through the service, and the UCAPI activation runs only when that step returns
 * error code 0. A UCAPI status code of 0 writes a contact history entry through APNUtility, with
 * SR and activity codes chosen by direction. Any other status builds an error message and, if the
 * virtual record was created in this request, deletes it again and logs any problem with that
 * deletion. A thrown exception becomes a retry message instead of propagating.
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.service.APNUtility;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class ApnActivateDeactivateInvokeJSONController extends AbstractController
{	
	@Autowired
	private ApnActivateDeactivateService apnActivateDeactivateService;

	@Autowired
	private APNUtility apnUtility;

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		UcapiResponse ucapiResponse = null;
		BscsResponse bscsResponse = null;
		String message ="";
		String apnId = request.getParameter("apnId");
		String activate = request.getParameter("activate");
		String eqosIdOfOneAssignedApn = request.getParameter("apnSpeed");
		String paymentInfo = request.getParameter("paymentInfo");
		String owner = request.getParameter("owner");
		String sncode = request.getParameter("snCode");
		User user = (User) request.getSession().getAttribute("tea.user");
		Product product = (Product)request.getSession().getAttribute("selectedProduct");
		Customer customer = (Customer)request.getSession().getAttribute("selectedCustomer");
		// The selected product is cast to GSM so its GSM number can go into the contact history
		// log, which means the session product must be a GSM.
		GSM gsm = (GSM)product;
		String mesg = null;
		String srCode =null;
		String activityCode=null;
		try
		{
			
			if(activate.equalsIgnoreCase("true"))
			{
				//Ücretsiz APN için virtual ncst operasyonu yapılmaz.
				if(paymentInfo.equalsIgnoreCase("Ücretsiz"))
				{
					ucapiResponse = apnActivateDeactivateService.apnActivate(product, apnId, eqosIdOfOneAssignedApn,user.getUid());
				}
				else
				{
					//Daha önce kayıtlı vMsisdn olup olmadığı kontrol edilir.
					//Yoksa virtual ncst yaratılır. Varsa return olarak var olan kaydı döner.
					bscsResponse = apnActivateDeactivateService.checkAndCreateVirtualMsisdnIfNotExist(apnId, user.getUid(), user.getChannel(), owner, sncode);
					//yukardaki operasyon hatasızsa apn açılır
					if(bscsResponse.getErrorCode()==0)
					{
						// If the virtual record step fails, ucapiResponse stays null, and the null
						// branch further down then returns the BSCS error description.
						ucapiResponse = apnActivateDeactivateService.apnActivate(product, apnId, eqosIdOfOneAssignedApn,user.getUid());
					}
				}
			}
			else
			{
				// Deactivation skips both the payment check and the virtual record step, so
				// bscsResponse stays null and no record is rolled back on failure.
				ucapiResponse = apnActivateDeactivateService.apnDeactivate(product, apnId,user.getUid());
			}

			if( ucapiResponse!=null && ucapiResponse.getSTATUS_CODE() == 0 )
			{
				// An empty message is the success signal that the caller receives.
				message = "";
				if(activate.equalsIgnoreCase("true")){
					// These are the history log codes: SR-90147 with AT-00003 for activation, and
					// SR-90148 with AT-00101 for deactivation.
					srCode="SR-90147";
					activityCode="AT-00003";
				}else{
					srCode="SR-90148";
					activityCode="AT-00101";
				}

				// The touch id goes through Long.valueOf only when it is non-null; otherwise null
				// is passed to the log.
				apnUtility.insertContactHistoryLog(user.getUid(),user.getTouchId() != null ? Long.valueOf(user.getTouchId()) : null, gsm.getGsmNumber(), Long.valueOf(customer.getId()), user.getTamCode(),"",srCode, activityCode, user.getTerminalInfo().getIPAddress(),"","");
			}
			else if (ucapiResponse != null)
			{
				// A fixed retry line is followed by the status code, response code, description
				// and internal transaction id joined with commas, for example
				// "...\n5,<code>,<desc>,<txid>" for status 5.
				message = "Lütfen tekrar deneyiniz, UCAPI sisteminde bir problem oluştu.\n"+ucapiResponse.getSTATUS_CODE()+","+ucapiResponse.getRESPONSE_CODE()+","+ucapiResponse.getRESPONSE_DES()+","+ucapiResponse.getINTERNAL_TRANSACTION_ID();
				
				//Eğer yeni bir kayıt ise ve bizde APN açılamadıysa, daha önce atılan kayıt silinir.
				if(bscsResponse != null && bscsResponse.isNewRecord())
				{
				  try
				   {
					  // This rolls back the virtual record created in this request, and any
					  // non-empty string it returns is treated as error text and logged.
					  mesg=apnActivateDeactivateService.deleteApnNcst(bscsResponse.getNcst(),bscsResponse.getApn());
					  if(mesg !=null && !mesg.equalsIgnoreCase(""))
					 {
						 apnActivateDeactivateService.insertErrorLog(sncode,Long.parseLong(bscsResponse.getNcst()),product,bscsResponse.getvMsisdn(),mesg,user.getUid());
					 }
				   }
				   catch (Exception ex)
				   {
					// An exception thrown during rollback is logged with its message and not
					// rethrown, so the user still receives the UCAPI failure message.
					apnActivateDeactivateService.insertErrorLog(sncode,Long.parseLong(bscsResponse.getNcst()),product,bscsResponse.getvMsisdn(),ex.getMessage(),user.getUid());
				   }
				}
				
				
			}
			else if(ucapiResponse == null)
			{	
				// This branch is reached when no UCAPI call was made, for example when the virtual
				// record step returned a nonzero error code, and that step's error description
				// becomes the message.
				message = bscsResponse.getErrorDesc();
			}
		}
		catch(ToskaException te)
		{
			// A ToskaException whose message contains "SOAP Fault" is reported as an access
			// problem, and every other ToskaException gets the generic system-problem text.
			if( te.getMessage().indexOf("SOAP Fault")>=0 )
				message = "Lütfen tekrar deneyiniz, UCAPI sistemine erişimde problem oluştu.\n" + te.getMessage();
			else
				message = "Lütfen tekrar deneyiniz, UCAPI sisteminde bir problem oluştu.\n" + te.getMessage();
		}
		catch(Exception e)
		{
			message = "Lütfen tekrar deneyiniz, UCAPI sisteminde bir problem oluştu.\n" + e.getMessage();
		}

		// The message, empty on success, is the whole response body.
		HttpUtility.setHttpHeadersForHtml(response);
		response.getWriter().write(message);

		return null;
	}
}
