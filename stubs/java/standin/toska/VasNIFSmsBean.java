// Stand-in for the CRM's VasNIF SMS EJB: SMS go into vasnif_sms; a number that is not a
// ten-digit GSM number is refused.
package standin.toska;

import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.exception.ToskaException;

import org.springframework.stereotype.Component;

import standin.CrmDatabase;

@Component
public class VasNIFSmsBean implements VasNIFSms {
    public void sendNIFSms(String variantId, String sender, String shortNumber, String reserved, String msisdn, String message,
            String sendDate) throws Exception {
        if (msisdn == null || !msisdn.matches("5[0-9]{9}"))
            throw new ToskaException("Geçersiz GSM numarası: " + msisdn);
        CrmDatabase.jdbc().update("insert into vasnif_sms (cvariant, csender, cshortcode, tmsisdn, tmessage, csenddate)"
                + " values (?, ?, ?, ?, ?, ?)", variantId, sender, shortNumber, msisdn, message, sendDate);
    }
}
