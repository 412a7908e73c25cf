/*
 * Serves Smart Fleet company and line operations by handing each call to SmartFleetDao, mostly
 * unchanged. The SmartFleetService methods return the DAO's maps or values as they come. The
 * request-based methods unpack a SmartFleetRequest, run the same paths, and turn the result map's
 * RESULT and p_errmsg entries into a SmartFleetResponse. Any exception on those paths becomes code
 * -1 with its message. When a large account code is missing, companyLaCode fills it in from the
 * ncst, before line activation and before the request-based update. Three methods only throw
 * UnsupportedOperationException, and no state is kept beyond the injected DAO.
 */
package com.sysabex.serman.serdesass.smartfleet.service.impl;

import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.serman.serdesass.smartfleet.data.dao.SmartFleetDao;
import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetRequest;
import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetResponse;
import com.sysabex.serman.serdesass.smartfleet.service.SmartFleetService;
import com.sysabex.serman.serdesass.smartfleet.service.SmartFleetWS;
import com.sysabex.serman.serdesass.smartfleet.service.ejb.SmartFleetServiceLocal;
import com.sysabex.serman.serdesass.smartfleet.service.ejb.SmartFleetServiceRemote;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Smart Fleet operations over the QDB procedures, and the calls of other systems (web service and
 * EJB views) over them. The company calls of SmartFleetService hand catalogLineId to the DAO as
 * the channel code.
 */
