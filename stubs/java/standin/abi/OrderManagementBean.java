// Stand-in for the order management (ABI) OrderManagement EJB: records each order and its products
// in the abi stand-in database (abi_order, abi_order_product); no order is processed further.
package standin.abi;

import com.sysabex.abi.ejb.order.OrderManagement;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class OrderManagementBean implements OrderManagement {

    @Autowired
    @Qualifier("abiDataSource")
    private DataSource dataSource;

    public Order insertOrder(Order order) {
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        Long id = jdbc.queryForObject("insert into abi_order (norder_type, cuser) values (?, ?) returning norder",
                Long.class, order.getOrderType().getId(), order.getEntryUser().getUsername());
        for (Product product : order.getProducts())
            jdbc.update("insert into abi_order_product (norder, gsmno, tproduct_type, tcampaign, taddress, tsimno)"
                    + " values (?, ?, ?, ?, ?, ?)", id, product.getGsmno(), product.getClass().getSimpleName(),
                    product.getCampaign() == null ? null : product.getCampaign().getDescription(),
                    product.getAddresses() == null ? null : product.getAddresses()[0].getAddress1(),
                    product.getSimCard() == null ? null : product.getSimCard().getSimNo());
        order.setId(id);
        return order;
    }
}
