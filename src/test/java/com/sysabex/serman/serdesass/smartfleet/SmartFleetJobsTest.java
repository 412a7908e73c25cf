/*
 * Exercises the SmartFleet remote service against a test database, using the database and context
 * inherited from JobTestSupport. Each test builds a request with line(), then calls start, the
 * follow check, update and stop in turn, checking the integer result codes and, where data should
 * change, the stored sf_line row. Before each test, reset deletes every sf_line row whose number
 * starts with 5448, so a start does not collide with a line left by an earlier run.
 */
package com.sysabex.serman.serdesass.smartfleet;

import static org.junit.Assert.assertEquals;

import com.sysabex.serman.serdesass.JobTestSupport;
import com.sysabex.serman.serdesass.smartfleet.data.model.SmartFleetRequest;
import com.sysabex.serman.serdesass.smartfleet.service.ejb.SmartFleetServiceRemote;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class SmartFleetJobsTest extends JobTestSupport {

    private SmartFleetServiceRemote remote;
    private JdbcTemplate qdb;

    @Before
    public void reset() {
        qdb = database("qdbDataSource");
        qdb.update("delete from sf_line where tmsisdn like '5448%'");
        remote = context.getBean(SmartFleetServiceRemote.class);
    }

    /**
     * Builds a request for the given line and company number. Contact gsm1 is fixed at 5448000001,
     * and the update tests compare the stored row against that value.
     */
    private SmartFleetRequest line(String msisdn, String ncst) {
        SmartFleetRequest request = new SmartFleetRequest();
        request.setMsisdn(msisdn);
        request.setNcst(ncst);
        request.setContactGsm1("5448000001");
        request.setCservicetype("5");
        request.setUser("ext");
        request.setChannel("2");
        return request;
    }

    @Test
    public void startFollowUpdateAndStopALine() throws Exception {
        SmartFleetRequest request = line("5448000004", "3701");
        assertEquals(0, remote.startSmartFleetSubs(request).getResultCode());
        // A result of 1 means the line is followed. After the stop below, the same call returns 0.
        assertEquals(1, remote.isSmartFleetFollowedMsisdn(request).getResultCode());
        request.setUpdatedAttributeName("CONTACTGSM2");
        request.setUpdatedAttributeValue("5448000002");
        assertEquals(0, remote.updateSmartFleetSubs(request).getResultCode());
        // Both contacts are joined with a slash: gsm1 still holds the value from line(), and gsm2
        // holds the value just updated.
        assertEquals("5448000001/5448000002", qdb.queryForObject("select tcontactgsm1 || '/' || tcontactgsm2"
                + " from sf_line where tmsisdn = '5448000004'", String.class));
        // The la code is set only before stop. Stopping the line a second time, once it is already
        // stopped, gives -4.
        request.setLaCode("LA3701");
        assertEquals(0, remote.stopSmartFleetSubs(request).getResultCode());
        assertEquals(0, remote.isSmartFleetFollowedMsisdn(request).getResultCode());
        assertEquals(-4, remote.stopSmartFleetSubs(request).getResultCode());
    }

    @Test
    public void updateLeavesALineAnotherCompanyFollows() throws Exception {
        SmartFleetRequest request = line("5448000004", "3701");
        assertEquals(0, remote.startSmartFleetSubs(request).getResultCode());
        // LA3703 does not match company 3701, which started the line. The update is refused with
        // -4, and gsm1 keeps the value from line().
        request.setLaCode("LA3703");
        request.setUpdatedAttributeName("CONTACTGSM1");
        request.setUpdatedAttributeValue("5448000009");
        assertEquals(-4, remote.updateSmartFleetSubs(request).getResultCode());
        assertEquals("5448000001", qdb.queryForObject("select tcontactgsm1 from sf_line"
                + " where tmsisdn = '5448000004'", String.class));
    }

    @Test
    public void refusesCompanyWithoutSubscriptionAndUnknownLine() throws Exception {
        // Company 3703 gets -1 on start. The unknown number 5448009999 gets -2 from both start and
        // the follow check.
        assertEquals(-1, remote.startSmartFleetSubs(line("5448000201", "3703")).getResultCode());
        SmartFleetRequest unknown = line("5448009999", "3701");
        assertEquals(-2, remote.startSmartFleetSubs(unknown).getResultCode());
        assertEquals(-2, remote.isSmartFleetFollowedMsisdn(unknown).getResultCode());
        // Only the attribute name is set, with no value, and update answers -4.
        unknown.setUpdatedAttributeName("CONTACTGSM1");
        assertEquals(-4, remote.updateSmartFleetSubs(unknown).getResultCode());
    }
}
