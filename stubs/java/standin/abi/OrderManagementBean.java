// Stand-in for the order management (ABI) OrderManagement EJB: records each order and its products
// in the abi stand-in database (abi_order, abi_order_product). An order of a type it does not know
// (abi_order_type) is refused (ES10001); one for a line that already has a waiting order of the same
// type is refused (ES20004) naming the waiting lines, and recorded as refused (R) under the order number
// the exception carries; others wait (cstatus W). The static IP orders it
// carries out at once, as the order system does: it assigns or releases the IPs in the CRM's static IP
// data (tstaticip) and, through the static IP SO EJB of this module, subscribes the lines to the static
// IP catalog offer (CRM parameter 791) or ends that subscription; they are recorded as completed (C).
// An assignment order with a product it cannot carry out is refused whole; a refused deactivation order
// names the lines it could not deactivate (the others are done). No other order is processed further.
package standin.abi;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.WaitingOrder;
import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.staticIp.service.ejb.StaticIpSOServiceRemote;
import com.sysabex.toska.util.CommonCodeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

import standin.CrmDatabase;
import standin.toska.StaticIpOperationsBean;

@Component
public class OrderManagementBean implements OrderManagement {

    private static final int STATICIP_CATALOGOFFERID = 791;

    @Autowired
    @Qualifier("abiDataSource")
    private DataSource dataSource;

    @Autowired
    private StaticIpSOServiceRemote staticIpSOService;

    public List checkOtherOrdersWaitingAndReturnList(String msisdn, int orderTypeId) {
        return new JdbcTemplate(dataSource).queryForList("select distinct o.norder from abi_order o join abi_order_product p"
                + " on p.norder = o.norder where p.gsmno = ? and o.norder_type = ? and o.cstatus = 'W'", Long.class,
                Long.valueOf(msisdn), orderTypeId);
    }

    public Order insertOrder(Order order) throws AbiException {
        List<String> descriptions = new JdbcTemplate(dataSource).queryForList("select tdesc from abi_order_type"
                + " where norder_type = ?", String.class, order.getOrderType().getId());
        if (descriptions.isEmpty())
            throw refusal("ES10001", "Tanımsız talep tipi: " + order.getOrderType().getId());
        order.getOrderType().setDescription(descriptions.get(0));
        List<WaitingOrder> waiting = new ArrayList<WaitingOrder>();
        for (Product product : order.getProducts()) {
            String msisdn = String.valueOf(product.getGsmno());
            if (!checkOtherOrdersWaitingAndReturnList(msisdn, order.getOrderType().getId()).isEmpty()) {
                WaitingOrder waitingOrder = new WaitingOrder();
                waitingOrder.setMsisdn(msisdn);
                waitingOrder.setOrderTypes(new OrderType[] {order.getOrderType()});
                waiting.add(waitingOrder);
            }
        }
        if (!waiting.isEmpty()) {
            AbiException refused = refusal("ES20004", "Bekleyen talebi olan hatlar var.");
            refused.setWaitingOrders(waiting.toArray(new WaitingOrder[waiting.size()]));
            refused.setOrderId(record(order, "R").getId());
            refused.setAction(refused.getErrorCode() + ": " + refused.getGuiDescription());
            throw refused;
        }
        return record(order, "W");
    }

    private static AbiException refusal(String errorCode, String guiDescription) {
        AbiException refused = new AbiException(guiDescription, null);
        refused.setErrorCode(errorCode);
        return refused;
    }

    private Order record(Order order, String status) {
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        Long id = jdbc.queryForObject("insert into abi_order (norder_type, nstrategy, cstatus, cuser) values (?, ?, ?, ?)"
                + " returning norder", Long.class, order.getOrderType().getId(), order.getProcessStrategy() == null ? null
                : order.getProcessStrategy().getStrategy(), status, order.getEntryUser().getUsername());
        for (Product product : order.getProducts())
            jdbc.update("insert into abi_order_product (norder, gsmno, tproduct_type, tcampaign, ncampaign, taddress, tsimno,"
                    + " napn, tapn_sncode, tapn_paid, ncrm_ncst, ncrm_nprd) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id,
                    product.getGsmno(), product.getClass().getSimpleName(),
                    product.getCampaign() == null ? null : product.getCampaign().getDescription(),
                    product.getCampaign() == null ? null : product.getCampaign().getId(),
                    product.getAddresses() == null ? null : product.getAddresses()[0].getAddress1(),
                    product.getSimCard() == null ? null : product.getSimCard().getSimNo(),
                    product.getEquipment() == null ? null : product.getEquipment().getId(),
                    product.getProductPreferences() == null ? null : product.getProductPreferences().getApnSnCode(),
                    product.getProductPreferences() == null ? null : product.getProductPreferences().getApnIsPaid(),
                    product.getProductExternalDetails() == null ? null : product.getProductExternalDetails().getCrmNcst(),
                    product.getProductExternalDetails() == null ? null : product.getProductExternalDetails().getCrmNprd());
        order.setId(id);
        return order;
    }

