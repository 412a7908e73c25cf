// Stand-in for the CRM's CommonOperations EJB: parameters from the CRM stand-in database.
package standin.toska;

import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.util.CommonCodeManager;

import org.springframework.stereotype.Component;

@Component
public class CommonOperationsBean implements CommonOperations {
    public String getParameterValue(int parameterId) {
        return CommonCodeManager.getParameterValue(parameterId);
    }
}
