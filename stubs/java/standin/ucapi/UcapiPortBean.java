// Stand-in for the UCAPI provisioning web service: activates and deactivates an APN on a line's
// contract in the billing stand-in (database tib, the data TIB.BSCSTIB_UCGE.GET_APN_LIST reads).
package standin.ucapi;

import com.dorvavan.www.ucapi.UcapiPort;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class UcapiPortBean implements UcapiPort {

    private JdbcTemplate jdbc;

    @Autowired
    public void setDataSource(@Qualifier("tibDataSource") DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
    }

    public UcapiResponse apnActivate(String msisdn, long contractId, String apnId, String eqosId, String username) {
        if (jdbc.queryForInt("select count(*) from bscstib_ucge.apn_service where apn_id = ?", apnId) == 0)
            return response(msisdn, contractId, apnId, "A", username, "UC-102", "APN servisi tanimli degil.");
        if (jdbc.update("insert into bscstib_ucge.contract_apn (co_id, msisdn, apn_id, eqos, entry_user) select ?, ?, ?, ?, ?"
                + " where not exists (select 1 from bscstib_ucge.contract_apn where co_id = ? and apn_id = ?)",
                contractId, msisdn, apnId, eqosId, username, contractId, apnId) == 0)
            return response(msisdn, contractId, apnId, "A", username, "UC-101", "APN hatta zaten tanimli.");
        return response(msisdn, contractId, apnId, "A", username, "0", "OK");
    }

    public UcapiResponse apnDeactivate(String msisdn, long contractId, String apnId, String username) {
        if (jdbc.update("delete from bscstib_ucge.contract_apn where co_id = ? and apn_id = ?", contractId, apnId) == 0)
            return response(msisdn, contractId, apnId, "D", username, "UC-103", "APN hatta tanimli degil.");
        return response(msisdn, contractId, apnId, "D", username, "0", "OK");
    }

    /** Records the request (table ucapi_transaction) and answers it: status 0 for response code "0". */
    private UcapiResponse response(String msisdn, long contractId, String apnId, String operation, String username,
            String code, String description) {
        UcapiResponse response = new UcapiResponse();
        response.setSTATUS_CODE("0".equals(code) ? 0 : 1);
        response.setRESPONSE_CODE(code);
        response.setRESPONSE_DES(description);
        response.setINTERNAL_TRANSACTION_ID(jdbc.queryForObject("insert into bscstib_ucge.ucapi_transaction (msisdn, co_id,"
                + " apn_id, operation, username, response_code) values (?, ?, ?, ?, ?, ?) returning id::text", String.class,
                msisdn, contractId, apnId, operation, username, code));
        return response;
    }
}
