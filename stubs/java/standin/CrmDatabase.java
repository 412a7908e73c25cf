// Stand-in helper: the CRM stand-in database (customers tcst, lines tprd, users tuser, code and
// parameter tables) that the CRM platform's stand-ins read. A Spring bean hands it its DataSource
// and the application context (where the stand-in EJBs are found by name).
package standin;

import com.sysabex.toska.model.CompanyCustomer;
import com.sysabex.toska.model.Contract;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.PersonalCustomer;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import standin.portal.PortalRoleFilter;

public class CrmDatabase implements ApplicationContextAware {

    private static JdbcTemplate jdbc;
    private static ApplicationContext context;

    public CrmDatabase(DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
    }

    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static ApplicationContext context() {
        return context;
    }

    public static JdbcTemplate jdbc() {
        return jdbc;
    }

    /** The user with this uid; null when there is none. */
    public static User findUser(String uid) {
        List<User> users = jdbc.query("select * from tuser where cuid = ?", new RowMapper<User>() {
            public User mapRow(ResultSet rs, int rowNum) throws SQLException {
                User user = new User(rs.getString("cuid"), rs.getInt("cchannel"));
                user.setTamCode(rs.getString("ttamcode"));
                user.setTouchId(rs.getString("ttouchid"));
                user.setCallerType(rs.getString("ccallertype"));
                user.setTboDealerId(rs.getString("ctbodealer"));
                user.getCostCenter().setCostCenterID(rs.getInt("ncostcenter"));
                user.getCostCenter().setCostCenterCode(rs.getString("tcostcenter"));
                user.getTerminalInfo().setIPAddress(rs.getString("tipaddress"));
                // the application the user works in and the sub-dealer (columns of the wallet stand-in data)
                user.setAppName(rs.getString("tappname"));
                user.setSubdealerCode(rs.getString("tsubdealer"));
                // the user's roles (table tuserprincipal; request.isUserInRole answers from them)
                for (String name : jdbc.queryForList("select cprincipal from tuserprincipal where cuid = ?",
                        String.class, user.getUid()))
                    user.getPrincipals().add(new PortalRoleFilter.Role(name));
                return user;
            }
        }, uid);
        return users.isEmpty() ? null : users.get(0);
    }

    /** The customer with this NCST, with its lines; null when there is none. */
    public static Customer findCustomer(int ncst) {
        List<Map<String, Object>> rows = jdbc.queryForList("select * from tcst where ncst = ?", ncst);
        if (rows.isEmpty())
            return null;
        Map<String, Object> row = rows.get(0);
        Customer customer;
        if ("C".equals(row.get("ckindcst"))) {
            CompanyCustomer company = new CompanyCustomer();
            company.setType(((Number) row.get("ctypecst")).shortValue());
            company.setStatus(((Number) row.get("cstatcst")).shortValue());
            company.getCompanyInfo().setName((String) row.get("tlnamcst"));
            company.getCompanyInfo().setTaxNo((String) row.get("ttaxncst"));
            company.getCompanyInfo().setTaxOffice((String) row.get("ttaxocst"));
            company.getCompanyInfo().setTradeArea(((Number) row.get("ctradearea")).intValue());
            company.getCompanyInfo().setTradeSector(((Number) row.get("ctradesector")).intValue());
            customer = company;
        } else {
            PersonalCustomer person = new PersonalCustomer();
            person.getPersonalInfo().setName((String) row.get("tfnamcst"));
            person.getPersonalInfo().setLastName((String) row.get("tlnamcst"));
            person.getPersonalInfo().setFatherName((String) row.get("tfathcst"));
            person.getPersonalInfo().setBirthDate((java.util.Date) row.get("dbirthcst"));
            Object citizenNumber = row.get("ncitzcst");
            person.getPersonalInfo().setCitizenNumber(citizenNumber == null ? null : ((Number) citizenNumber).longValue());
            customer = person;
        }
        customer.setId(ncst);
        customer.setProducts(findLines(customer));
        return customer;
    }

    /** All lines of the customer. */
    public static Vector findLines(Customer customer) {
        return new Vector<UnifiedGSM>(jdbc.query("select * from tprd where ncst = ? order by nprd",
                new LineMapper(customer), customer.getId()));
    }

    /** The line with this MSISDN, with its customer; null when there is none. */
    public static UnifiedGSM findLine(String msisdn) {
        List<Integer> ncsts = jdbc.queryForList("select ncst from tprd where tdescprd = ?", Integer.class, msisdn);
        return ncsts.isEmpty() ? null : findLine(findCustomer(ncsts.get(0)), msisdn);
    }

    /** The customer's line with this MSISDN, from its product list; null when it has none. */
    public static UnifiedGSM findLine(Customer customer, String msisdn) {
        for (Object line : customer.getProducts())
            if (msisdn.equals(((UnifiedGSM) line).getGsmNumber()))
                return (UnifiedGSM) line;
        return null;
    }

    private static class LineMapper implements RowMapper<UnifiedGSM> {
        private final Customer customer;

        LineMapper(Customer customer) {
            this.customer = customer;
        }

        public UnifiedGSM mapRow(ResultSet rs, int rowNum) throws SQLException {
            UnifiedGSM line = new UnifiedGSM();
            line.setId(rs.getLong("nprd"));
            line.setCustomer(customer);
            line.setGsmNumber(rs.getString("tdescprd"));
            line.setType(rs.getInt("ctypeprd"));
            line.setStatus(rs.getInt("cstatprd"));
            line.setPaymentType(rs.getInt("cpaytprd"));
            line.setBaseType(rs.getInt("cbaseprd"));
            Contract contract = new Contract();
            contract.setId(rs.getLong("ncontract"));
            contract.setBscsCustomerID(rs.getLong("nbscscust"));
            contract.getContractStatus().setContractStatus(rs.getString("cstatcontract"));
            // a contract that is not active ("A") is barred
            contract.getContractBarringStatus().setValue("A".equals(rs.getString("cstatcontract")) ? 0 : 1);
            line.setContract(contract);
            return line;
        }
    }
}
