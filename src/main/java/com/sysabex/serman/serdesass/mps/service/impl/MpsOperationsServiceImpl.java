/*
 * Delegates each call one-to-one to the Ekip Mobil DAO with its arguments unchanged, except the
 * contact history log, which goes to MpsUtility. It adds no checks or conversions, so whatever the
 * DAO returns or throws reaches the caller as is. The calls cover company records (save, update,
 * activate, deactivate, unblock, password), line activation and status, product and code lookups,
 * and error logging.
 */
package com.sysabex.serman.serdesass.mps.service.impl;

import com.sysabex.serman.serdesass.mps.data.dao.MpsOperationsDao;
import com.sysabex.serman.serdesass.mps.data.model.HistoryInfo;
import com.sysabex.serman.serdesass.mps.service.MpsOperationsService;
import com.sysabex.serman.serdesass.mps.service.MpsUtility;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.User;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Ekip Mobil operations over the QDB procedures. The callers pass the arguments in the order of
 * the DAO (IBATISMpsOperationsDao), whatever the interface's parameter names say, and read the
 * procedure's output parameters (RESULT, p_errmsg, ...) from the map handed back.
 */
@Service
public class MpsOperationsServiceImpl implements MpsOperationsService {

	@Autowired
	private MpsOperationsDao mpsOperationsDAO;

	@Autowired
	private MpsUtility mpsUtility;

	public Map<String, Object> saveCompany(int ncst, String laCode, int cactType, String adminCode,
			String adminFName, String adminLName, String adminEmail, String adminTel, String adminGsm, String adminFax,
			String contact1FName, String contact1LName, String contact2FName, String contact2LName, String contactEmail,
			String contactTel, String contactGsm, String contactFax, int userCnt, int cprjCostStat, String prjCostReason,
			String tboCode, String user, int channel) throws Exception {
		// The 24 arguments are positional; swapping two Strings still compiles, so the order must
		// match the DAO's saveCompany exactly.
		return mpsOperationsDAO.saveCompany(ncst, laCode, cactType, adminCode, adminFName, adminLName, adminEmail,
				adminTel, adminGsm, adminFax, contact1FName, contact1LName, contact2FName, contact2LName, contactEmail,
				contactTel, contactGsm, contactFax, userCnt, cprjCostStat, prjCostReason, tboCode, user, channel);
	}

	public Map<String, Object> updateCompany(int compId, String laCode, int cactType, String adminCode,
			String adminFName, String adminLName, String adminEmail, String adminTel, String adminGsm, String adminFax,
			String contact1FName, String contact1LName, String contact2FName, String contact2LName, String contactEmail,
			String contactTel, String contactGsm, String contactFax, int userCnt, int cprjCostStat, String prjCostReason,
			String tboCode, String user, int channel) throws Exception {
		// Same list as saveCompany, except that the first argument is compId instead of ncst.
		return mpsOperationsDAO.updateCompany(compId, laCode, cactType, adminCode, adminFName, adminLName, adminEmail,
				adminTel, adminGsm, adminFax, contact1FName, contact1LName, contact2FName, contact2LName, contactEmail,
				contactTel, contactGsm, contactFax, userCnt, cprjCostStat, prjCostReason, tboCode, user, channel);
	}

	public Map<String, Object> activateCompany(int compId, String laCode, String tvMsisdn, String user, int channel)
			throws Exception {
		// tvMsisdn comes before user here.
		return mpsOperationsDAO.activateCompany(compId, laCode, tvMsisdn, user, channel);
	}

	public Map<String, Object> deactivateCompany(int compId, String laCode, String user, int channel, String tvMsisdn)
			throws Exception {
		// tvMsisdn comes last here, after channel, unlike activateCompany; each caller must follow
		// this method's own order.
		return mpsOperationsDAO.deactivateCompany(compId, laCode, user, channel, tvMsisdn);
	}

	public Map<String, Object> removeBlocked(String laCode, String user, String channel) throws Exception {
		// removeBlocked and changePassword take the channel as a String, while the company save
		// and update take an int.
		return mpsOperationsDAO.removeBlocked(laCode, user, channel);
	}

