/*
 * Maps one row of the subscription view query to a ScmeSdpaSubscriptionViewModel by reading the
 * four column aliases that JDBCScmeSdpaSubscriptionView's SQL produces.
 */
package com.sysabex.serman.serdesass.kurumsalHybridOffer.data.dao.jdbc;

import com.sysabex.serman.serdesass.kurumsalHybridOffer.data.model.ScmeSdpaSubscriptionViewModel;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class ScmeSdpaSubscriptionViewRowMapper implements ParameterizedRowMapper<ScmeSdpaSubscriptionViewModel>{
	
    public ScmeSdpaSubscriptionViewModel mapRow(ResultSet rs, int rowNumber) throws SQLException {
        return mapScmeSdpaSubscriptionView(rs);
    }
 
    private ScmeSdpaSubscriptionViewModel mapScmeSdpaSubscriptionView(ResultSet rs) throws SQLException {
    	ScmeSdpaSubscriptionViewModel model = new ScmeSdpaSubscriptionViewModel();
    	model.setMsisdn(rs.getString("MSISDN"));
    	model.setOfferName(rs.getString("OFFER_NAME"));
    	// getLong returns 0 for an SQL NULL, but the query's CASE always yields the id for rows
    	// that pass its IN filter.
    	model.setCatalogOfferId(rs.getLong("CATALOG_OFFER_ID"));
    	// The query has already formatted START_DATE as DD/MM/YYYY HH24:MI:SS text, so it is read
    	// as a string.
    	model.setStartDate(rs.getString("START_DATE"));
    	return model;
    }
	
}
