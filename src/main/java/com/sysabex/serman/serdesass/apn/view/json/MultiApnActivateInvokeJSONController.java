/*
 * Handles a JSON request that activates or deactivates an APN on a list of lines belonging to the
 * customer held in the session, building one order over all the lines and passing it to the APN
 * service. For paid activations it first makes sure the owning customer has exactly one virtual
 * MSISDN, creating one through the wholesale API and then the QDB when none exists, and undoing
 * the wholesale step if the QDB step fails. getOrder builds the order's products from the session
 * user and customer; the handler then gives them shared equipment, campaign and preferences before
 * insertion. Results are written straight to the response as JSON carrying a message and usually a
 * success flag, and null is returned so no view is rendered.
 */
package com.sysabex.serman.serdesass.apn.view.json;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Campaign;
import com.sysabex.abi.model.Channel;
import com.sysabex.abi.model.Equipment;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.IdInfo;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.model.ProcessStrategy;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductExternalDetails;
import com.sysabex.abi.model.ProductPreferences;
import com.sysabex.abi.model.Reason;
import com.sysabex.abi.model.Status;
import com.sysabex.abi.model.WaitingOrder;
import com.sysabex.serman.serdesass.apn.data.ApnErrorLogDao;
import com.sysabex.serman.serdesass.apn.data.FindProductDao;
import com.sysabex.serman.serdesass.apn.data.GetCompanyInfoDao;
import com.sysabex.serman.serdesass.apn.data.GetMainCoverNprdByNcstDao;
import com.sysabex.serman.serdesass.apn.data.NcstOperationsDao;
import com.sysabex.serman.serdesass.apn.data.model.BscsResponse;
import com.sysabex.serman.serdesass.apn.service.ApnActivateDeactivateService;
import com.sysabex.serman.serdesass.common.ResourceBundleReader;
import com.sysabex.toska.ejb.AddressOperations;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.LaTreeQuery;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.core.GroupMessageCellOperations;
import com.sysabex.toska.ejb.csi.NewSubsOperations;
import com.sysabex.toska.enterprise.util.EJBUtil;
import com.sysabex.toska.enterprise.util.HttpUtility;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.AddressUsage;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.StreetAddress;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.OutputValuesFromGroupMessageCellOperations;
import com.sysabex.toska.model.core.VirtualMsisdn;
import com.sysabex.toska.webserviceClient.groupMessageCell.WholeSaleApiInvokerToska;

import java.io.IOException;
import java.math.BigInteger;
import java.sql.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.arnx.jsonic.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

@Controller
public class MultiApnActivateInvokeJSONController extends AbstractController{
    
    @Autowired
    private ApnActivateDeactivateService apnActivateDeactivateService;
	
	@Autowired
	private NcstOperationsDao ncstOperationsDao;
	
	@Autowired
	private GetMainCoverNprdByNcstDao getMainCoverNprdByNcstDao;
	
	@Autowired
	private GetCompanyInfoDao getCompanyInfoDao;
	
	@Autowired
	ProductOperations productOperations;
    
    @Autowired
	private NewSubsOperations newSubsOperations;
	
	@Autowired
	private GroupMessageCellOperations groupMessageCellOperations;
	
	@Autowired
	private ApnErrorLogDao apnErrorLogDao;
	
	@Autowired
	private AddressOperations addressOperations;
	
	@Autowired
	private LaTreeQuery laTreeQuery;
	
	@Autowired
	private FindProductDao findProductDao;
    
    
	/**
	 * Shared reader for the messages bundle; getResourceParameter uses it to look up the virtual
	 * MSISDN tariff.
	 */
	private ResourceBundleReader resourceUtility = ResourceBundleReader.getInstance();
    
    
    /**
     * Reads apnId, activate, owner, snCode, paymentInfo, skipApnRule and a semicolon-separated
     * msisdnList from the request, and reads the user and selected customer from the session. It
     * then builds and inserts one order and reports the result as JSON.
     */
    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String message = "";

        String apnId = request.getParameter("apnId");
        String activate = request.getParameter("activate");
        String owner = request.getParameter("owner");
		String sncode = request.getParameter("snCode");
		String paymentInfo = request.getParameter("paymentInfo");
		User user = (User) request.getSession().getAttribute("tea.user");
		String skipApnRule = request.getParameter("skipApnRule");
		Customer customer = (Customer) request.getSession().getAttribute("selectedCustomer");
		String msisdns = request.getParameter("msisdnList");
		
		// For example "111;222" gives two lines, and therefore two products in the order.
		// String.split drops trailing empty entries, so "111;222;" also gives two.
		String msisdnArray[] = msisdns.split(";");
        
        Map<String,Object> result = new HashMap<String,Object>();
		BscsResponse br = null;
        
