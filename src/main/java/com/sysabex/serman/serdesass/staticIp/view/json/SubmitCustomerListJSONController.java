/*
 * Builds and submits a static IP assignment order for the MSISDNs the client selected, and answers
 * with JSON. The selectedRecords parameter is a JSON array of rows, where index 0 holds the MSISDN
 * and index 2 the requested IP. ipListControl, buildStaticIpOrder and reserveIpControl each decode
 * it on their own. The steps run in a fixed order: reject a mix of given and empty IPs, build the
 * order (which also checks that each MSISDN belongs to the session customer), check that there are
 * enough IPs for the rows, then hand the order to OrderManagement. The reply carries success and
 * either orderId or errorMsg.
 */
package com.sysabex.serman.serdesass.staticIp.view.json;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Application;
import com.sysabex.abi.model.Channel;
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
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.usl.StaticIpOperations;
import com.sysabex.toska.enterprise.util.EJBUtil;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.usl.StaticIPOperationResult;

import java.io.PrintWriter;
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
public class SubmitCustomerListJSONController extends AbstractController {

    public final static String BR_BR = "<br><br>";
    
    /**
     * Id put on the OrderType of every order built by getOrder.
     */
    private static final int ABI_STATIC_IP_TANIMI_ORDER_ID = 150;
    
    /**
     * Receives the finished order. The Order it returns supplies the id sent to the client.
     */
    @Autowired
    private OrderManagement orderManagement;

    /**
     * Used here only to count the customer's IPs in reserveIpControl.
     */
    @Autowired
    private StaticIpOperations staticIpOperations;
	
	@Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // This check only decodes the parameter, so a mixed request is refused before any
            // product lookup or EJB call.
            boolean ipListControl = ipListControl(request);
            if (!ipListControl) {
                map.put("success", false);
                map.put("errorMsg", "Her bir MSISDN\u2019e spesifik IP atama ve birkaç MSISDN\u2019e rastgele IP atama işlemi aynı anda yapılamamaktadır. Lütfen önce spesifik IP atamalarınızı yapınız.");

                response.setHeader("Content-Type", "text/xml;charset=utf-8");
                PrintWriter out = response.getWriter();
                out.write(JSON.encode(map));
                return null;
            }
            // The order is built before the IP count check, so an MSISDN not owned by the selected
            // customer throws here. It is then reported through the generic error path below, even
            // if the IP check would also fail.
            Order order = buildStaticIpOrder(request);
            boolean reserveIpControl = reserveIpControl(request);
            if (!reserveIpControl) {
            	map.put("success", false);
            	map.put("errorMsg", "Rezerve yeterli sayıda boş IP olmadığı için öncelike IP bloğu rezerve etmelisiniz.");
            	
            	response.setHeader("Content-Type", "text/xml;charset=utf-8");
            	PrintWriter out = response.getWriter();
            	out.write(JSON.encode(map));
            	return null;
            }
            // Only this call changes state outside the request. The returned order replaces the
            // local one so that its assigned id can be read.
            order = orderManagement.insertStatipIpSubscription(order);
            
