/*
 * Turns the lines selected on the static IP deactivation screen into one ABI order and submits it
 * through OrderManagement.insertStatipIpUnsubscription. It answers with JSON holding either the
 * new order id or an error message. buildStaticIpOrder reads the selected records and gets the
 * order header from getOrder. For each record it then picks an ABI product subclass from the
 * line's base type and fills its sim card, GSM number and external ids. The session must hold
 * selectedCustomer and tea.user, which both helpers read.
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
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.model.User;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.usl.StaticIpOperations;
import com.sysabex.toska.enterprise.log.StandardLogger;
import com.sysabex.toska.enterprise.log.StandardLoggerFactory;
import com.sysabex.toska.enterprise.util.EJBUtil;
import com.sysabex.toska.enterprise.util.SearchUtility;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.UnifiedGSM;

import java.io.PrintWriter;
import java.util.Date;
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
public class DeactiveCustomerListJSONController extends AbstractController {

	private final static StandardLogger logger = StandardLoggerFactory
	.getLogger(DeactiveCustomerListJSONController.class);

	public static final String BR_BR = "<br><br>";
	private static final int ABI_STATIC_IP_TANIMI_ORDER_ID = 150;

	@Autowired
	private OrderManagement orderManagement;

	@Autowired
	private StaticIpOperations staticIpOperations;
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

		Map<String, Object> map = new HashMap<String, Object>();
		// Failures while building or inserting the order are caught here, so they still produce a
		// JSON reply with success set to false.
		try{
			
			Order order = buildStaticIpOrder(request);
			
			order = orderManagement.insertStatipIpUnsubscription(order);
			map.put("orderId", String.valueOf(order.getId()));
			map.put("success", true);
			
		}catch(Exception e){
			logger.error("exception at DeactivasyonCustomerListJSONController", e);
			String errorMsg = "";
			String messageDetail = "";
			errorMsg ="İşlem sırasında hata alındı.";
			// Only an AbiException with a GUI description adds detail: its description goes in
			// bold, and each nested exception's description is joined with newlines into a second
			// bold part. For example, a top description X with nested A and B gives the base text,
			// then <b>X</b>, then <b>A\nB\n</b>. Other exceptions give the base text followed by
			// an empty bold pair.
			if(e instanceof AbiException){

				AbiException ae = (AbiException)e;
				if(ae != null && ae.getGuiDescription() != null){
					
					errorMsg += " Alınan hata: ";
					errorMsg += "<b>"  + ae.getGuiDescription() + "</b>";
					if(ae.getAbiExceptionArray() != null){
						for(Object o: ae.getAbiExceptionArray()){
							String eDesc =((AbiException)o).getGuiDescription();
							messageDetail += eDesc + "\n" ;
						}
					}
				}
			}
			map.put("success", false);
			map.put("errorMsg", errorMsg + " <b>" + messageDetail + "</b>");

		}
		response.setHeader("Content-Type", "text/xml;charset=utf-8");
		PrintWriter out = response.getWriter();
		out.write(JSON.encode(map));
		return null;
	}

	/**
	 * Expects selectedRecords as a JSON array of arrays, with the msisdn string first and the
	 * catalog offer id second; deactivasyonVar is one value shared by all records.
	 */
	private Order buildStaticIpOrder(HttpServletRequest request) throws Exception {

		List selectedRecords = (List) JSON.decode(request.getParameter("selectedRecords"));
		String deactivasyonVar =request.getParameter("deactivasyonVar");

		// Channel id 2 is passed to getOrder for the channel of the order's user.
		Order order = getOrder(request, 2);

		int listSize = selectedRecords.size();
		// Each product is stored at its record's index, so the order of the request is kept.
		Product[] productArray = new Product[listSize];
		Customer toskaCustomer = (Customer)request.getSession().getAttribute("selectedCustomer");
		CustomerProductQuery customerProductQuery = (CustomerProductQuery) EJBUtil.getEJB("CustomerProductQueryEJB");

		for (int i = 0; i < listSize; i++) {
			Product o = new Product();

			List selectedRecord = (List) selectedRecords.get(i);
			String gsmNo = (String) selectedRecord.get(0);
			// This product supplies the base type that picks the subclass below; a base type
			// outside the listed ones keeps the plain Product created above.
			com.sysabex.toska.model.Product toskaProduct = customerProductQuery.getProductOfMSISDN(toskaCustomer, gsmNo);

			// urun temel tipine gore ABI urun nesnesi secilir
			if(toskaProduct.getBaseType() == 23 || toskaProduct.getBaseType() == 2){
				o = new PrePaidGsm();
			}else if(toskaProduct.getBaseType() == 24 || toskaProduct.getBaseType() == 1){
				o = new PostPaidGsm();
			}else if (toskaProduct.getBaseType() == 5){
				o = new Hsds();
			}else if (toskaProduct.getBaseType() == 7){
				o = new GsmPos();
			}else if(toskaProduct.getBaseType() == 34){
				o = new PostPaidMbb();
			}else if(toskaProduct.getBaseType() == 33){
				o = new PrePaidMbb();
			}else if(toskaProduct.getBaseType() == 65){
				o = new PostPaidGsm();
			}else if(toskaProduct.getBaseType() == 78){
				o = new PostPaidM2M();
			}
			SimCard simcard = new SimCard();
			// The sim number field carries the catalog offer id and the shared flag joined by a
			// semicolon; for example, offer id 100 and flag 1 give 100;1.
			String catalogOfferId=selectedRecord.get(1).toString();
			String OfferIdAndDeactivasyonVar=catalogOfferId +";" +deactivasyonVar;
			simcard.setSimNo(OfferIdAndDeactivasyonVar);
			o.setSimCard(simcard);
			// A non-numeric msisdn throws NumberFormatException, which reaches the handler's catch
			// and becomes an error reply.
			o.setGsmno(Long.parseLong(gsmNo));

			// A second lookup, by msisdn alone, supplies the contract data, and the cast requires
			// that product to be a UnifiedGSM.
			com.sysabex.toska.model.Product tmpProduct = SearchUtility.getProductByMSISDN(gsmNo);
			UnifiedGSM unifiedGSM = (UnifiedGSM)tmpProduct;

			ProductExternalDetails productExternalDetails = new ProductExternalDetails();
			// External details link the product to the contract id, the contract's customer id and
			// the id of the looked-up product's customer.
			productExternalDetails.setBscsContractId(new Long(unifiedGSM.getContract().getId()));
			productExternalDetails.setBscsCustomerId(new Long(unifiedGSM.getContract().getBscsCustomerID()));
			productExternalDetails.setCrmNcst((long)tmpProduct.getCustomer().getId());	

			o.setProductExternalDetails(productExternalDetails);
			productArray[i] = o;
		}
		order.setProducts(productArray);

		return order;

	}

	/**
	 * Builds the order header: the customer copied from the session customer, the acting user with
	 * its channel and application, and fixed values for order type, applied type and process
	 * strategy.
	 */
	private Order getOrder(HttpServletRequest request, Integer chanId) throws Exception {

		Order order = new Order();
		com.sysabex.abi.model.Customer o = null;
		User abiUser = new User();

		Customer toskaCustomer = (Customer) request.getSession().getAttribute("selectedCustomer");

		// Names are always copied. Father name, birth date and citizen number are copied only when
		// present, and a citizen number also sets id type 1.
		if (toskaCustomer instanceof PersonalCustomer) {
			com.sysabex.abi.model.PersonalCustomer abiPersonalCust = new com.sysabex.abi.model.PersonalCustomer();

			IdInfo abiIdInfo = new IdInfo();
			PersonalCustomer persCust = (PersonalCustomer) toskaCustomer;

			abiPersonalCust.setFirstName(persCust.getPersonalInfo().getName());
			abiPersonalCust.setLastName(persCust.getPersonalInfo().getLastName());

			if (persCust.getPersonalInfo().getFatherName() != null) {
				abiIdInfo.setFatherName(persCust.getPersonalInfo().getFatherName());
			}

			if (persCust.getPersonalInfo().getBirthDate() != null) {
				abiIdInfo.setBirthDate(new Date(persCust.getPersonalInfo().getBirthDate().getTime()));
			}

			if (persCust.getPersonalInfo().getCitizenNumber() != null) {
				abiIdInfo.setIdNo(persCust.getPersonalInfo().getCitizenNumber());
				abiIdInfo.setIdType(1);
			}
			abiPersonalCust.setIdInfo(abiIdInfo);

			o = abiPersonalCust;
		} else if (toskaCustomer instanceof CompanyCustomer) {
			com.sysabex.abi.model.CompanyCustomer abiCompanyCust = new com.sysabex.abi.model.CompanyCustomer();
			CompanyCustomer compCust = (CompanyCustomer) toskaCustomer;
			abiCompanyCust.setCompanyName(compCust.getCompanyInfo().getName());

			if (compCust.getCompanyInfo().getTaxNo() != null) {
				abiCompanyCust.setTaxNo(compCust.getCompanyInfo().getTaxNo());
			}

			o = abiCompanyCust;
		}

		// A session customer that is neither personal nor company leaves the order customer null.
		// The user comes from the session attribute tea.user, and its dealer codes fill the
		// channel.
		com.sysabex.toska.model.User toskaUser = (com.sysabex.toska.model.User) request.getSession().getAttribute("tea.user");
		Channel channel = new Channel();
		channel.setDealerCode(toskaUser.getTamCode()); // Bayi tam kodu
		channel.setId(chanId); // SerDes chanId
		channel.setCostCenterId(toskaUser.getTboDealerId());

		abiUser.setChannel(channel);

		abiUser.setUsername(toskaUser.getUid());

		Application app = new Application();
		app.setId(2); // SerDes serdesId
		app.setModuleId(31);
		abiUser.setApplication(app);

		// The same user object serves as both entry user and modify user.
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
