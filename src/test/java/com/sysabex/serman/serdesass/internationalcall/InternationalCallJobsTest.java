/*
 * Tests the barring query and the international call on/off call against the contract_barring
 * table. reset deletes both test contracts' rows, then gives 5441001 barrings 1 and 11 and leaves
 * 5441002 with none. Each test reads the barring lists back after the calls, showing which
 * barrings a call adds or removes and which it leaves alone. Faults come back either as a thrown
 * BusinessException or as a result code with a description.
 */
package com.sysabex.serman.serdesass.internationalcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.internationalcall.data.model.InternationalCallOnOffParameter;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.BarringStatusServiceRemote;
import com.sysabex.serman.serdesass.internationalcall.service.ejb.InternationalCallServiceRemote;
import com.sysabex.toska.enterprise.exception.BusinessException;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class InternationalCallJobsTest extends JobTestSupport {

	private InternationalCallServiceRemote internationalCall;

	@Before
	public void reset() {
		internationalCall = context.getBean(InternationalCallServiceRemote.class);
		database("bscsgnDataSource").update("delete from contract_barring where co_id in (5441001, 5441002)");
		// Of these two, only 1 appears in getInternationCallBarringList, and 11 survives switching
		// international calls on, so 11 stands for a barring the on/off call does not touch.
		database("bscsgnDataSource").update("insert into contract_barring values (5441001, 1), (5441001, 11)");
	}

	@Test
	public void barringStatusByCategoryListsTheLinesBarringsAndRefusesUnknownContract() throws Exception {
		BarringStatusServiceRemote barringStatus = context.getBean(BarringStatusServiceRemote.class);
		// A known contract without barrings gives an empty list, while an unknown contract/msisdn
		// pair throws a BusinessException naming both.
		assertEquals(Arrays.asList(1, 11), barringStatus.getBarringStatusByCategory(5441001, "5441000001"));
		assertEquals(Arrays.asList(), barringStatus.getBarringStatusByCategory(5441002, "5441000002"));
		try {
			barringStatus.getBarringStatusByCategory(5441009, "5441000001");
			fail();
		} catch (BusinessException e) {
			assertEquals("Kontrat bulunamadı: 5441009 / 5441000001", e.getMessage());
		}
	}

	@Test
	public void internationalCallOffThenOnChangesOnlyInternationalBarrings() throws Exception {
		// Switching off with a null barring list adds 1 and 2 to 5441002; switching on with the
		// list [2] removes only 2, leaving 1.
		assertEquals(0, onOff(false, "5441000002", 5441002, null).getResultCode());
		assertEquals(Arrays.asList(1, 2), internationalCall.getBarringStatusByCategory(5441002, "5441000002"));
		assertEquals(0, onOff(true, "5441000002", 5441002, Arrays.asList(2)).getResultCode());
		assertEquals(Arrays.asList(1), internationalCall.getInternationCallBarringList(5441002, "5441000002"));

		assertEquals(Arrays.asList(1), internationalCall.getInternationCallBarringList(5441001, "5441000001"));
		// Switching on with a null list removes the international barring 1 but keeps 11.
		assertEquals(0, onOff(true, "5441000001", 5441001, null).getResultCode());
		assertEquals(Arrays.asList(), internationalCall.getInternationCallBarringList(5441001, "5441000001"));
		assertEquals(Arrays.asList(11), internationalCall.getBarringStatusByCategory(5441001, "5441000001"));
	}

	@Test
	public void validationOnlyChangesNothingAndFaultsAnswerTheirResultCode() throws Exception {
		InternationalCallOnOffParameter parameter = new InternationalCallOnOffParameter(false, "5441000002", 5441002,
				"test", "tester", "TEA", "test", null);
		// With onlyValidation set, the call answers 0 but the barring list stays empty.
		parameter.setOnlyValidation(true);
		assertEquals(0, internationalCall.internationalCallOnOff(parameter).getResultCode());
		assertEquals(Arrays.asList(), internationalCall.getInternationCallBarringList(5441002, "5441000002"));

		// A msisdn that does not match the contract comes back as result code 1 with the same
		// message the query's exception carries, not as a thrown exception.
		OperationResult unknownLine = onOff(false, "5441000002", 5441001, null);
		assertEquals(1, unknownLine.getResultCode());
		assertEquals("Kontrat bulunamadı: 5441001 / 5441000002", unknownLine.getResultDescription());
		// Passing barrings 1 and 11 when switching off is answered 2 and writes no barring.
		assertEquals(2, onOff(false, "5441000002", 5441002, Arrays.asList(1, 11)).getResultCode());
		assertEquals(Arrays.asList(), internationalCall.getBarringStatusByCategory(5441002, "5441000002"));
	}

	/**
	 * Fixes the descriptive fields so tests vary only direction, line, contract and barring list;
	 * the list may be null.
	 */
	private OperationResult onOff(boolean onOff, String msisdn, long contractId, java.util.List<Integer> barrings) throws Exception {
		return internationalCall.internationalCallOnOff(new InternationalCallOnOffParameter(onOff, msisdn, contractId,
				"test", "tester", "TEA", "test", barrings));
	}
}
