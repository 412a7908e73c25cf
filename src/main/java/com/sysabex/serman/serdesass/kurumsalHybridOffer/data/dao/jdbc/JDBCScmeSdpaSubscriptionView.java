/*
 * Reads subscription rows for one MSISDN from the SCME.VW_SDPA_SUBSCRIPTION view, limited to the
 * offers passed in. The SQL text is built on each call from the offer list. Two CASE expressions
 * map each OFFER_ID to that offer's name and catalog id, and an IN list keeps only those ids. The
 * MSISDN is bound as the single parameter, and ScmeSdpaSubscriptionViewRowMapper turns each row
 * into a model.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao.jdbc;

import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao.ScmeSdpaSubscriptionViewDao;
import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model.ScmeSdpaSubscriptionViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;
import org.springframework.stereotype.Service;

import tr.com.sysabex.sdp.data.SDPSolutionOffer;

@Service("scmeSdpaSubscriptionViewDao")
public class JDBCScmeSdpaSubscriptionView implements ScmeSdpaSubscriptionViewDao{

	private SimpleJdbcTemplate jdbcTemplate;

	@Autowired
	@Qualifier("sqlErrorCodeSQLExceptionTranslator")
	private SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator;
	
	@Autowired
	public JDBCScmeSdpaSubscriptionView(@Qualifier("scmeDataSource") DataSource dataSource) {
		// The template is built once from the injected data source and is the only field the query
		// path uses.
		this.jdbcTemplate = new SimpleJdbcTemplate(dataSource);
	}

	/*
	 * Builds the query from the given offers (offer names and catalog ids are mapped per OFFER_ID)
	 * and selects the subscriptions of the given MSISDN.
	 */
	public List<ScmeSdpaSubscriptionViewModel> selectScmeSdpaSubscriptionView(String externalId, List<SDPSolutionOffer> offers) {
		
		ScmeSdpaSubscriptionViewRowMapper scmeSdpaSubscriptionViewRowMapper = new ScmeSdpaSubscriptionViewRowMapper();
		String SELECT_ALL_ROWS_FROM_VIEW;
		// A null or empty list returns a fresh empty list without a database call, because the
		// loops below would otherwise leave the CASE and IN clauses empty.
		if(offers == null || offers.size() == 0){
			return new ArrayList<ScmeSdpaSubscriptionViewModel>();
		}else{
			// SUBSTR(MSISDN,3) drops the first two characters, so the returned MSISDN is two
			// characters shorter than the value matched by MSISDN=?.
			SELECT_ALL_ROWS_FROM_VIEW = "SELECT SUBSTR(MSISDN,3) MSISDN, CASE ";
			for(int i=0; i<offers.size(); i++){
				// Single quotes in the name are doubled so it stays one SQL string literal, so
				// O'Neil becomes 'O''Neil'; String.valueOf turns a null name into the text null.
				SELECT_ALL_ROWS_FROM_VIEW = SELECT_ALL_ROWS_FROM_VIEW + " WHEN OFFER_ID = " + offers.get(i).getCatalogOfferId() + " THEN '" + String.valueOf(offers.get(i).getName()).replace("'", "''") + "' ";
			}
			SELECT_ALL_ROWS_FROM_VIEW = SELECT_ALL_ROWS_FROM_VIEW + " END OFFER_NAME, CASE ";
			for(int i=0; i<offers.size(); i++){
				// The second CASE gives back the matched catalog id itself as the CATALOG_OFFER_ID
				// column.
				SELECT_ALL_ROWS_FROM_VIEW = SELECT_ALL_ROWS_FROM_VIEW + " WHEN OFFER_ID = " + offers.get(i).getCatalogOfferId() + " THEN " + offers.get(i).getCatalogOfferId() + " ";
			}
			SELECT_ALL_ROWS_FROM_VIEW = SELECT_ALL_ROWS_FROM_VIEW + " END CATALOG_OFFER_ID, TO_CHAR(START_DATE,'DD/MM/YYYY HH24:MI:SS') START_DATE FROM "
																	+ "SCME.VW_SDPA_SUBSCRIPTION WHERE MSISDN=? AND OFFER_ID IN (";
			// Ids are joined with commas and no trailing comma; for ids 10 and 20 the clause ends
			// as IN (10,20).
			for(int i=0; i<offers.size(); i++){
				SELECT_ALL_ROWS_FROM_VIEW = SELECT_ALL_ROWS_FROM_VIEW + offers.get(i).getCatalogOfferId();
				if(i != (offers.size() - 1)){
					SELECT_ALL_ROWS_FROM_VIEW = SELECT_ALL_ROWS_FROM_VIEW + ",";
				}
			}
			SELECT_ALL_ROWS_FROM_VIEW += ")";
		}
		
			System.out.println("SELECT_ALL_ROWS_FROM_VIEW = "+SELECT_ALL_ROWS_FROM_VIEW);
		// externalId fills the only placeholder, the MSISDN=? condition.
		return jdbcTemplate.query(SELECT_ALL_ROWS_FROM_VIEW, scmeSdpaSubscriptionViewRowMapper, new Object[] {externalId});
	}
	
	public void setSqlErrorCodeSQLExceptionTranslator(
			SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator) {
		this.sqlErrorCodeSQLExceptionTranslator = sqlErrorCodeSQLExceptionTranslator;
	}

}
