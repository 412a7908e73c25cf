/*
 * Handles adding or cancelling call forwarding for the GSM stored in the session and replies with
 * a JSON object holding a success flag and a user message. The "operation" parameter picks the
 * branch. An add takes a semicolon-separated list, calls the service once per entry and collects
 * the descriptions of the entries that failed. A cancel passes the "forwardList" session
 * attribute, which GetForwardListJSONController stores, to the service. Only a fully successful
 * operation is recorded with logCustomerTouchTrack, after which the message is cleaned up and
 * written out.
 */
package com.sysabex.serman.serdesass.callforward.view.json;

import com.sysabex.serman.serdesass.callforward.data.model.ForwardedMsisdn;
import com.sysabex.serman.serdesass.callforward.service.CallForwardService;
import com.sysabex.serman.serdesass.callforward.validation.service.CallForwardListValidationService;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
/**
 * class : CallForwardOperationsJSONController<br>
 * definition : implements controller to add or cancel call forward operations
 */
public class CallForwardOperationsJSONController extends AbstractController {

	@Autowired
	private CallForwardService callForwardService;
	
	@Autowired
	private CallForwardListValidationService callForwardValService;
	
	private static final StandardLogger logger = StandardLoggerFactory.getLogger(CallForwardOperationsJSONController.class);
	/**
	 * Service and action codes passed to logCustomerTouchTrack; the add and cancel pairs share the
	 * service code and differ only in the action code.
	 */
	private static final String SRCODE_CALLFORWARD = "SR-92316";
	private static final String ACCODE_CALLFORWARD = "AT-902639";
	private static final String SRCODE_CANCELCALLFORWARD = "SR-92316";
	private static final String ACCODE_CANCELCALLFORWARD = "AT-902641";
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Start time used to report elapsed milliseconds in every error log line.
		long stime = System.currentTimeMillis();
		
		Map<String, Object> result = new HashMap<String, Object>();
		String message = "";
		String operation = request.getParameter("operation");
		// Starts true and is only cleared on failure, so an operation matching neither branch
		// reports success with an empty message.
		boolean successFlag = true;
		// toskaMessage27 keeps the fixed error-code-27 text from getting a suffix later;
		// toskaMessage picks the shorter suffix when any failure was a ToskaException.
		boolean toskaMessage27= false;
		boolean toskaMessage = false;
		
