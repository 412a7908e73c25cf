/*
 * Maps one result row onto a new SpApnDesc, reading columns by name, so it serves any select that
 * has these column names in any order. It never reads kullanim_tipi, so selects with or without
 * that column both map.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc.rowmapper;

import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SpApnDescRowMapper implements RowMapper {
	
	

	public Object mapRow(ResultSet rs, int i) throws SQLException {
		SpApnDesc spApnDesc = new SpApnDesc();
		spApnDesc.setApn(rs.getString("apn"));
		spApnDesc.setApnDesc(rs.getString("apn_desc"));
		spApnDesc.setProvisioningApnSncode(rs.getString("provisioning_apn_sncode"));		
		spApnDesc.setFixedFeeSncode(rs.getString("fixed_fee_sncode"));	
		spApnDesc.setIsPlatformed(rs.getString("is_platformed"));
		spApnDesc.setExplanation(rs.getString("explanation"));
		spApnDesc.setProvisioningApnSpcode(rs.getString("provisioning_apn_spcode"));
		spApnDesc.setFixedFeeSpcode(rs.getString("fixed_fee_spcode"));
		spApnDesc.setApnType(rs.getString("apn_type"));
		
		// Each nullable numeric column is checked with getString first, because getInt returns 0
		// for SQL NULL. On NULL the setter is skipped and the field keeps its SpApnDesc default.
		if (rs.getString("quality_of_service")!=null)
			spApnDesc.setQualityOfService(rs.getInt("quality_of_service"));
		if (rs.getString("orderseq")!=null)
			spApnDesc.setOrderSeq(rs.getInt("orderseq"));
		if (rs.getString("status")!=null)
			spApnDesc.setStatus(rs.getInt("status"));
		if (rs.getString("payment_type")!=null)
			spApnDesc.setPaymentType(rs.getInt("payment_type"));
		if (rs.getString("is_paid")!=null)
			spApnDesc.setPaymentInfo(rs.getString("is_paid"));
		// owner is read as an integer and stored as its decimal text, so 42 becomes "42".
		if (rs.getString("owner") != null)
			spApnDesc.setOwner(String.valueOf(rs.getInt("owner")));
		
		
				
		return spApnDesc;
	}

}
