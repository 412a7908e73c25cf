/*
 * Reads a line's barrings through the stored-procedure DAO and compares them with the
 * international types that the barring DAO lists. The procedure's outputs come back as a map:
 * p_type_operation_result holds its result and p_barringTypes holds the line's current barrings.
 * internationalCallOnOff checks that result first, then the requested types, and only then writes
 * changes one type at a time. The two query methods either turn a failing result into an exception
 * or trim the list to international types.
 */
package com.sysabex.serman.serdesass.internationalcall.service.impl;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.internationalcall.data.GetBarringStatusByCategoryDao;
import com.sysabex.serman.serdesass.internationalcall.data.InternationalCallBarringDao;
import com.sysabex.serman.serdesass.internationalcall.data.model.InternationalCallOnOffParameter;
import com.sysabex.serman.serdesass.internationalcall.service.InternationalCallService;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.BarringStatusServiceLocal;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.BarringStatusServiceRemote;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceLocal;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote;
import com.sysabex.toska.enterprise.exception.BusinessException;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * International call barrings of a line in the billing system (BSCSGN); also serves the
 * InternationalCall and BarringStatus EJB views.
 */
@Service
public class InternationalCallServiceImpl implements InternationalCallService, InternationalCallServiceLocal,
		InternationalCallServiceRemote, BarringStatusServiceLocal, BarringStatusServiceRemote {

	private static final int RESULT_SUCCESS = 0;
	private static final int RESULT_NOT_INTERNATIONAL_BARRING = 2;

	@Autowired
	private GetBarringStatusByCategoryDao getBarringStatusByCategoryDao;

	@Autowired
	private InternationalCallBarringDao internationalCallBarringDao;

	/**
	 * onOff true opens international calls (takes the barrings off), false bars them. Without a
	 * barring list every international barring type is meant.
	 */
	public OperationResult internationalCallOnOff(InternationalCallOnOffParameter parameter) throws Exception {
		// The msisdn must be numeric: Long.parseLong throws NumberFormatException before any
		// database call.
		Map outputs = getBarringStatusByCategoryDao.execute(parameter.getContractId(), Long.parseLong(parameter.getMsisdn()));
		OperationResult result = operationResult(outputs);
		if (result.getResultCode() != RESULT_SUCCESS)
			return result;
		List<Integer> barringTypes = (List<Integer>) outputs.get("p_barringTypes");
		List<Integer> internationalTypes = internationalCallBarringDao.getInternationalBarringTypes();
		List<Integer> requested = parameter.getInternationCallBarringList();
		// A missing or empty request list stands for every international barring type.
		if (requested == null || requested.isEmpty())
			requested = internationalTypes;
		// A single non-international type in the request rejects the whole request with code 2,
		// and nothing is written.
		if (!internationalTypes.containsAll(requested))
			return new OperationResult(RESULT_NOT_INTERNATIONAL_BARRING, "Uluslararası arama kısıtı olmayan kısıt kodu: " + requested);
		// With onlyValidation the checks above still run, but no barring changes and the
		// procedure's success result is returned.
		if (!parameter.isOnlyValidation())
			for (Integer barringType : new LinkedHashSet<Integer>(requested))
				if (parameter.isOnOff() == barringTypes.contains(barringType))
					internationalCallBarringDao.updateBarring(parameter.getContractId(), barringType, !parameter.isOnOff());
		return result;
	}

	public List<Integer> getInternationCallBarringList(long contractId, String msisdn) throws BusinessException, Exception {
		List<Integer> barringList = getBarringStatusByCategory(contractId, msisdn);
		// retainAll changes the list the procedure returned, keeping only the international types
		// in the procedure's order.
		barringList.retainAll(internationalCallBarringDao.getInternationalBarringTypes());
		return barringList;
	}

	/**
	 * A failing operation result of the procedure is thrown with its description.
	 */
	public List<Integer> getBarringStatusByCategory(long contractId, String msisdn) throws BusinessException, Exception {
		Map outputs = getBarringStatusByCategoryDao.execute(contractId, Long.parseLong(msisdn));
		OperationResult result = operationResult(outputs);
		if (result.getResultCode() != RESULT_SUCCESS)
			throw new BusinessException(result.getResultDescription());
		return (List<Integer>) outputs.get("p_barringTypes");
	}

	private OperationResult operationResult(Map outputs) {
		// The first element of the result list is the operation result; an empty list makes get(0)
		// throw IndexOutOfBoundsException.
		return ((List<OperationResult>) outputs.get("p_type_operation_result")).get(0);
	}
}
