/*
 * Implements EarthSubscriptionDao against the database through Spring's JdbcTemplate. The two
 * lists come from plain selects. Start, stop and receiver updates each call a stored function for
 * the line and hand back its single string result, which the interface reads as the platform's
 * error code, or null when it accepted the call.
 */
package com.sysabex.serman.serdesass.earth.data.jdbc;

import com.sysabex.serman.serdesass.earth.data.EarthSubscriptionDao;
import com.sysabex.serman.serdesass.earth.data.ServiceItem;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.util.StringUtils;

public class JDBCEarthSubscriptionDao extends JdbcDaoSupport implements EarthSubscriptionDao {

    public JDBCEarthSubscriptionDao(DataSource dataSource) {
        setDataSource(dataSource);
    }

    public List<ServiceItem> getSubscriptionList(String msisdn) {
        // Rows come back in start-date order, and a line with no rows gives an empty list.
        String sql = "select status_id, end_date from service_item where msisdn = ? order by start_date";
        return getJdbcTemplate().query(sql, new RowMapper<ServiceItem>() {
            public ServiceItem mapRow(ResultSet rs, int rowNum) throws SQLException {
                return new ServiceItem(rs.getInt("status_id"), rs.getDate("end_date"));
            }
        }, msisdn);
    }

    public String startService(String msisdn) {
        // A function select always yields one row, so queryForObject's one-row rule holds. A SQL
        // null result comes back as a null String, which means the call was accepted.
        return getJdbcTemplate().queryForObject("select start_service(?)", String.class, msisdn);
    }

    public String stopService(String msisdn) {
        return getJdbcTemplate().queryForObject("select stop_service(?)", String.class, msisdn);
    }

    public List<String> getReceiverList(String msisdn) {
        String sql = "select receiver from receiver where msisdn = ? order by position";
        return getJdbcTemplate().queryForList(sql, String.class, msisdn);
    }

    /**
     * The receivers (10-digit numbers) go to the platform as one comma-separated list.
     */
    public String updateReceiverList(String msisdn, List<String> receiverList) {
        // The list is joined with plain commas and no spaces, so receivers A and B go as "A,B".
        return getJdbcTemplate().queryForObject("select update_receiver_list(?, ?)", String.class, msisdn,
                StringUtils.collectionToCommaDelimitedString(receiverList));
    }
}