@Service
public class SmartFleetServiceImpl implements SmartFleetService, SmartFleetWS, SmartFleetServiceLocal,
		SmartFleetServiceRemote {

	/**
	 * The only collaborator; every supported operation goes through it.
	 */
	@Autowired
	private SmartFleetDao smartFleetDao;

	public CompanyInfo queryCompany(int ncst, String user, int channel) throws Exception {
		return smartFleetDao.getCompanyInfo(ncst, user, channel);
	}

	public Map<String, Object> saveCompany(int ncst, String laCode, String adminCode, String adminFName,
			String adminLName, String adminEmail, String adminGsm, String tboCode, String user, int channel)
			throws Exception {
		return smartFleetDao.saveCompany(ncst, laCode, adminCode, adminFName, adminLName, adminEmail, adminGsm,
				tboCode, user, channel);
	}

	public Map<String, Object> updateCompany(CompanyInfo companyInfo, String userName, String channel,
			int catalogLineId) throws Exception {
		// The String channel parameter is not passed on. The DAO gets the company id and codes,
		// the admin details, the user name and catalogLineId.
		return smartFleetDao.updateCompany(companyInfo.getCompanyID(), companyInfo.getLaCode(),
				companyInfo.getAdminCode(), companyInfo.getAdminFName(), companyInfo.getAdminLName(),
				companyInfo.getAdminEmail(), companyInfo.getAdminGsm(), companyInfo.getTboCode(), userName,
				catalogLineId);
	}

	public Map<String, Object> activateCompany(CompanyInfo companyInfo, String userName, String channel,
			int catalogLineId) throws Exception {
		// Only the company id, the la code and the TV MSISDN of the company are sent, along with
		// the user and catalogLineId.
		return smartFleetDao.activateCompany(companyInfo.getCompanyID(), companyInfo.getLaCode(),
				companyInfo.getTvMsisdn(), userName, catalogLineId);
	}

	/** No QDB procedure or client is behind it, and nothing calls it. */
	public Map<String, Object> createVirtualMsisdn(String msisdn, String contactGsm1, String channel, User user,
			Product product, Customer customer, int customerId) throws Exception {
		throw new UnsupportedOperationException("Smart Fleet sanal MSISDN yaratma desteklenmiyor.");
	}

	public Map<String, Object> deactivateCompany(CompanyInfo companyInfo, String userName, String channel,
			int catalogLineId) throws Exception {
		// Unlike in activateCompany, the TV MSISDN comes last here, after catalogLineId.
		return smartFleetDao.deactivateCompany(companyInfo.getCompanyID(), companyInfo.getLaCode(), userName,
				catalogLineId, companyInfo.getTvMsisdn());
	}

	/** The DAO's password call takes none of the password, info and subscriber; nothing calls it. */
	public Map<String, Object> sendPassword(int customerId, String username, String password, String channel,
			String phone, String info, String subscriber) throws Exception {
		throw new UnsupportedOperationException("Smart Fleet sifre gonderme desteklenmiyor.");
	}

	public List<Map> getAllSmartFleetProducts(int companyId) throws Exception {
		return smartFleetDao.getAllSmartFleetProducts(companyId);
	}

	public List<Map> getInactiveSmartFleetProducts(int companyId) throws Exception {
		return smartFleetDao.getInactiveSmartFleetProducts(companyId);
	}

	public String getTEMCodeDesc(String tKod, int nvalueKod) throws Exception {
		return smartFleetDao.getTEMCodeDesc(tKod, nvalueKod);
	}

	public Map<String, Object> activateMsisdn(String msisdn, String laCode, String contactGsm1, String contactGsm2,
			String contactGsm3, String userName, String channel, String cservicetype, String ncst) throws Exception {
		// The DAO takes cservicetype before userName, unlike this method's own parameter order.
		// The contact numbers are passed on unchecked.
		return smartFleetDao.activateMsisdn(msisdn, companyLaCode(laCode, ncst), contactGsm1, contactGsm2, contactGsm3, cservicetype,
				userName, channel);
	}

	public Map<String, Object> deleteVirtualMsisdnFromQDB(String tvMsisdn, String user, int channel)
			throws Exception {
		return smartFleetDao.deleteVirtualMsisdnFromQDB(tvMsisdn, user, channel);
	}

	public Map<String, Object> deactivateMsisdn(String msisdn, String laCode, String passCode, String gsmNo,
			String contactGsm1, String userName, String channel, String cservicetype) throws Exception {
		// Only msisdn, laCode, userName and channel reach the DAO, and laCode is not filled from
		// ncst as it is in activation.
		return smartFleetDao.deactivateMsisdn(msisdn, laCode, userName, channel);
	}

	/** Without a large account code, the company is the customer ncst's. */
	private String companyLaCode(String laCode, String ncst) throws Exception {
		// A null or empty la code is looked up from ncst; a non-empty one is returned unchanged
		// and ncst is ignored.
		return laCode == null || laCode.isEmpty() ? smartFleetDao.getLacode(ncst) : laCode;
	}

	/** The line is looked for under whichever company follows it. */
	public Map<String, Object> updateSmartFleetSubs(String msisdn, String updatedAttributeName,
			String updatedAttributeValue, String userName, String channel, String cservicetype, int catalogLineId)
			throws Exception {
		// catalogLineId fills the DAO's channel slot, and the String channel is not passed on.
		return smartFleetDao.updateSmartFleetSubs(null, msisdn, cservicetype, updatedAttributeName,
				updatedAttributeValue, userName, catalogLineId);
	}

	public int findProductId(String msisdn) throws Exception {
		return smartFleetDao.findProductId(msisdn);
	}

	public int isSmartFleetFollowedMsisdn(String msisdn, String cservicetype, String user, int channel)
			throws Exception {
		return smartFleetDao.isSmartFleetFollowedMsisdn(msisdn, cservicetype, user, channel);
	}

	public Map<String, Object> getComDetForMsisdn(String msisdn) throws Exception {
		return smartFleetDao.getComDetForMsisdn(msisdn);
	}

	public void errLog(String laCode, String msisdn, int corpCode, int errcode, String errtext, String description,
			String user, int channel) throws Exception {
		smartFleetDao.errLog(laCode, msisdn, corpCode, errcode, errtext, description, user, channel);
	}

	/** No QDB procedure lists a customer's lines, and nothing calls it. */
	public List getServiceNonSubscriberProducts(Customer customer, Product product, User user, String channel)
			throws Exception {
		throw new UnsupportedOperationException("Smart Fleet hat listesi desteklenmiyor.");
	}

	public String getLacode(String ncst) throws Exception {
		return smartFleetDao.getLacode(ncst);
	}

	public SmartFleetResponse startSmartFleetSubs(SmartFleetRequest request) {
		try {
			// This goes through activateMsisdn, so a request without a la code still gets one from
			// its ncst.
			return response(activateMsisdn(request.getMsisdn(), request.getLaCode(), request.getContactGsm1(),
					request.getContactGsm2(), request.getContactGsm3(), request.getUser(), request.getChannel(),
					request.getCservicetype(), request.getNcst()));
		} catch (Exception e) {
			// The message can be null, for example for an exception raised while the result map is
			// read.
			return response(-1, e.getMessage());
		}
	}

	public SmartFleetResponse stopSmartFleetSubs(SmartFleetRequest request) {
		try {
			// The three nulls fill parameters that deactivateMsisdn does not pass on.
			return response(deactivateMsisdn(request.getMsisdn(), request.getLaCode(), null, null, null,
					request.getUser(), request.getChannel(), request.getCservicetype()));
		} catch (Exception e) {
			return response(-1, e.getMessage());
		}
	}

	/** The result code is the follow state of the line (0 not followed, 1 followed, -2 unknown line). */
	public SmartFleetResponse isSmartFleetFollowedMsisdn(SmartFleetRequest request) {
		try {
			// The follow state is returned as the code with no description. A non-numeric channel
			// throws NumberFormatException and ends up as -1, which is distinct from the -2 state.
			return response(isSmartFleetFollowedMsisdn(request.getMsisdn(), request.getCservicetype(),
					request.getUser(), Integer.parseInt(request.getChannel())), null);
		} catch (Exception e) {
			return response(-1, e.getMessage());
		}
	}

	public SmartFleetResponse updateSmartFleetSubs(SmartFleetRequest request) {
		try {
			// Unlike the SmartFleetService overload, which passes null, this one resolves the la
			// code first and parses the channel into the DAO's int slot.
			return response(smartFleetDao.updateSmartFleetSubs(companyLaCode(request.getLaCode(), request.getNcst()),
					request.getMsisdn(), request.getCservicetype(), request.getUpdatedAttributeName(),
					request.getUpdatedAttributeValue(), request.getUser(), Integer.parseInt(request.getChannel())));
		} catch (Exception e) {
			return response(-1, e.getMessage());
		}
	}

	private SmartFleetResponse response(Map<String, Object> result) {
		// A missing RESULT unboxes to null and throws NullPointerException, and a non-Integer
		// value throws ClassCastException. Every caller runs this inside its try, so both end up
		// as code -1.
		return response((Integer) result.get("RESULT"), (String) result.get("p_errmsg"));
	}

	/**
	 * Builds the answer from just the code and the description, and nothing else is set.
	 */
	private SmartFleetResponse response(int resultCode, String resultDesc) {
		SmartFleetResponse response = new SmartFleetResponse();
		response.setResultCode(resultCode);
		response.setResultDesc(resultDesc);
		return response;
	}
}
