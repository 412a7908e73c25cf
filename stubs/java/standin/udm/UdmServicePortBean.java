// Stand-in for the UDM (device database) web service behind its generated client: answers
// udmQueryByMSISDN from the devices of the CRM stand-in database (udm_device: brand, model and the
// value of attribute 156, OTA support). An unknown MSISDN gives no device.
package standin.udm;

import com.ralvetro.jaxwsclient.udmservice.DeviceAttribute;
import com.ralvetro.jaxwsclient.udmservice.DeviceInfo;
import com.ralvetro.jaxwsclient.udmservice.DeviceQueryResult;
import com.ralvetro.jaxwsclient.udmservice.QueryByMsisdnInput;
import com.ralvetro.jaxwsclient.udmservice.QueryByMsisdnOutput;
import com.ralvetro.jaxwsclient.udmservice.UdmServicePort;

import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;
import standin.ws.StandInPort;

@Component
@Scope("prototype")
public class UdmServicePortBean extends StandInPort implements UdmServicePort {

    /** The one device attribute the stand-in knows: OTA support. */
    private static final int OTA_SUPPORT = 156;

    public QueryByMsisdnOutput udmQueryByMSISDN(QueryByMsisdnInput input) {
        QueryByMsisdnOutput output = new QueryByMsisdnOutput();
        output.getResult().setResultDescription("OK");
        for (Long msisdn : input.getMsisdn())
            for (Map<String, Object> row : CrmDatabase.jdbc().queryForList(
                    "select * from udm_device where '90' || tmsisdn = ?", String.valueOf(msisdn))) {
                DeviceQueryResult device = new DeviceQueryResult();
                if (input.getDeviceAttributeNumber().contains(OTA_SUPPORT) && row.get("nota") != null) {
                    DeviceAttribute attribute = new DeviceAttribute();
                    attribute.setDeviceAttributeId((long) OTA_SUPPORT);
                    attribute.setDeviceAttributeValueId(((Number) row.get("nota")).longValue());
                    device.getDeviceAttribute().add(attribute);
                }
                DeviceInfo info = new DeviceInfo();
                info.setDeviceBrand((String) row.get("tbrand"));
                info.setDeviceModel((String) row.get("tmodel"));
                device.getDeviceInfo().add(info);
                output.getDeviceQueryResult().add(device);
            }
        return output;
    }
}