            map.put("orderId", String.valueOf(order.getId()));
            map.put("success", true);        
        } catch (Exception e) {
            logger.error("exception at SubmitCustomerListJSONController", e);
            String errorMsg = "", messageDetail = "";
            errorMsg = "İşlem sırasında hata alındı.";

            // An AbiException with a GUI description adds that description in bold. The
            // descriptions of its nested exceptions are joined with newlines into messageDetail.
            // Any other exception gives only the generic message, followed by an empty bold pair.
            if (e instanceof AbiException) {
                AbiException ae = (AbiException) e;
                if (ae != null && ae.getGuiDescription() != null) {
                    errorMsg += " Alınan hata: ";
                    errorMsg += "<b>" + ae.getGuiDescription() + "</b>";

                    if (ae.getAbiExceptionArray() != null) {
                        for (Object o : ae.getAbiExceptionArray()) {
                            String eDesc = ((AbiException) o).getGuiDescription();
                            messageDetail = messageDetail + eDesc + "\n";
                        }
                    }
                }
            }
            map.put("success", false);
            map.put("errorMsg", errorMsg + " <b>" + messageDetail + "</b>");
        }
        // Reached both on success and after a caught exception. The two early returns above write
        // their own response.
        response.setHeader("Content-Type", "text/xml;charset=utf-8");
        PrintWriter out = response.getWriter();
        out.write(JSON.encode(map));
        return null;
    }
	
	// Checks that there are enough reserved IPs for the selected records
	private boolean reserveIpControl (HttpServletRequest request) throws Exception {
		
		GSM gsm = (GSM) request.getSession().getAttribute("selectedProduct");
		// The parameter is decoded again here, not shared with the other checks. A missing
		// parameter fails in the decode and reaches the caller's catch.
		List selectedRecords = (List)JSON.decode(request.getParameter("selectedRecords"));
		User userObj = UserUtility.getUser(request);
		StaticIPOperationResult staticIpOperationResult = null;
		try {
			staticIpOperationResult = staticIpOperations.getCustomerIPList(gsm.getGsmNumber(), userObj.getUid());			
		} catch (Exception e) {
			logger.error("Static IP serdesass IPListJSONController" + e.getMessage());
			// Rethrown so that the catch in handleRequestInternal builds the error reply.
			throw e;
		}
		String [] ipNumberArray = new String[0];
		if (staticIpOperationResult.getResultCode() == 1) {
			ipNumberArray = staticIpOperationResult.getIpArr();
		}
		// Passes when the number of selected records is no more than the IPs returned. A result
		// code other than 1 counts as no IPs.
		if(selectedRecords.size() > ipNumberArray.length) {
			// For example, 5 selected rows against 3 returned IPs end here, while 3 rows against 3
			// IPs pass.
			return false;
		} else {
			return true;
		}
	}

	// Specific and random IP assignments cannot be mixed in one request
	private boolean ipListControl(HttpServletRequest request) throws Exception {
    	 // Each row must be a list with at least three elements. A shorter row throws
    	 // IndexOutOfBoundsException at the get(2) below.
    	 List selectedRecords = (List) JSON.decode(request.getParameter("selectedRecords"));
    	 boolean spesificIp = false;
    	 boolean batchIp = false;	
         for (int i = 0; i < selectedRecords.size(); i++) {
             List<String> selectedRecord = (List<String>) selectedRecords.get(i);
            
             // A row counts as specific when its IP is neither null nor empty. Otherwise it counts
             // as random.
             if ((selectedRecord.get(2) != null) && (!(selectedRecord.get(2).equals("")))) {
            	spesificIp = true;
             } else {            	
            	batchIp = true;
             }
             // Returns false as soon as both kinds have been seen. For example, rows with a given
             // IP then an empty one fail at the second row. An empty list, or rows all of one
             // kind, pass.
             if (spesificIp && batchIp) {
            	 return false;
             }
         }
		return true;
	}

	private Order buildStaticIpOrder(HttpServletRequest request) throws Exception {
        List selectedRecords = (List) JSON.decode(request.getParameter("selectedRecords"));
        // Channel id 2 is passed on. getOrder fills in the customer, the users, the order type and
        // the strategy.
        Order order = getOrder(request, 2);
        int listSize = selectedRecords.size();
        Product[] productArray = new Product[listSize];
        com.sysabex.toska.model.Customer toskaCustomer = (com.sysabex.toska.model.Customer) request.getSession().getAttribute("selectedCustomer");

        // Obtained through EJBUtil rather than injection, once per call, and reused for every row.
        CustomerProductQuery customerProductQuery = (CustomerProductQuery) EJBUtil.getEJB("CustomerProductQueryEJB");
        for (int i = 0; i < listSize; i++) {
            // An unmatched base type sends a plain product.
            Product o = new Product();
            List<String> selectedRecord = (List<String>) selectedRecords.get(i);
            String gsmNo = selectedRecord.get(0);
            // Ownership is checked before any product lookup, so a single foreign MSISDN aborts
            // the whole order with an IllegalArgumentException.
            if (!isProductOfSelectedCustomer(request, toskaCustomer, gsmNo)) {
                throw new IllegalArgumentException("MSISDN does not belong to the selected customer: " + gsmNo);
            }

        
            com.sysabex.toska.model.Product toskaProduct = customerProductQuery.getProductOfMSISDN(toskaCustomer, gsmNo);
            // The toska base type picks the order product subclass. Codes 24, 1 and 65 all lead to
            // PostPaidGsm.
            if ((toskaProduct.getBaseType() == 23) || (toskaProduct.getBaseType() == 2)) {
                o = new PrePaidGsm();
            } else if ((toskaProduct.getBaseType() == 24) || (toskaProduct.getBaseType() == 1)) {
                o = new PostPaidGsm();
            } else if (toskaProduct.getBaseType() == 5) {
            	 o = new Hsds();
            } else if (toskaProduct.getBaseType() == 7) {
            	 o = new GsmPos();
            } else if (toskaProduct.getBaseType() == 34) {
            	 o = new PostPaidMbb();
            } else if (toskaProduct.getBaseType() == 33) {
           	 	o = new PrePaidMbb();
            } else if (toskaProduct.getBaseType() == 65) { 
            	o = new PostPaidGsm();
            } else if (toskaProduct.getBaseType() == 78) { 
            	o = new PostPaidM2M();
            }
            // Long.parseLong needs gsmNo to be all digits. The IP at index 2 is copied as it is,
            // and null or empty is what ipListControl counts as a random assignment.
            o.setGsmno(Long.parseLong(gsmNo));
            o.setStaticIp(selectedRecord.get(2));
            // A second lookup by MSISDN alone supplies the contract and customer ids. The cast
            // means the MSISDN must resolve to a UnifiedGSM.
            com.sysabex.toska.model.Product tmpProduct = SearchUtility.getProductByMSISDN(gsmNo);
            UnifiedGSM unifiedGSM = (UnifiedGSM) tmpProduct;
            ProductExternalDetails productExternalDetails = new ProductExternalDetails();
            productExternalDetails.setBscsContractId(new Long(unifiedGSM.getContract().getId()));
            productExternalDetails.setBscsCustomerId(new Long(unifiedGSM.getContract().getBscsCustomerID()));
            productExternalDetails.setCrmNcst(new Long(tmpProduct.getCustomer().getId()));
            o.setProductExternalDetails(productExternalDetails);
            // Rows keep their input order, so productArray[i] matches row i of selectedRecords.
            productArray[i] = o;
        }
        order.setProducts(productArray);
        return order;
    }

    // Checks that the MSISDN is one of the selected customer's products
    private boolean isProductOfSelectedCustomer(HttpServletRequest request, com.sysabex.toska.model.Customer customer, String gsmNo) {
        // A null number never matches.
        if (gsmNo == null) {
            return false;
        }
        com.sysabex.toska.model.Product selectedProduct = (com.sysabex.toska.model.Product) request.getSession().getAttribute("selectedProduct");
        // Uses the same session-or-cache list as ProductListJSONController, but without its status
        // and type filter, so any GSM of the customer matches.
        for (Object p : SearchUtility.getProductListAtSessionOrCache(customer, new Long(selectedProduct.getId()).intValue())) {
            // Elements that are not GSM are skipped. The comparison is exact string equality.
            if (p instanceof GSM && gsmNo.equals(((GSM) p).getGsmNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the order header: the customer, entry and modify user, applied type 4, the static IP
     * order type and process strategy 1. chanId becomes the channel id.
     */
    private Order getOrder(HttpServletRequest request, Integer chanId) throws Exception {
        Order order = new Order();

        com.sysabex.abi.model.Customer o = null;

        com.sysabex.abi.model.User abiUser = new com.sysabex.abi.model.User();

        com.sysabex.toska.model.Customer toskaCustomer = (com.sysabex.toska.model.Customer) request.getSession().getAttribute("selectedCustomer");
        // A session customer that is neither personal nor company leaves the order's customer
        // null.
        if (toskaCustomer instanceof PersonalCustomer) {
            com.sysabex.abi.model.PersonalCustomer abiPersonalCust = new com.sysabex.abi.model.PersonalCustomer();
            IdInfo abiIdInfo = new IdInfo();
            PersonalCustomer persCust = (PersonalCustomer) toskaCustomer;
            abiPersonalCust.setFirstName(persCust.getPersonalInfo().getName());
            abiPersonalCust.setLastName(persCust.getPersonalInfo().getLastName());
            if(persCust.getPersonalInfo().getFatherName()!=null){
            	abiIdInfo.setFatherName(persCust.getPersonalInfo().getFatherName());
            }
            if(persCust.getPersonalInfo().getBirthDate()!=null){
            	abiIdInfo.setBirthDate(new java.util.Date(persCust.getPersonalInfo().getBirthDate().getTime()));
            }
            if (persCust.getPersonalInfo().getCitizenNumber() != null) {
                abiIdInfo.setIdNo(persCust.getPersonalInfo().getCitizenNumber());
                // Id type 1 is set only together with a citizen number. Otherwise IdInfo carries
                // no id.
                abiIdInfo.setIdType(1);
            }
            abiPersonalCust.setIdInfo(abiIdInfo);
            o = abiPersonalCust;
        } else if (toskaCustomer instanceof CompanyCustomer) {
            com.sysabex.abi.model.CompanyCustomer abiCompanyCust = new com.sysabex.abi.model.CompanyCustomer();
            CompanyCustomer compCust = (CompanyCustomer) toskaCustomer;
            abiCompanyCust.setCompanyName(compCust.getCompanyInfo().getName());
            if(compCust.getCompanyInfo().getTaxNo()!=null){
            	abiCompanyCust.setTaxNo(compCust.getCompanyInfo().getTaxNo());
            }
            o = abiCompanyCust;
        }
        // The user comes from the session attribute tea.user here, whereas reserveIpControl gets
        // its user through UserUtility.
        User toskaUser = (User) request.getSession().getAttribute("tea.user");
        Channel channel = new Channel();
        channel.setDealerCode(toskaUser.getTamCode());
        channel.setId(chanId);
        channel.setCostCenterId(toskaUser.getTboDealerId());
        abiUser.setChannel(channel);
        abiUser.setUsername(toskaUser.getUid());
        
        // Application id 2 and module id 31 are the same for every order built here.
        Application app = new Application();
 		app.setId(2);
 		app.setModuleId(31);
 		abiUser.setApplication(app);
 		
        
        // The same abi User instance serves as both the entry user and the modify user.
        order.setEntryUser(abiUser);
        order.setModifyUser(abiUser);
        order.setCustomer(o);
        order.setAppliedType(4);

        OrderType orderType = new OrderType();
        orderType.setId(ABI_STATIC_IP_TANIMI_ORDER_ID);
        order.setOrderType(orderType);

        ProcessStrategy strategy = new ProcessStrategy();
        strategy.setStrategy(1);
        order.setProcessStrategy(strategy);
        return order;
    }
}
