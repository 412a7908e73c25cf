/*
 * Adapts request objects to the Ekip Mobil DAO calls and copies the procedures' outputs into
 * response objects. Most methods go through response(), which reads RESULT and p_errmsg from the
 * output map. The follow check sets only a result code, and the company check throws instead of
 * returning an error code. Company creation first reads the company info to get its large account
 * code, then saves with the fields the request carries and passes null for the rest.
 */
package com.sysabex.serman.serdesass.mps.service.impl;

import com.sysabex.serman.serdesass.mps.data.dao.MpsOperationsDao;
import com.sysabex.serman.serdesass.mps.data.model.CheckCompanySubsRequest;
import com.sysabex.serman.serdesass.mps.data.model.CheckCompanySubsResponse;
import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.serman.serdesass.mps.data.model.CreateCompanyEMRequest;
import com.sysabex.serman.serdesass.mps.data.model.CreateCompanyEMResponse;
import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsRequest;
import com.sysabex.serman.serdesass.mps.data.model.MPSOperationsResponse;
import com.sysabex.serman.serdesass.mps.service.MPSOperationsWS;
import com.sysabex.serman.serdesass.mps.service.ejb.MPSOperationsServiceLocal;
import com.sysabex.serman.serdesass.mps.service.ejb.MPSOperationsServiceRemote;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Ekip Mobil calls of other systems (web service and EJB views) over the QDB procedures: each
 * answer carries the procedure's RESULT and p_errmsg.
 */
@Service
public class MPSOperationsWSImpl implements MPSOperationsWS, MPSOperationsServiceLocal, MPSOperationsServiceRemote {

	@Autowired
	private MpsOperationsDao mpsOperationsDAO;

	public MPSOperationsResponse startEkipMobilSubs(MPSOperationsRequest request) {
		// The channel goes to the DAO as a String here, but the follow check and update parse it
		// to int, so a non-numeric channel throws NumberFormatException there.
		return response(new MPSOperationsResponse(), mpsOperationsDAO.activateMsisdn(request.getMsisdn(),
				request.getLaCode(), request.getNickName(), request.getCservicetype(), request.getUser(),
				request.getChannel()));
	}

	public MPSOperationsResponse stopEkipMobilSubs(MPSOperationsRequest request) {
		return response(new MPSOperationsResponse(), mpsOperationsDAO.deactivateMsisdn(request.getMsisdn(),
				request.getLaCode(), request.getUser(), request.getChannel()));
	}

	/** The result code is the follow state of the line (0 not followed, 1 followed as Ekip Mobil, ...). */
	public MPSOperationsResponse isEkipmobilFollowedMsisdn(MPSOperationsRequest request) {
		MPSOperationsResponse response = new MPSOperationsResponse();
		// Only the result code is set; resultDesc stays null in this answer.
		response.setResultCode(mpsOperationsDAO.isEkipmobilFollowedMsisdn(request.getMsisdn(),
				request.getCservicetype(), request.getUser(), Integer.parseInt(request.getChannel())));
		return response;
	}

	public MPSOperationsResponse updateEkipMobilSubs(MPSOperationsRequest request) {
		return response(new MPSOperationsResponse(), mpsOperationsDAO.updateEkipMobilSubs(request.getLaCode(),
				request.getMsisdn(), request.getCservicetype(), request.getUpdatedAttributeName(),
				request.getUpdatedAttributeValue(), request.getUser(), Integer.parseInt(request.getChannel())));
	}

	/** The company of the request's customer, or of the line's customer when no customer is given. */
	public CheckCompanySubsResponse checkCompanyEMSubscriptionbyMSISDN(CheckCompanySubsRequest request)
			throws Exception {
		int ncst = request.getNcst();
		// An ncst of 0 means no customer was given, so the customer is taken from the line's
		// details. A null map means the line is unknown.
		if (ncst == 0) {
			Map<String, Object> line = mpsOperationsDAO.getComDetForMsisdn(request.getMsisdn());
			if (line == null)
				throw new Exception(request.getMsisdn() + " numarali hat bulunamadi.");
			// NCST is read as a Number, so any numeric type from the DAO works.
			ncst = ((Number) line.get("NCST")).intValue();
		}
		CompanyInfo companyInfo = mpsOperationsDAO.getCompanyInfo(ncst, request.getUser(), request.getChannel());
		// A nonzero result from the procedure becomes an exception carrying its error message.
		if (companyInfo.getResult() != 0)
			throw new Exception(companyInfo.getErrMsg());
		CheckCompanySubsResponse response = new CheckCompanySubsResponse();
		response.setSubscriptionStatus(companyInfo.getCstatComp());
		response.setNcst(ncst);
		response.setNcompid(companyInfo.getCompanyID());
		return response;
	}

	/**
	 * Registers the company for Ekip Mobil under its large account code; the Ekip Mobil page
	 * activates it with its virtual MSISDN.
	 */
	public CreateCompanyEMResponse createCompanyEMSubscription(CreateCompanyEMRequest request) {
		CreateCompanyEMResponse response = new CreateCompanyEMResponse();
		CompanyInfo companyInfo = mpsOperationsDAO.getCompanyInfo(request.getNcst(), request.getUser(),
				request.getChannel());
		// When the company info lookup fails, its result and message are returned and nothing is
		// saved.
		if (companyInfo.getResult() != 0) {
			response.setResultCode(companyInfo.getResult());
			response.setResultDesc(companyInfo.getErrMsg());
			return response;
		}
		// Positions follow the DAO's saveCompany order. The email, telephone, fax and
		// second-contact slots get null. The large account code comes from the company info, not
		// from the request.
		Map<String, Object> saved = mpsOperationsDAO.saveCompany(request.getNcst(), companyInfo.getLaCode(),
				request.getCactType(), request.getAdminCode(), request.getAdminFName(), request.getAdminLName(), null,
				null, request.getAdminGsm(), null, request.getContact1FName(), request.getContact1LName(), null, null,
				null, request.getContactTel(), null, null, request.getUserCnt(), request.getCprjCostStat(),
				request.getPrjCostReason(), request.getTboCode(), request.getUser(), request.getChannel());
		// p_ncompid is copied only when present, so a failed save leaves ncompid at 0.
		if (saved.get("p_ncompid") != null)
			response.setNcompid((Integer) saved.get("p_ncompid"));
		// response() returns the object it was given, so the cast back holds and the ncompid set
		// above is kept.
		return (CreateCompanyEMResponse) response(response, saved);
	}

	private MPSOperationsResponse response(MPSOperationsResponse response, Map<String, Object> result) {
		// A missing RESULT entry unboxes null and throws NullPointerException.
		response.setResultCode((Integer) result.get("RESULT"));
		response.setResultDesc((String) result.get("p_errmsg"));
		return response;
	}
}
