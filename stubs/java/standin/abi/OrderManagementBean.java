// Stand-in for the order management system's (ABI) OrderManagement EJB: orders wait in the abi
// stand-in database; a line that already has a waiting order of the same type refuses a new one (ES20004).
package standin.abi;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.OrderType;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.WaitingOrder;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class OrderManagementBean implements OrderManagement {

    private JdbcTemplate jdbc;

    @Autowired
    public void setDataSource(@Qualifier("abiDataSource") DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
    }

    public List checkOtherOrdersWaitingAndReturnList(String msisdn, int orderTypeId) {
        return jdbc.queryForList("select distinct o.norder from abi_order o join abi_order_product p on p.norder = o.norder"
                + " where p.tmsisdn = ? and o.norder_type = ? and o.cstatus = 'W'", Long.class, msisdn, orderTypeId);
    }

    public Order insertOrder(Order order) throws AbiException {
        List<String> description = jdbc.queryForList("select tdesc from abi_order_type where norder_type = ?",
                String.class, order.getOrderType().getId());
        if (description.isEmpty())
            throw new AbiException("ES10001", "Tanımsız talep tipi: " + order.getOrderType().getId());
        order.getOrderType().setDescription(description.get(0));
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
            AbiException refused = new AbiException("ES20004", "Bekleyen talebi olan hatlar var.");
            refused.setWaitingOrders(waiting.toArray(new WaitingOrder[waiting.size()]));
            throw refused;
        }
        order.setId(jdbc.queryForObject("insert into abi_order (norder_type, nstrategy, tuser) values (?, ?, ?) returning norder",
                Long.class, order.getOrderType().getId(), order.getProcessStrategy() == null ? null
                        : order.getProcessStrategy().getStrategy(), order.getEntryUser().getUsername()));
        for (Product product : order.getProducts())
            jdbc.update("insert into abi_order_product (norder, tmsisdn, tproduct, napn, ncampaign, tapn_sncode, tapn_paid,"
                    + " ncrm_ncst, ncrm_nprd) values (?, ?, ?, ?, ?, ?, ?, ?, ?)", order.getId(), String.valueOf(product.getGsmno()),
                    product.getClass().getSimpleName(), product.getEquipment().getId(), product.getCampaign().getId(),
                    product.getProductPreferences().getApnSnCode(), product.getProductPreferences().getApnIsPaid(),
                    product.getProductExternalDetails().getCrmNcst(), product.getProductExternalDetails().getCrmNprd());
        return order;
    }
}
