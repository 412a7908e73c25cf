// Stand-in for the SDP service SO_F10_SendDeviceConfiguration behind its generated client: records
// each device configuration order (f10_configuration in the CRM stand-in database) and answers it
// done (status code "0").
package standin.f10;

import com.accenture.www.assets.sdp.commonDataModel.asynch.Attribute;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOheader;
import com.accenture.www.assets.sdp.commonDataModel.asynch.TSOresult;
import com.accenture.www.assets.sdp.commonDataModel.asynch.holders.TSO_DATAHolder;
import com.accenture.www.assets.sdp.sync.SO_F10_SendDeviceConfiguration.SO_F10_SendDeviceConfiguration_PortType;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;
import standin.ws.StandInPort;

@Component
@Scope("prototype")
public class SendDeviceConfigurationPortBean extends StandInPort implements SO_F10_SendDeviceConfiguration_PortType {

    public void process(TSO_DATAHolder holder) {
        TSOheader header = holder.value.getTSOheader();
        String settingType = null;
        for (Attribute attribute : holder.value.getTSOattributes().getAttribute())
            if (attribute != null && "SETTING_TYPE".equals(attribute.getName()))
                settingType = attribute.getValue();
        CrmDatabase.jdbc().update("insert into f10_configuration (tmsisdn, torderid, npriority, tsettingtype) values (?, ?, ?, ?)",
                header.getMSISDN(), header.getOrderId(), header.getPriority(), settingType);
        TSOresult result = new TSOresult();
        result.setStatusCode("0");
        holder.value.setTSOresult(result);
    }
}