	public Map<String, Object> changePassword(int compId, String laCode, String adminGsm, String user, String channel)
			throws Exception {
		return mpsOperationsDAO.changePassword(compId, laCode, adminGsm, user, channel);
	}

	public List<Map> getAllMpsProducts(int compId, int cservicetype) throws Exception {
		// Rows come back as raw maps whose keys are set by the DAO's query.
		return mpsOperationsDAO.getAllMpsProducts(compId, cservicetype);
	}

	public List<Map> getInactiveMpsProducts(int compId) throws Exception {
		return mpsOperationsDAO.getInactiveMpsProducts(compId);
	}

	public String getTEMCodeDesc(String tKod, int nvalueKod) throws Exception {
		return mpsOperationsDAO.getTEMCodeDesc(tKod, nvalueKod);
	}

	public Map<String, Object> activateMsisdn(String msisdn, String laCode, String nickName, String cservicetype,
			String user, String channel) throws Exception {
		// cservicetype and channel are Strings here, while isEkipmobilFollowedMsisdn takes the
		// channel as int.
		return mpsOperationsDAO.activateMsisdn(msisdn, laCode, nickName, cservicetype, user, channel);
	}

	public Map<String, Object> getStatus(String gsmNo, String user, String channel) throws Exception {
		return mpsOperationsDAO.getStatus(gsmNo, user, channel);
	}

	public List<HistoryInfo> getHistory(String gsmNo, String user, String channel) throws Exception {
		// getHistory returns HistoryInfo objects; getHistoryList below returns the same kind of
		// lookup as raw maps.
		return mpsOperationsDAO.getHistory(gsmNo, user, channel);
	}

	public Map<String, Object> deleteVirtualMsisdnFromQDB(String tvMsisdn, String user, int channel) throws Exception {
		return mpsOperationsDAO.deleteVirtualMsisdnFromQDB(tvMsisdn, user, channel);
	}

	public Map<String, Object> deactivateMsisdn(String msisdn, String laCode, String user, String channel)
			throws Exception {
		return mpsOperationsDAO.deactivateMsisdn(msisdn, laCode, user, channel);
	}

	public int findProductId(String msisdn) throws Exception {
		// The product id is returned as an int straight from the DAO.
		return mpsOperationsDAO.findProductId(msisdn);
	}

	public int isEkipmobilFollowedMsisdn(String msisdn, String cservicetype, String user, int channel) throws Exception {
		// Returns the follow state as an int code; the web service puts this value in its result
		// code.
		return mpsOperationsDAO.isEkipmobilFollowedMsisdn(msisdn, cservicetype, user, channel);
	}

	public Map<String, Object> getComDetForMsisdn(String msisdn) throws Exception {
		// The web service's company check calls the same DAO method, reads NCST from the map and
		// treats null as an unknown line.
		return mpsOperationsDAO.getComDetForMsisdn(msisdn);
	}

	public List<Map> getHistoryList(String gsmNo, String user, String channel) throws Exception {
		return mpsOperationsDAO.getHistoryList(gsmNo, user, channel);
	}

	public void errLog(String laCode, String msisdn, int corpCode, int errcode, String errtext, String description,
			String user, int channel) throws Exception {
		// Returns nothing; a failure only surfaces as an exception from the DAO.
		mpsOperationsDAO.errLog(laCode, msisdn, corpCode, errcode, errtext, description, user, channel);
	}

	public Long insertContactHistoryLog(User user, Customer customer, String msisdn, String isrcode,
			String iactivitycode, Long ilongactionid, String ioptfield1, String ioptfield2) {
		// This is the only method here without throws Exception, and it passes the user and
		// customer objects rather than their ids.
		return mpsUtility.insertContactHistoryLog(user, customer, msisdn, isrcode, iactivitycode, ilongactionid,
				ioptfield1, ioptfield2);
	}

	public int hasActiveObligatoryOffer(String msisdn) throws Exception {
		// The answer is an int code, not a boolean; the caller decides what each value means.
		return mpsOperationsDAO.hasActiveObligatoryOffer(msisdn);
	}

	public Map<String, Object> updateMsisdnActivation(String msisdn, String laCode, String cservicetype, String user,
			String channel) throws Exception {
		return mpsOperationsDAO.updateMsisdnActivation(msisdn, laCode, cservicetype, user, channel);
	}
}
