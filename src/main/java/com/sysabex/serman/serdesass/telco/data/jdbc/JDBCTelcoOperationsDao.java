/*
 * Reads and writes the telco tables with one JdbcTemplate statement per method and keeps no state
 * between calls. It returns customer lines from tprd as column maps and PRM partners as the web
 * service's PartnerDetail beans. It also stores technical definitions and queues mails.
 */
package com.sysabex.serman.serdesass.telco.data.jdbc;

import com.sysabex.serman.serdesass.telco.data.TelcoOperationsDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.datacontract.schemas._2004._07.Bizitek_TurkcellPrm_PartnerService.PartnerDetail;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class JDBCTelcoOperationsDao extends JdbcDaoSupport implements TelcoOperationsDao {

	/**
	 * Active lines of type 82 (virtual MSISDN) of the customer.
	 */
	public List<Map<String, Object>> getVirtualMsisdnList(long ncst) {
		// Rows come back ordered by nprd. Each map is keyed by the three selected column names.
		String sql = "select nprd, tdescprd, cpaytprd from tprd where cstatprd = 0 and ctypeprd = 82 and ncst = ? order by nprd";
		return getJdbcTemplate().queryForList(sql, ncst);
	}

	public PartnerDetail[] getAllPartners() {
		String sql = "select cprmid, tcompanyname, cstatus from prm_partner order by cprmid";
		// Each row becomes one PartnerDetail with only PRM id, company name and status set, all
		// read as strings. Callers filter partners on that status text.
		List<PartnerDetail> partners = getJdbcTemplate().query(sql, new RowMapper<PartnerDetail>() {
			public PartnerDetail mapRow(ResultSet rs, int i) throws SQLException {
				PartnerDetail partner = new PartnerDetail();
				partner.setPRMID(rs.getString("cprmid"));
				partner.setCompanyName(rs.getString("tcompanyname"));
				partner.setPartnerStatus(rs.getString("cstatus"));
				return partner;
			}
		});
		// An empty table gives an empty array, not null.
		return partners.toArray(new PartnerDetail[partners.size()]);
	}

	/**
	 * The id of the new definition; an unknown partner breaks the reference to prm_partner.
	 */
	public String insertPartnerTechnicalDefinition(long partnerId, String payLoadXml) {
		// The returning clause hands back the new nid in the same round trip. The partner id is
		// bound as its decimal text, e.g. 42 as "42".
		String sql = "insert into prm_technical_definition (cprmid, tpayload) values (?, ?) returning nid";
		return String.valueOf(getJdbcTemplate().queryForInt(sql, String.valueOf(partnerId), payLoadXml));
	}

	public void insertMail(String recipient, String content) {
		// Only queues a row in mail_outbox; delivery happens elsewhere.
		getJdbcTemplate().update("insert into mail_outbox (trecipient, tcontent) values (?, ?)", recipient, content);
	}
}
