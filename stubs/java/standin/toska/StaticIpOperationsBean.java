// Stand-in for the CRM's static IP EJB (USL StaticIpOperations): the companies' reserved IP blocks
// and the IPs' lines in table tstaticip of the CRM stand-in database.
package standin.toska;

import com.sysabex.toska.ejb.usl.StaticIpOperations;
import com.sysabex.toska.model.usl.StaticIPOperationResult;

import java.util.List;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class StaticIpOperationsBean implements StaticIpOperations {

    public StaticIPOperationResult isIpAssignedForMsisdn(String msisdn, String uid) {
        List<String> ips = CrmDatabase.jdbc().queryForList("select cip from tstaticip where tmsisdn = ?", String.class, msisdn);
        StaticIPOperationResult result = new StaticIPOperationResult();
        if (ips.isEmpty()) {
            result.setResultMessage("Hatta atanmış statik IP yok.");
        } else {
            result.setResultCode(1);
            result.setStaticIp(ips.get(0));
        }
        return result;
    }

    public StaticIPOperationResult getCustomerIPList(String gsmNumber, String uid) {
        List<Integer> ncsts = CrmDatabase.jdbc().queryForList("select ncst from tprd where tdescprd = ?", Integer.class, gsmNumber);
        StaticIPOperationResult result = new StaticIPOperationResult();
        if (ncsts.isEmpty()) {
            result.setResultMessage("Hat bulunamadı: " + gsmNumber);
            return result;
        }
        result.setResultCode(1);
        result.setBlockArr(CrmDatabase.jdbc().queryForList("select distinct tblock from tstaticip where ncst = ?"
                + " order by tblock", String.class, ncsts.get(0)).toArray(new String[0]));
        result.setIpArr(freeIps(ncsts.get(0)).toArray(new String[0]));
        return result;
    }

    /** The company's IPs that no line has, in address order. */
    public static List<String> freeIps(long ncst) {
        return CrmDatabase.jdbc().queryForList("select cip from tstaticip where ncst = ? and tmsisdn is null"
                + " order by cip::inet", String.class, ncst);
    }
}
