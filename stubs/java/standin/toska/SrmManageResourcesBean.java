// Stand-in for the CRM's SRM EJB: reservations of the srm_number table; a number in use by an
// active line is not offered.
package standin.toska;

import com.sysabex.toska.ejb.core.SrmManageResources;
import com.sysabex.toska.model.srm.SrmHeader;
import com.sysabex.toska.model.srm.SrmNumber;
import com.sysabex.toska.model.srm.SrmNumberListResult;
import com.sysabex.toska.model.util.OperationResult;

import java.util.List;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class SrmManageResourcesBean implements SrmManageResources {
    public SrmNumberListResult getNumbers(SrmHeader header, String msisdn, int customerId, String pattern, String reservationTypes,
            String reservationStatuses, String numberType, String startIndex, String count, String orderBy) {
        SrmNumberListResult result = new SrmNumberListResult();
        if (CrmDatabase.jdbc().queryForInt("select count(*) from tcst where ncst = ?", customerId) == 0) {
            result.setOperationResult(new OperationResult(1, "Müşteri bulunamadı: " + customerId));
            return result;
        }
        List<String> found = CrmDatabase.jdbc().queryForList("select n.tmsisdn from srm_number n where n.ncst = ?"
                + " and strpos(?, '#' || n.crsvtype || '#') > 0 and strpos(?, '#' || n.crsvstatus || '#') > 0"
                + " and (cast(? as varchar) is null or n.tmsisdn = ?)"
                + " and not exists (select 1 from tprd p where p.tdescprd = n.tmsisdn and p.cstatprd = 0) order by n.tmsisdn",
                String.class, customerId, reservationTypes, reservationStatuses, msisdn, msisdn);
        SrmNumber[] numbers = new SrmNumber[found.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = new SrmNumber();
            numbers[i].setMsisdn(found.get(i));
        }
        result.setNumbers(numbers);
        result.setOperationResult(new OperationResult(0, "OK"));
        return result;
    }
}