    public Order insertStatipIpSubscription(Order order) throws AbiException {
        String offerId = CommonCodeManager.getParameterValue(STATICIP_CATALOGOFFERID);
        Map<Long, List<String>> freeIps = new HashMap<Long, List<String>>();
        List<String> ips = new ArrayList<String>();
        List<AbiException> refused = new ArrayList<AbiException>();
        try {
            for (Product product : order.getProducts()) {
                String msisdn = String.valueOf(product.getGsmno());
                long ncst = product.getProductExternalDetails().getCrmNcst();
                if (!freeIps.containsKey(ncst))
                    freeIps.put(ncst, StaticIpOperationsBean.freeIps(ncst));
                String ip = product.getStaticIp() == null || product.getStaticIp().equals("")
                        ? (freeIps.get(ncst).isEmpty() ? null : freeIps.get(ncst).get(0)) : product.getStaticIp();
                OperationResult validation = staticIpSOService.validateSubscription(msisdn, offerId);
                if (CrmDatabase.jdbc().queryForInt("select count(*) from tstaticip where tmsisdn = ?", msisdn) > 0)
                    refused.add(new AbiException(msisdn + " hattına zaten statik IP atanmış.", null));
                else if (ip == null || !freeIps.get(ncst).remove(ip))
                    refused.add(new AbiException(msisdn + ": " + (ip == null ? "" : ip + " ")
                            + "müşterinin rezerve boş IP'leri arasında değil.", null));
                else if (validation.getResultCode() != 0)
                    refused.add(new AbiException(validation.getResultDescription(), null));
                ips.add(ip);
            }
            if (!refused.isEmpty())
                throw new AbiException("Statik IP atama siparişi reddedildi.", refused);
            for (int i = 0; i < ips.size(); i++) {
                String msisdn = String.valueOf(order.getProducts()[i].getGsmno());
                CrmDatabase.jdbc().update("update tstaticip set tmsisdn = ?, cuser = ?, dupdate = now() where cip = ?",
                        msisdn, order.getEntryUser().getUsername(), ips.get(i));
                staticIpSOService.subscribeForStaticIp(msisdn, offerId, order.getEntryUser().getUsername(),
                        String.valueOf(order.getEntryUser().getChannel().getId()));
            }
        } catch (AbiException e) {
            throw e;
        } catch (Exception e) {
            throw new AbiException(e.getMessage(), null);
        }
        return record(order, "C");
    }

    /** Each product's SIM number carries "catalog offer id;deactivation choice". */
    public Order insertStatipIpUnsubscription(Order order) throws AbiException {
        List<AbiException> refused = new ArrayList<AbiException>();
        try {
            for (Product product : order.getProducts()) {
                String msisdn = String.valueOf(product.getGsmno());
                OperationResult result = staticIpSOService.unsubscribeForStaticIp(msisdn,
                        product.getSimCard().getSimNo().split(";")[0], order.getEntryUser().getUsername());
                if (result.getResultCode() != 0)
                    refused.add(new AbiException(result.getResultDescription(), null));
                else
                    CrmDatabase.jdbc().update("update tstaticip set tmsisdn = null, cuser = ?, dupdate = now()"
                            + " where tmsisdn = ?", order.getEntryUser().getUsername(), msisdn);
            }
        } catch (Exception e) {
            throw new AbiException(e.getMessage(), null);
        }
        if (!refused.isEmpty())
            throw new AbiException("Statik IP deaktivasyon siparişinin bazı hatları yapılamadı.", refused);
        return record(order, "C");
    }
}
