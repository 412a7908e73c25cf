/*
 * Serves the Ekip Mobil company page as a Spring MVC controller. handleRequest builds the model
 * through initializePage, which reads the user plus the selected customer and product from the
 * session. It then loads activation types and company data through the DAO, sets a view-permission
 * flag and records a page-open contact history entry through MpsUtility. A non-zero company lookup
 * result or any exception leads to the error view; otherwise the success view gets the model. The
 * DAO, utility and both view names are injected by setters.
 */
package com.sysabex.serman.serdesass.mps.view;

import com.sysabex.serman.serdesass.mps.data.dao.MpsOperationsDao;
import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.serman.serdesass.mps.data.model.Option;
import com.sysabex.serman.serdesass.mps.service.MpsUtility;
import com.sysabex.toska.enterprise.util.UserUtility;
import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.GSM;
import com.sysabex.toska.model.User;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class MpsOperationsController implements Controller {

    private String errorView;
    private String successView;
    
    public MpsOperationsDao mpsOperationsDAO;
    
    private MpsUtility mpsUtility;
    
    /**
     * SR and AT codes passed to insertContactHistoryLog for the page-open record.
     */
    private static String MPS_PAGE_OPEN_SR_CODE = "SR-01268";
	private static String MPS_PAGE_OPEN_AT_CODE = "AT-900756";
    
    @Override
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception{

    	try{
    		Map<String, Object> model = this.initializePage(request);
    		
    		// initializePage sets errCode when the company lookup returns a non-zero result; any
    		// other failure is thrown on and answered by the error view below.
    		if (model.get("errCode") != null){
				
				// The error view is built without a model, so the message reaches it only as a
				// request attribute.
				request.setAttribute("errorMessage", model.get("errMsg"));
				return new ModelAndView(this.errorView);
			} else{
				
				return new ModelAndView(this.successView, model);
			}

    	}catch(Exception e){

    		// A fixed message replaces the exception's own text on the page.
    		request.setAttribute("errorMessage", "Ekran alanlari icin sorgulama esnasinda hata alindi.");
    		return new ModelAndView(this.errorView);
    	}
    }

    /**
     * Prints and throws on every exception, so null session attributes give the error view, not
     * a partial model.
     */
    private Map<String, Object> initializePage(HttpServletRequest request) throws Exception{
    	
    	Map<String, Object> model = new HashMap<String,Object>();
    	
    	try{
	    	// getSession creates a session when none exists, so on a fresh session both attributes
	    	// are null.
	    	User user = UserUtility.getUser(request);
			Customer customer = (Customer) getSession(request).getAttribute("selectedCustomer");
			GSM gsm = (GSM) getSession(request).getAttribute("selectedProduct");
			
			request.isUserInRole("ekipMobilAuthToView");
						
			// Also false when no customer is stored in the session.
			boolean isCompanyCustomer = customer instanceof CompanyCustomer;
			model.put("isCompanyCustomer", isCompanyCustomer);
			
			int tboCode = user.getCostCenter().getCostCenterID();
			String tboName = user.getCostCenter().getCostCenterCode();
			// Loaded before the company lookup, so a DAO failure here aborts the page before any
			// company data is read.
			model.put("activationTypeList", getActivationTypeList());
			
			// Uses channel 1, the same value put into the model below. A result of 0 fills the
			// model; anything else only records errMsg and errCode.
			CompanyInfo companyInfo = this.mpsOperationsDAO.getCompanyInfo(customer.getId(), user.getUid(), 1);
			if (companyInfo.getResult() == 0){
			
				model.put("ncst", customer.getId());
				model.put("selectedGsm", gsm.getGsmNumber());
				model.put("userName", user.getUid());
				model.put("channel", 1);
				model.put("largeAccountNo", companyInfo.getLaCode());
				model.put("compId", companyInfo.getCompanyID());
				model.put("TBOCode", tboCode);
				model.put("TBOName", tboName);
				model.put("title", companyInfo.getCompanyName());
				model.put("companyActType", companyInfo.getCompanyActType());
				model.put("actType", companyInfo.getCactType());
				model.put("cstatComp", companyInfo.getCstatComp());
				
				// A status of -1 gets a fixed label; any other status is looked up under the
				// CSTATCOMP code group.
				if (companyInfo.getCstatComp() == -1){
					
					model.put("cstatCompDesc", "Abone Değil");
				} else{
					
					model.put("cstatCompDesc", getTEMCodeDesc("CSTATCOMP", companyInfo.getCstatComp()));
				}
				// A count of -1 leaves the userCount key out of the model entirely.
				if (companyInfo.getUserCount() != -1){
					
					model.put("userCount", companyInfo.getUserCount());
				}
				model.put("tprjCostReason", companyInfo.getTprjCostReason());
				model.put("cprjCostStat", companyInfo.getCprjCostStat());
				model.put("adminCode", companyInfo.getAdminCode());
				
				// The admin code is also exposed as a request attribute, in addition to the model
				// entry.
				request.setAttribute("adminCode", companyInfo.getAdminCode());
				model.put("adminFName", companyInfo.getAdminFName());
				model.put("adminLName", companyInfo.getAdminLName());
				model.put("adminEmail", companyInfo.getAdminEmail());
				model.put("adminTel", companyInfo.getAdminTel());
				model.put("adminGsm", companyInfo.getAdminGsm());
				model.put("adminFax", companyInfo.getAdminFax());
				model.put("contact1FName", companyInfo.getContact1FName());
				model.put("contact1LName", companyInfo.getContact1LName());
				model.put("contact2FName", companyInfo.getContact2FName());
				model.put("contact2LName", companyInfo.getContact2LName());
				model.put("contactEmail", companyInfo.getContactEmail());
				model.put("contactPhone", companyInfo.getContactPhone());
				model.put("contactGsm", companyInfo.getContactGsm());
				model.put("contactFax", companyInfo.getContactFax());
				
				DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				// A present date is rendered as dd/MM/yyyy; otherwise the raw value is passed
				// through unchanged.
				if (companyInfo.getPassChangeDate() != null && companyInfo.getPassChangeDate().equals("") == false){
					
					model.put("passChangeDate", sdf.format(companyInfo.getPassChangeDate()));
				} else{
					
					model.put("passChangeDate", companyInfo.getPassChangeDate());
				}
				
				model.put("blkStatus", companyInfo.getBlkStatus());
				model.put("tvMsisdn", companyInfo.getTvMsisdn());
				model.put("tadrLine1", companyInfo.getTadrLine1());
				model.put("tadrLine2", companyInfo.getTadrLine2());
				model.put("tadrLine3", companyInfo.getTadrLine3());
				model.put("hasActiveLines", companyInfo.getHasActiveLines());
			} else{
				
				model.put("errMsg", companyInfo.getErrMsg());
				model.put("errCode", companyInfo.getResult());
			}

		    // Stored as the string "1" or "0" and set on both the success and errCode paths.
		    if (request.isUserInRole("ekipMobilAuthToView")) {
		        model.put("ekipMobilAuthToView", "1");
		    } else {
		        model.put("ekipMobilAuthToView", "0");
		    }
		    // Runs after the model is built, including on the errCode path. The returned id is
		    // ignored, and MpsUtility returns null on its own failures, so a failed log write does
		    // not block the page.
		    this.mpsUtility.insertContactHistoryLog(
	    			user,
	    			customer,
	    			gsm.getGsmNumber(),
					MPS_PAGE_OPEN_SR_CODE,
					MPS_PAGE_OPEN_AT_CODE,
					null,
					"",
					"");
    	} catch (Exception e){
    		// Rethrown so handleRequest answers with its generic error message.
    		e.printStackTrace();
    		throw e;
    	}
		
		return model;
	}

	/**
	 * Passing true creates a session if the request has none, so this never returns null.
	 */
	public static HttpSession getSession(HttpServletRequest request) {
        return request.getSession(true);
    }

    public String getErrorView() {
		return errorView;
	}

	public void setErrorView(String errorView) {
		this.errorView = errorView;
	}

	public String getSuccessView() {
		return successView;
	}

	public void setSuccessView(String successView) {
		this.successView = successView;
	}

	public MpsOperationsDao getMpsOperationsDAO() {
		return mpsOperationsDAO;
	}

	public void setMpsOperationsDAO(MpsOperationsDao mpsOperationsDAO) {
		this.mpsOperationsDAO = mpsOperationsDAO;
	}

	public MpsUtility getMpsUtility() {
		return mpsUtility;
	}

	public void setMpsUtility(MpsUtility mpsUtility) {
		this.mpsUtility = mpsUtility;
	}

	/**
	 * Converts DAO rows into Option items using the ID and DESCRIPTION keys. ID goes through
	 * toString and parseInt, so it may be a number or a numeric string; an empty DAO list gives an
	 * empty result.
	 */
	private List getActivationTypeList() throws Exception {
    	
    	List<Map> activationTypeList = this.mpsOperationsDAO.getActivationTypeList();
    	List<Option> result = new ArrayList<Option>();
    	for (Map al : activationTypeList) {
    		
    		result.add(new Option(Integer.parseInt(al.get("ID").toString()), (String) al.get("DESCRIPTION")));
    	}
    	return result;
    }
	
    /**
     * Delegates straight to the DAO and, unlike the service interface method of the same name,
     * declares no checked exception.
     */
    public String getTEMCodeDesc(String tKod, int nvalueKod) {
    	
    	return this.mpsOperationsDAO.getTEMCodeDesc(tKod, nvalueKod);
    }

}