		try {
		// If either session attribute is missing, or operation is null, the resulting exception
		// lands in the outer catch and is reported as a failure.
		User teaUser = (User) request.getSession().getAttribute( "tea.user" );
		GSM gsm = (GSM) request.getSession().getAttribute( "selectedProduct" );
		
		String msisdn = gsm.getGsmNumber();
		Long ncst = new Long(gsm.getCustomer().getId());
		String userName = teaUser.getUid();
		
		Long touchId = null;
		if( teaUser.getTouchId() != null ) {
			touchId = new Long( teaUser.getTouchId() );
		}
		
		Integer callerType = null;
		if( teaUser.getCallerType() != null ) {
			callerType = new Integer( teaUser.getCallerType() );
		}
		
		String dealerCode = teaUser.getTamCode();
		String ipAddress = teaUser.getTerminalInfo().getIPAddress();
		
			if( operation.equals( "addCallForward" ) ) {
				
				String msisdnList = request.getParameter( "msisdnList" );
				
				if (callForwardValService.validate(msisdnList)){
					// Each entry has the form "forwardType:msisdn", as getForwardTypeDesc expects.
					String [] msisdnArray = msisdnList.split( ";" );
					
					for (String forwardTypeAndMsisdn : msisdnArray) {
						// Computed before the service call so the catch block can name the failed
						// entry.
						String forwardTypeDesc = this.getForwardTypeDesc(forwardTypeAndMsisdn);
						
						try {
							
							logger.info("call forward islemi basliyor");
							logger.info("forwardTypeAndMsisdn: "+ forwardTypeAndMsisdn);
							logger.info("gsm: "+gsm);
							
							// A failing entry does not stop the loop; only error code 27 breaks
							// out.
							callForwardService.callForward( teaUser, gsm, forwardTypeAndMsisdn );
							
						} catch(Exception e) {
							e.printStackTrace();
							successFlag = false;
							
							if( e instanceof ToskaException ) {
								// Code 27 replaces any collected descriptions with a fixed message
								// and breaks, so later entries are never attempted.
								if( ((ToskaException)e).getErrorCode() == 27) {
									message = "Koşulsuz yönlendirmeniz aktif yada yönlendirdiğiniz numara kapalı yada arama yasaklamaları olabilir. Bu nedenle işlem yapılamamıştır.";
									if( e.getMessage() != null && !"".equals(e.getMessage())) {
										logger.error( "END;t:{};Aciklama:{};{}", new Object[] { (System.currentTimeMillis() - stime), message, e });
									}
									toskaMessage27 = true;
									break;
								}
								// Builds a comma-separated list of quoted descriptions; failures
								// on types described A then B give "A","B" with each name in
								// quotes.
								if( !message.equals("") ) {
									message += ","+ "\""+ forwardTypeDesc +"\"";
								} else {
									message = "\"" + forwardTypeDesc + "\"";
								}
								
								toskaMessage = true;
							} else {
								
								if( !message.equals("") ) {
									message += ","+ "\""+ forwardTypeDesc +"\"";
								} else {
									message += "\""+ forwardTypeDesc +"\"";
								}
							}
							
							if( e.getMessage() != null && !"".equals(e.getMessage())) {
								logger.error( "END;t:{};{}", new Object[] { (System.currentTimeMillis() - stime), e });
							}
						}
					}
					
					// Touch tracking runs only if every entry succeeded.
					if( successFlag ) {
						callForwardService.logCustomerTouchTrack( msisdn, ncst, userName, touchId, SRCODE_CALLFORWARD, ACCODE_CALLFORWARD, callerType, dealerCode, ipAddress );
					} else {
						if( !message.equals("") && !toskaMessage27) {
							// With one non-Toska failure on type X this yields the quoted X
							// followed by the longer suffix asking the user to retry.
							if( toskaMessage ) {
								message = message + " isleminiz esnasinda hata olustu.";
							} else {
								message = message + " isleminiz esnasinda hata olustu. Lütfen tekrar deneyiniz...";
							}
						}
					}
				} else {
					// Set when the list fails validation; nothing is sent to the service.
					message = "Ekran secimleriniz hatalı. Lütfen tekrar deneyiniz...";
					successFlag = false;
				}
				
			} else if( operation.equals( "cancelCallForwarding" ) ) {
				try{
				String forwardType = request.getParameter( "forwardType" );
				
				logger.info("call forward iptal islemi basliyor");
				logger.info("forwardType: "+ forwardType);
				
				// May be null if the list was never fetched in this session; it is passed on
				// unchanged.
				@SuppressWarnings("unchecked")
				List<ForwardedMsisdn> forwardList = (List<ForwardedMsisdn>) request.getSession().getAttribute( "forwardList" );
				
				
					callForwardService.cancelForwardedMsisdn( teaUser, gsm, forwardType, forwardList );	
				}catch (ToskaException te){
					te.printStackTrace();
					if( te.getMessage() != null && !"".equals(te.getMessage())) {
						logger.error( "END;t:{};{}", new Object[] { (System.currentTimeMillis() - stime), te });
						message = "Islem esnasinda hata olustu.";
						successFlag = false;
					} else {
						message = "Islem esnasinda hata olustu. Lütfen tekrar deneyiniz...";
						successFlag = false;
					}
				}catch (Exception ex){
					logger.info("ilk catch");
					logger.error( "END;t:{};{}", new Object[] { (System.currentTimeMillis() - stime), ex });
					message = "Islem esnasinda hata olustu.";
					successFlag = false;
				}
				if(successFlag){
				callForwardService.logCustomerTouchTrack( msisdn, ncst, userName, touchId, SRCODE_CANCELCALLFORWARD, ACCODE_CANCELCALLFORWARD, callerType, dealerCode, ipAddress );
				}
				
			}
			// Applies to both branches but not to the outer catch: it removes the literal text
			// "null", the two characters backslash and n, and everything from the "Alınan Hata"
			// marker onward.
			message = message.replace("null","");
			message = message.replace("\\n","");
			int errorPoint = message.indexOf("Alınan Hata");
			if(errorPoint >= 0){
				message=message.substring(0, errorPoint);
			}
			
		} catch(Exception exp) {
			logger.info("en sondaki catch");
			logger.error( "END;t:{};{}", new Object[] { (System.currentTimeMillis() - stime), exp });
			successFlag = false;
			// The exception's text follows a newline and skips the cleanup above.
			message = "Lütfen sonra tekrar deneyiniz, sistemde bir problem oluştu.\n" + exp;
		}
		
		if( successFlag ) {
			result.put( "success", true );
		} else {
			result.put( "success", false );
		}
		
		result.put( "message", message );
		HttpUtility.setHttpHeadersForHtml( response );
		// The map is encoded as JSON; returning null tells Spring the response is already written.
		String enc = JSON.encode( result );
		response.getWriter().write( enc );
		
		return null;
	}
	
	/**
	 * get forward type description
	 * @param forwardTypeAndMsisdn forward type and msisdn separated by ':'
	 * @return description of the forward type
	 */
	private String getForwardTypeDesc(String forwardTypeAndMsisdn) {
		// An entry without ':' passes the whole string as the forward type.
		String [] forwardTypeAndMsisdnArray = forwardTypeAndMsisdn.split( ":" );
		String forwardType = forwardTypeAndMsisdnArray[0];
		return callForwardService.convertCallForwardReasonCode(forwardType);
	}
}