        try {
        	OrderType orderType = new OrderType();
        	int appId = 2; // application id.
        	int chanId = 2;
        	int moduleId = 31; // module id
        	int isVip=0;
        	 // The line count is used only to choose the wording of the pending-order error
        	 // message.
        	 int numProducts=msisdnArray.length;
        	 boolean offline = false; // offline talep ise yapilacak
        	if (msisdnArray!=null && msisdnArray.length>0) {
	            try {
	            	// A virtual MSISDN is needed only when activating a paid APN. Deactivations
	            	// and unpaid activations go straight to building the order.
	            	if(activate.equalsIgnoreCase("true") && paymentInfo.equalsIgnoreCase("ücretli"))
					{
						br = checkAndCreateVirtualMsisdnIfNotExist(apnId, user.getUid(),user.getChannel() , owner, sncode);
						// Error code 1 ends the request here. The JSON written carries only a
						// message key, with no success flag.
						if(br.getErrorCode()==1)
						{
							result.put("message", br.getErrorDesc());
							HttpUtility.setHttpHeadersForHtml(response);
							String enc = JSON.encode(result);
			    			response.getWriter().write(enc);
							return null;
						}
					}
					Order order = getOrder(request, msisdnArray,appId,chanId,moduleId); // get the Order
					// With more than 100 lines the order gets processing strategy 1 and the
					// offline flag is set, which changes how errors are reported below. For
					// example, 101 lines is offline and 100 is not.
					int offlineLimit = 100;
					
					if(order.getProducts().length>offlineLimit)
					{
						order.setProcessStrategy(new ProcessStrategy());
						order.getProcessStrategy().setStrategy(1);  // offline strateji
						offline = true;
					}
					
					// A single Equipment, Campaign and ProductPreferences instance is built once
					// and shared by every product in the order.
					Equipment equipment = new Equipment();
	                equipment.setId(Integer.valueOf(apnId));
	                
	                Campaign camp = new Campaign();
	                // The campaign id is parsed from skipApnRule only when activating. A missing
	                // or non-numeric value throws here and is reported through the catch below.
	                if(activate.equalsIgnoreCase("true"))
						camp.setId(Integer.valueOf(skipApnRule));
	                
	                ProductPreferences productPreferences = new ProductPreferences();
	                productPreferences.setApnSnCode(sncode);
					productPreferences.setApnIsPaid(paymentInfo);
					
					Product []products = order.getProducts();
					for(int i=0;i< products.length;i++)
					{
						
						products[i].setEquipment(equipment);
						
						if(paymentInfo.equalsIgnoreCase("ücretli"))
						{
							// For paid APNs the owner parameter replaces the customer id that
							// getOrder put into each product's external details.
							products[i].getProductExternalDetails().setCrmNcst(Long.parseLong(owner));
							
						}
						
						// This replaces the empty preferences that getOrder attached to each
						// product.
						products[i].setProductPreferences(productPreferences);
						products[i].setCampaign(camp);

					}
					
					// Only the exact string "true" selects order type 134; any other value selects
					// 135.
					orderType.setId( activate.equals("true") ? 134 : 135);
	                order.setOrderType(orderType);
					
                    apnActivateDeactivateService.insertOrder(order);
		
					result.put("success",true);
			        message = "Isleminiz basarili sekilde gerceklestirilmistir.";
                    
                } catch (Exception e) {
					String errorMsg = "";
					if (offline) {
						if (e instanceof AbiException) {
							AbiException ae = (AbiException) e;
							// An order id that is present and non-zero means the request was
							// queued despite the error, so its number is shown.
							if (ae.getOrderId()!=null && ae.getOrderId()!=0) {
								errorMsg = "Hata: "+ae.getGuiDescription()+" \n\n"+ae.getOrderId()+" Nolu talep daha sonra islenmek uzere kuyruga atilmistir.";
							} else {
								errorMsg = "Sistemdeki gecici bir hata yuzunden talep alinamadi. Lutfen talebi daha sonra tekrar giriniz!";
							}
						} else {
							errorMsg = e.toString();	
						}
					} else {
						// For an online order, a non-empty nested exception list is turned into
						// one line per item, headed by the order id.
						if (e instanceof AbiException) {
							AbiException ae = (AbiException) e;
							List exceptionList = ae.getAbiExceptionArray();
							if (exceptionList!=null && !exceptionList.isEmpty()) {
								
								StringBuffer stringBuffer = new StringBuffer(ae.getOrderId()+" nolu talepteki bazi istekler gerceklestirilemedi.\n\n");
								
								Iterator iterator = exceptionList.iterator();
								while(iterator.hasNext()) {
									AbiException abiException = (AbiException) iterator.next();
									
									stringBuffer.append(abiException.getGuiDescription());
									stringBuffer.append("\n");
								}
								
								errorMsg = stringBuffer.toString();
							} else {
								// With no nested list, the message is built from the error code
								// and the GUI text. For example, code ES20004 with text X gives
								// "ES20004: X", which then enters the pending-order branch below.
								// A message headed by an order id never does.
								if (ae.getErrorCode()!=null) {
									errorMsg += ae.getErrorCode();
								}
								if (ae.getGuiDescription()!=null) {
									errorMsg += ": "+ae.getGuiDescription();
								}
							}
						} else {
							errorMsg = e.toString();
						}
						// ES20004 messages are extended either with the lines that have pending
						// orders or with a note that no new request is needed for this line.
						if (errorMsg.startsWith("ES20004")) {
							if (e instanceof AbiException) {
								if ( ((AbiException) e).getWaitingOrders()!=null) {
									AbiException ae = (AbiException) e;
									errorMsg+= " Asagidaki hatlar icin, bekleyen islemler oldugundan, yeni talep girilemez:\n\n";
									StringBuilder builder = new StringBuilder(errorMsg);
									WaitingOrder[] wOrders = ae.getWaitingOrders();
									String desc="";
									// Each waiting order adds its MSISDN, then every order type
									// description followed by ", ", then a newline. For example,
									// "N : A, B, " followed by a newline.
									for(int i = 0; i < wOrders.length; i++) {
										builder.append(wOrders[i].getMsisdn()+" : ");
										for(int j = 0; j < wOrders[i].getOrderTypes().length; j++) {
											desc = wOrders[i].getOrderTypes()[j].getDescription();
											builder.append(desc+", ");
										}
										builder.append("\n");
									}
									errorMsg = builder.toString();
								} else {
									errorMsg+="\n\nBu hat icin yeni talep girmenize gerek yoktur. ";
									// The retry hint for the other lines is added only when the
									// request covered more than one line.
									if (numProducts>1)
										errorMsg+="Diger hatlara islem yapabilmek icin lutfen tekrar deneyiniz.";
									
								}
							} else {
								errorMsg+="\n\nBu hat icin yeni talep girmenize gerek yoktur. ";
								if (numProducts>1)
									errorMsg+="Diger hatlara islem yapabilmek icin lutfen tekrar deneyiniz.";
							}
						}
					}
					// The regex replaces each real newline with a backslash followed by n. For
					// example, "a" + newline + "b" becomes the five characters a\nb.
					errorMsg = errorMsg.replaceAll("\\n", "\\\\n");
					result.put("success",false);
        		    message = errorMsg;
                }
            }
        } catch (Exception e) {
            result.put("success",false);
            message = "Lütfen sonra tekrar deneyiniz, sistemde bir problem oluştu.\n"+e.getMessage();
        }
        result.put("message", message);	
        HttpUtility.setHttpHeadersForHtml(response);
        String enc = JSON.encode(result);
        response.getWriter().write(enc);
        return null;
    }
	
	/**
	 * Builds an ABI order from the session's user and customer, with one product per MSISDN in
	 * array order. Each product gets its contract ids, its number and terminal data. Application
	 * and channel ids come from the caller, and the same ABI user is set as both entry and modify
	 * user.
	 */
	private Order getOrder(HttpServletRequest request, String []msisdns,Integer appId,Integer chanId,Integer moduleId) throws Exception {
		// The product query bean is looked up on every call rather than injected.
		CustomerProductQuery customerProductQuery = (CustomerProductQuery) EJBUtil.getEJB("CustomerProductQueryEJB");
    	
		User toskaUser = (User) request.getSession().getAttribute("tea.user");
		Order order = new Order();
		com.sysabex.abi.model.Customer customer = null;
		Product [] products = new Product[msisdns.length];
		Product product = new Product();
		com.sysabex.abi.model.User user = new com.sysabex.abi.model.User();
		Customer toskaCustomer = (Customer) request.getSession().getAttribute("selectedCustomer");
		
		// Personal and company customers are mapped to their ABI counterparts. Any other customer
		// type leaves the order's customer null.
		if(toskaCustomer instanceof PersonalCustomer)
		{
			com.sysabex.abi.model.PersonalCustomer abiPersonalCust = new com.sysabex.abi.model.PersonalCustomer();
			IdInfo abiIdInfo = new IdInfo();
			
			com.sysabex.toska.model.PersonalCustomer persCust = (com.sysabex.toska.model.PersonalCustomer) toskaCustomer; 
			abiPersonalCust.setFirstName(persCust.getPersonalInfo().getName());
			abiPersonalCust.setLastName(persCust.getPersonalInfo().getLastName());
			
			// Optional identity fields are copied only when present, so absent ones stay unset on
			// the IdInfo.
			if(persCust.getPersonalInfo().getFatherName()!=null)
			{				
				abiIdInfo.setFatherName(persCust.getPersonalInfo().getFatherName());
			}
			if(persCust.getPersonalInfo().getBirthDate()!=null)
			{
				abiIdInfo.setBirthDate(new Date(persCust.getPersonalInfo().getBirthDate().getTime()));	
			}
			if(persCust.getPersonalInfo().getCitizenNumber()!=null)
			{
				abiIdInfo.setIdNo(persCust.getPersonalInfo().getCitizenNumber());
				abiIdInfo.setIdType(1); // Tc = 1
			}
			
			
			abiPersonalCust.setIdInfo(abiIdInfo);
			customer = abiPersonalCust;
		}
		else  if(toskaCustomer instanceof CompanyCustomer)
		{
			com.sysabex.abi.model.CompanyCustomer abiCompanyCust = new com.sysabex.abi.model.CompanyCustomer();
			com.sysabex.toska.model.CompanyCustomer compCust = (com.sysabex.toska.model.CompanyCustomer) toskaCustomer;
		
			abiCompanyCust.setCompanyName(compCust.getCompanyInfo().getName());
			if(compCust.getCompanyInfo().getTaxNo() != null )
				abiCompanyCust.setTaxNo(compCust.getCompanyInfo().getTaxNo());
			
			customer = abiCompanyCust;
		}
		
		// Each MSISDN is resolved to the customer's product so its base type and contract can be
		// read.
		for(int i = 0; i<msisdns.length;i++)
    	{
			com.sysabex.toska.model.Product toskaProduct = customerProductQuery.getProductOfMSISDN(toskaCustomer, msisdns[i]);
			product = new Product();
			
			
			// A base type that matches none of these branches keeps the plain Product created just
			// above.
			if(toskaProduct.getBaseType() == 23 || toskaProduct.getBaseType() == 2) // Prepaid GSM
			{
				product = new PrePaidGsm();
			}
			else if(toskaProduct.getBaseType() == 24 || toskaProduct.getBaseType() == 1) // Postpaid GSM
			{
				product = new PostPaidGsm();
			}
			else if(toskaProduct.getBaseType() == 5) // HSDS
			{
				product = new Hsds();
			}
			else if(toskaProduct.getBaseType() == 7) // GSM-POS
			{
				product = new GsmPos();
			}
			else if(toskaProduct.getBaseType() == 34) // Postpaid Mbb
			{
				product = new PostPaidMbb();
			}
			else if(toskaProduct.getBaseType() == 33) // Prepaid Mbb
			{
				product = new PrePaidMbb();
			}
			else if(toskaProduct.getBaseType() == 65) // Postpaid GSM
			{
				product = new PostPaidGsm();
			}
			else if(toskaProduct.getBaseType() == 78) // Postpaid M2M
			{
				product = new PostPaidM2M();
			}
			
			Status fstatus = new Status();
			fstatus.setProcessId(1); // dummy
			
			Reason reasonObj = new Reason();
			ProductExternalDetails productExternalDetails = new ProductExternalDetails();
			
			// The product is assumed to be a UnifiedGSM. Any other type throws ClassCastException,
			// which surfaces in the handler's inner catch.
			UnifiedGSM unifiedGSM = (UnifiedGSM) toskaProduct;
			
			productExternalDetails.setBscsContractId(unifiedGSM.getContract().getId());
			productExternalDetails.setBscsCustomerId(unifiedGSM.getContract().getBscsCustomerID());
			productExternalDetails.setCrmNcst(toskaCustomer.getId());
			productExternalDetails.setCrmNprd(toskaProduct.getId());
			
			product.setStatus(fstatus);
			product.setReason(reasonObj);
			product.setProductExternalDetails(productExternalDetails);
			
			// The MSISDN must be numeric; otherwise Long.valueOf throws NumberFormatException and
			// no order is inserted.
			product.setGsmno(Long.valueOf(msisdns[i]));
			
			// The terminal IP and the touch id are optional and are stored as null when the user
			// has none.
			product.setIpAddress(toskaUser.getTerminalInfo()!=null ? toskaUser.getTerminalInfo().getIPAddress() : null);
			
			product.setFaxno( toskaUser.getTouchId() != null ? Long.valueOf(toskaUser.getTouchId()) : null);
			
			ProductPreferences productPreferences = new ProductPreferences();
			
			product.setProductPreferences(productPreferences);
			
			products[i] = product;
    	}

		
		Channel channel = new Channel();
		channel.setDealerCode(toskaUser.getTamCode());
		channel.setId(chanId);
		channel.setCostCenterId(toskaUser.getTboDealerId());

		Application application = new Application();
		application.setModuleId(moduleId);
		application.setId(appId);
		user.setApplication(application);
		user.setChannel(channel);
		user.setUsername(toskaUser.getUid());

		order.setEntryUser(user);
		order.setModifyUser(user);
		order.setCustomer(customer);
		order.setProducts(products);
		order.setAppliedType(1);
		
		return order;
	}
	/**
	 * Looks up virtual MSISDNs for the customer id in ncst. If there are none it creates one; with
	 * exactly one it returns it with error code 0; with several it returns error code 1.
	 * Exceptions are turned into error code 1 with the exception text.
	 */
	public BscsResponse checkAndCreateVirtualMsisdnIfNotExist(String apnId, String uid,int channel,String ncst,String sncode) {
		BscsResponse br = new BscsResponse();
		String vmStr="";
		com.sysabex.toska.model.Product product = null;
		
		try{
			logger.debug("Qdb de mevcutta sanal msisdn var mı sorgusu yapılıyor. ncst = " + ncst);
			List vMsisdn = ncstOperationsDao.getVirtualMsisdn(ncst);
			if(vMsisdn.size() == 0)
			{
				logger.debug("Qdb de mevcutta sanal msisdn yok yaratılıyor.. ncst = " + ncst);
				return createVirtualMsisdn(apnId,uid,channel,ncst,sncode);
			}
			else if ( vMsisdn.size() == 1)
			{
				Object [] vm = vMsisdn.toArray();
				System.out.println(vm[0]);
				vmStr = (String) vm[0];
				System.out.println(vmStr);
				br.setvMsisdn(vmStr);
				br.setErrorCode(0);
				logger.debug("Qdb de mevcutta sanal msisdn var.. ncst = " + ncst + " sanalmsisdn = " + vmStr);
				return br;
			}
			else
			{
				// More than one virtual MSISDN is treated as an error, and the error is also
				// written to the APN error log.
				br.setErrorDesc("Bu ncstye ait birden fazla sanal msisdn var. işlem yapılamadı.");
				br.setErrorCode(1);
				logger.error("Bu ncstye ait birden fazla sanal msisdn var. işlem yapılamadı.ncst = " + ncst);
				insertErrorLog(sncode, Long.parseLong(ncst),product,"","Bu ncstye ait birden fazla sanal msisdn var. işlem yapılamadı", uid);
				return br;
			}	
		}
		catch (Exception e) {
			br.setErrorDesc(e.toString());
			br.setErrorCode(1);
			logger.error(e.toString());
			// The error log write needs ncst parsed as a long. A parse or logging failure is only
			// logged, so the error response is still returned.
			try{
				insertErrorLog(sncode, Long.parseLong(ncst),product,"",e.toString(), uid);
			} catch (NumberFormatException e1) {
				logger.error(e1.toString());
			} catch (Exception e1) {
				logger.error(e1.toString());
			}
			
			return br;
		}
	}
	/**
	 * Gathers company data for ncst, checks it, and creates a virtual MSISDN through the wholesale
	 * API and the QDB. On success it links the company cover address to the new number. Each
	 * validation or lookup failure is logged to the error table and returned as error code 1 with
	 * a description.
	 */
	public BscsResponse createVirtualMsisdn(String apnId, String uid,int channel,String ncst,String sncode) throws Exception {
		String lname =null;
		String taxOffice =null;
		String taxNo =null;
		String hata = null;
		long nprdCover = 0;
		Map map = null;
		BscsResponse br = new BscsResponse();
		User user = new User();
		user.setChannel(channel);
		user.setBscsUid(uid);
		user.setUid(uid);
		com.sysabex.toska.model.Product product = null;
		
		// A missing or empty tariff stops the creation before any lookup is made.
		String tarife = getResourceParameter("APN_SANAL_GSM_TARIFE");
		if (tarife== null || tarife.equalsIgnoreCase("")) {
			logger.error("Tarife bilgisi alınamadı.");
			insertErrorLog(sncode, Long.parseLong(ncst),product,"","Tarife bilgisi alınamadı.", user.getUid());
			br.setErrorCode(1);
			br.setErrorDesc("Tarife bilgisi alınamadı.");
			return br;			
		} 
		
		try {
			// hata is set before each lookup so the catch reports the step that failed. For
			// example, if getTaxOffice throws, the description is the tax office message.
			hata = "Bu ncst bir firmaya ait değildir.";
			map = getMainCoverNprdByNcstDao.execute(Long.parseLong(ncst));
			// The cover product id comes back as an Integer under v_covernprd. A missing key
			// throws, which is reported as "not a company".
			nprdCover = ( (Integer)map.get("v_covernprd") ).intValue();

			hata = "Firma adı alınamadı.";
			lname = ncstOperationsDao.getTLNAMCST(ncst);
			hata = "Firma vergi dairesi bilgisi alınamadı.";
			taxOffice = ncstOperationsDao.getTaxOffice(ncst);
			hata = "Firma vergi numarası alınamadı";
			taxNo = ncstOperationsDao.getTaxNo(ncst);
			hata = "Firma bilgileri alınamadı.";
			// map is reused here. From this point it holds the company info that supplies lacode
			// and the two billing address lines.
			map = getCompanyInfoDao.execute(Integer.valueOf(ncst).intValue(), user.getUid(),1L);
		}
		catch(Exception e)
		{
			logger.error(hata);
			insertErrorLog(sncode, Long.parseLong(ncst),product,"",hata, user.getUid());
			br.setErrorCode(1);
			br.setErrorDesc(hata);
			return br;
		}

		// The name, tax office and tax number must each be non-empty before anything is created.
		if (lname== null || lname.equalsIgnoreCase("")) {
			logger.error("Firma adı değeri doldurulamadı.");
			insertErrorLog(sncode, Long.parseLong(ncst),product,"","Firma adı değeri doldurulamadı.", user.getUid());
			br.setErrorCode(1);
			br.setErrorDesc("Firma adı değeri doldurulamadı.");
			return br;
		} 
		if (taxOffice == null || taxOffice.equalsIgnoreCase("")) {
			logger.error("Firma vergi dairesi değeri doldurulamadı.");
			insertErrorLog(sncode, Long.parseLong(ncst),product,"","Firma vergi dairesi değeri doldurulamadı.", user.getUid());
			br.setErrorCode(1);
			br.setErrorDesc("Firma vergi dairesi değeri doldurulamadı.");
			return br;
		} 
		if (taxNo == null || taxNo.equalsIgnoreCase("")) {
			logger.error("Firma vergi numarası değeri doldurulamadı.");
			insertErrorLog(sncode, Long.parseLong(ncst),product,"","Firma vergi numarası değeri doldurulamadı.", user.getUid());
			br.setErrorCode(1);
			br.setErrorDesc("Firma vergi numarası değeri doldurulamadı.");
			return br;
		} 
		//Yeni bir Sanal Msisdn yaratmak lazım
		com.sysabex.toska.model.Product cproduct =productOperations.getProductFromNprd(nprdCover,user);
		long id = createOperationID();
		OutputValuesFromGroupMessageCellOperations out = new OutputValuesFromGroupMessageCellOperations();
		
		InputParamsToGroupMessageCellOperations input = new InputParamsToGroupMessageCellOperations();
		Customer customer = cproduct.getCustomer();
		long customerId = cproduct.getCustomer().getId() ;
		
		String laCode  = (String)(map.get("p_lacode"));
		String faturaAdresi2  = (String) (map.get("p_tadrline2"));
		String faturaAdresi3  = (String) (map.get("p_tadrline3"));
		
		// These checks run before any external call, so a missing lacode or billing line creates
		// nothing.
		if (laCode== null || laCode.equalsIgnoreCase("")) {
			logger.error("lacode değeri doldurulamadı.");
			insertErrorLog(sncode, Long.parseLong(ncst),product,"","lacode değeri doldurulamadı.", user.getUid());
			br.setErrorCode(1);
			br.setErrorDesc("lacode değeri doldurulamadı.");
			return br;
		} 
		if (faturaAdresi2== null || faturaAdresi2.equalsIgnoreCase("")) {
			logger.error("faturaAdresi2 değeri doldurulamadı.");
			insertErrorLog(sncode, Long.parseLong(ncst),product,"","faturaAdresi2 değeri doldurulamadı.", user.getUid());
			br.setErrorCode(1);
			br.setErrorDesc("faturaAdresi2 değeri doldurulamadı.");
			return br;
		} 
		if (faturaAdresi3== null || faturaAdresi3.equalsIgnoreCase("")) {
			logger.error("faturaAdresi3 değeri doldurulamadı.");
			insertErrorLog(sncode, Long.parseLong(ncst),product,"","faturaAdresi3 değeri doldurulamadı.", user.getUid());
			br.setErrorCode(1);
			br.setErrorDesc("faturaAdresi3 değeri doldurulamadı.");
			return br;
		} 
		
		
		StreetAddress streetAddress = getStreetAddress(cproduct,user);
		
		logger.debug("Sanal msisdn oluşturmak için inputlar set ediliyor.. ncst ="+ ncst);
		input.setNprd(nprdCover); // main cover product id
		input.setAddress2(faturaAdresi2);
		input.setAddress3(faturaAdresi3);
		// The channel sent to the wholesale API is fixed at 40, whatever channel the caller
		// passed.
		input.setChannel(40);
		input.setCompanyAuthoritativeLastName(lname);
		input.setNcst(Long.parseLong(ncst)); // customer Id. 
		input.setTarrife(tarife);
		input.setUsageType("9"); // Sabit kalacak
		input.setCityID(streetAddress.getCityCode());
		input.setZip(streetAddress.getZipCode());
		input.setStreet(streetAddress.getAddress1());
		input.setPaymentType("1"); // sabit
		// The corporate id is the customer's root code, or its virtual root code when that is
		// empty.
		input.setCorporateID(getCoprId(cproduct.getCustomer().getId())); // customer id den getir
		input.setTaxNo(taxNo);
		input.setTaxOffice(taxOffice);
		
		try{
		out = createVirtualMsisdn(input,id,laCode, user.getUid(),40);
		if(out.getStatusCode() != 0)
		{
			String errMsg ="";
			// Descriptions longer than 500 characters are cut to their first 500. For example, a
			// 620-character description keeps characters 0 to 499.
			if(out.getResponseDescription().length()>500)
				 errMsg = out.getResponseDescription().substring(0,500);
			else 
				errMsg = out.getResponseDescription();
			
			br.setErrorCode(1);
			br.setErrorDesc(errMsg);
			return br;	
		}
		else
		{
			VirtualMsisdn virtualMsisdn = out.getVirtualMsisdn();			
			String tvMsisdn = virtualMsisdn.getVirtualMsisdn();		
			br.setvMsisdn(tvMsisdn);
			logger.debug("Sanal msisdn olusturuldu.. ncst ="+ ncst + "sanalmsisdn="+tvMsisdn);
			// After creation, the company cover address is copied as a new address and linked to
			// the new number's product, which is found by MSISDN.
			StreetAddress companyAddress = getCompanyCoverAddress(customerId);
	        int nprd = findProductId(tvMsisdn);
	        logger.debug("sanal msisdn basarılı yaratildi QDB ye ekleniyor..");
	        insertAddressToQDB(companyAddress, tvMsisdn, nprd, customer,user);
	        logger.debug("sanal msisdn basarılı bir şekilde QDB ye eklendi..");
		}
	}
	catch(Exception e)
	{
		String errMsg =""; 
		if (e.toString().length()>500)
			errMsg = e.toString().substring(0,500);
		else
			errMsg = e.toString();
		
		// This one exact database error is replaced by guidance to update the company cover
		// address. Any other exception is reported with its text.
		if(e.toString().equals("com.sysabex.toska.dao.DataAccessException: ORA-20001: ORA-20001: Mahalle veya Köy den biri girilmelidir.")){
			
			br.setErrorCode(1);
			br.setErrorDesc("Sanal Msisdn yaratılması sırasında hata oluştu: Şirket Kapak Adresi ayrıştırılmamış, Kapak işlemleri ekranından adresi güncelleyiniz.") ;
			
		}else{
			br.setErrorCode(1);
			br.setErrorDesc("Sanal Msisdn yaratılması sırasında hata oluştu:" + e.toString()) ;
		}
		
		return br;
	}
		// On success br carries the new virtual MSISDN and no error description.
		return br;
	}
	
	private String getResourceParameter( String param ) throws Exception {
    	// Reads the key from the messages properties bundle.
    	return resourceUtility.getMessage(ResourceBundleReader.MESSAGES_PROPERTIES, param);
    }
	
	private long createOperationID() {
		// The operation id is the current time in epoch milliseconds.
		return new java.util.Date().getTime();
	}
	
	/**
	 * Returns the root code for the customer, falling back to the virtual root code when the root
	 * code is null or empty.
	 */
	public String getCoprId(long customerId) throws Exception
	{
		String corpId = newSubsOperations.getRootCode(customerId);
		if( corpId==null || corpId.equalsIgnoreCase("") )
			corpId = groupMessageCellOperations.getVirtualRootCustCode(customerId); 
		
		return corpId;
	}
	
	/**
	 * Runs the wholesale creation and then the QDB creation. If the QDB step throws, it calls the
	 * wholesale delete to roll back. The status starts at 1 and is overwritten by
	 * callingBCCreateVirtualMsisdn with the wholesale status; a failure description is tagged
	 * WHOLESALEAPI or QDB.
	 */
	public OutputValuesFromGroupMessageCellOperations createVirtualMsisdn(InputParamsToGroupMessageCellOperations input,long id,String laCode, String user,int channel) throws ToskaException
	{
		int _OPERATION_SUCCESS = 0;
		
		OutputValuesFromGroupMessageCellOperations out = new OutputValuesFromGroupMessageCellOperations();
		out.setStatusCode(1);
		String errMsg ="";
		try
		{
			// If this throws before the status is read, the status stays 1. If the wholesale
			// status is non-zero, out keeps that status and checkIfSuccess throws with its
			// description.
			callingBCCreateVirtualMsisdn(input, out, id);
		}
		catch (Exception e) 
		{	
			try
			{
				if (e.toString().length()>500)
					errMsg = e.toString().substring(0,500);
				else
					errMsg = e.toString();
			}
			catch(Exception e1)
			{}
			out.setResponseDescription(e.getMessage()+" (WHOLESALEAPI)");
			return out;
		}
		
		try
		{
			// The QDB insert uses the virtual MSISDN that the wholesale step stored on input.
			groupMessageCellOperations.callingQDBCreateVirtualMsisdn(input, out, id);
		}
		catch (Exception e) 
		{	
			out.setResponseDescription(e.getMessage()+" (QDB)");
			try
			{
				if (e.toString().length()>500)
					errMsg = e.toString().substring(0,500);
				else
					errMsg = e.toString();
			}
			catch(Exception e1)
			{

			}
			rollbackingWithBCDeleteVirtualMsisdn(input, out, id,laCode,user,channel);
			return out;
		}

		out.setStatusCode(_OPERATION_SUCCESS);
		return out;
	}
	
	/**
	 * Calls the wholesale API and copies the returned virtual MSISDN onto both out and input. It
	 * also copies the status, as a number and as text, and the description onto out. It throws
	 * ToskaException when the status is not 0.
	 */
	public void callingBCCreateVirtualMsisdn(InputParamsToGroupMessageCellOperations input, OutputValuesFromGroupMessageCellOperations out,long id) throws ToskaException, IOException, Exception
	{
			int _BC_SUCCESS = 0;
			
			WholeSaleApiInvokerToska wholeSaleApiInvokerToska = new WholeSaleApiInvokerToska();
			
			HashMap map = wholeSaleApiInvokerToska.createWholeSaleCustomer(input);

			VirtualMsisdn vm = (VirtualMsisdn)map.get("VirtualMsisdn");
			out.setVirtualMsisdn(vm);
			input.setVirtualMsisdn(vm);
			
			out.setStatusCode(((BigInteger) map.get("status")).longValue());
			out.setResponseCode(((BigInteger) map.get("status")).toString());
			out.setResponseDescription((String)map.get("description"));

			checkIfSuccess(out.getStatusCode(), _BC_SUCCESS, out.getResponseDescription());
	}
	
	/**
	 * Writes an APN error row for ncst. When a product is given, its GSM number is included;
	 * otherwise an empty number is written.
	 */
	public void insertErrorLog(String sncode, long ncst, com.sysabex.toska.model.Product product, String virtualMsisdn, String errorDescription, String user) throws Exception
	{
		Map map = null;

		if(product!=null)
		{
			GSM gsm = getGSM(product);
			map = apnErrorLogDao.execute(sncode,ncst,gsm.getGsmNumber(),virtualMsisdn,errorDescription,user);
		}
		else
			map = apnErrorLogDao.execute(sncode,ncst,"",virtualMsisdn,errorDescription,user);
	}
	
	/**
	 * A product without a customer is reloaded by id under a fixed service user. Otherwise it is
	 * cast to GSM directly.
	 */
	protected GSM getGSM( com.sysabex.toska.model.Product product ) throws Exception{
		
		GSM gsm = null;
		if( product.getCustomer() == null ){
			User user = new User( "SerDesAss" , 40 );
			gsm = (GSM)productOperations.getProductFromNprd(product.getId(), user );
		}else{
			gsm = (GSM)product;
		}
   	
		return gsm;
	}
	
	/**
	 * Throws ToskaException with errorMessage whenever the result differs from the expected
	 * success code.
	 */
	private void checkIfSuccess(long result, long _success, String errorMessage) throws ToskaException 
	{
		if(result != _success ) 
		{
			throw new ToskaException(errorMessage);
        }
	}
	
	/**
	 * Reads the product's address usages and returns the last StreetAddress found in the map's
	 * iteration order. When there is none, it returns a new empty StreetAddress.
	 */
	private StreetAddress getStreetAddress(com.sysabex.toska.model.Product product, User userObj) throws Exception{
		StreetAddress streetAddress = new StreetAddress();
		AddressUsage au = new AddressUsage();
		au.setUsage(1); //setting address as installation address.
		HashMap addressUsageMap = addressOperations.readProductAddressUsage( product, null, userObj );
		
		if (addressUsageMap != null) 
		{
			Iterator addressIterator = addressUsageMap.values().iterator();
			AddressUsage addressUsage = null;
			while (addressIterator.hasNext()) {
				addressUsage = (AddressUsage)addressIterator.next();
				if (addressUsage.getAddressInfo() instanceof StreetAddress) {
					streetAddress = (StreetAddress) addressUsage.getAddressInfo();
				}
			}
	    }
		
		return streetAddress;		
	}
	
	/**
	 * Finds the customer's main cover product and reads its address with type 3 and flag "E".
	 */
	private StreetAddress getCompanyCoverAddress(long customerId) throws Exception
	{
		int productId = laTreeQuery.getMainCoverProductIdByCustomerId(customerId);
		return addressOperations.getAdressInfoByProductId(productId, 3, "E");
	}
	
	/**
	 * Resolves a number to its product id, which is returned as an Integer under wNPRD.
	 */
	public int findProductId(String gsmNo) throws  Exception
	{
		Map map =  findProductDao.execute(gsmNo); 
		return ((Integer) map.get("wNPRD")).intValue();
	}
	
	/**
	 * Inserts the address as a new record for the customer and writes the new id back onto the
	 * passed object. It then sets that address as usage 1 for a product that carries only the
	 * virtual number's product id.
	 */
	private void insertAddressToQDB(StreetAddress streetAddress,String tvMsisdn ,long vNprd,Customer customer, User user) throws Exception
	{
		int newAddressId = 0;
		Vector useProductVector = new Vector();
		AddressUsage theUsage = new AddressUsage();
		com.sysabex.toska.model.Product vmProduct = new UnifiedGSM();
		((UnifiedGSM)vmProduct).setId(vNprd);
		newAddressId = addressOperations.insertAddressInfo(streetAddress, customer, user);
		streetAddress.setId(newAddressId);
		useProductVector.add(vmProduct);	
		theUsage.setUsage(1);
		theUsage.setAddressInfo(streetAddress);
		addressOperations.updateProductAddressUsage(useProductVector, theUsage, user, null);
	}
	
	
	
	/**
	 * Deletes the virtual MSISDN in the wholesale system after a failed QDB insert. If the delete
	 * fails, the error is logged, the status is forced to 1 and the error text is appended to the
	 * description. Nothing is thrown to the caller.
	 */
	private void rollbackingWithBCDeleteVirtualMsisdn(InputParamsToGroupMessageCellOperations input, OutputValuesFromGroupMessageCellOperations out, long id,String laCode,String user,int channel) throws ToskaException
	{
		
		
		try
		{
			groupMessageCellOperations.callingBCDeleteVirtualMsisdn(input, id);
			
		}
		catch (Exception e) 
		{
			try
			{
				String errMsg ="";
				if (e.toString().length()>500)
					errMsg = e.toString().substring(0,500);
				else
					errMsg = e.toString();
				logger.error("Sanal msisdn geri alinamadi: " + errMsg);
				out.setStatusCode(1);
				out.setResponseDescription(out.getResponseDescription() + " " + e.getMessage());
			}
			catch(Exception e1)
			{}
		}
	}
}
