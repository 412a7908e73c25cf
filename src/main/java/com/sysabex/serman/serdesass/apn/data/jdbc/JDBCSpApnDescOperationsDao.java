/*
 * Loads APN description rows from sp2mng.spapndesc through the inherited JdbcTemplate and maps
 * every row with SpApnDescRowMapper. Single lookups and full lists query the table directly. The
 * two relation methods build one UNION of four selects: owner APNs, limitli APNs linked to
 * msisdns, limitli APNs linked to customers, and limitsiz APNs matching payment and APN types.
 * bind turns each IN (?) into one placeholder per list element while filling a shared parameter
 * list, so the SQL text and the parameters stay in step.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.SpApnDescOperationsDao;
import com.sysabex.serman.serdesass.apn.data.jdbc.rowmapper.SpApnDescRowMapper;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class JDBCSpApnDescOperationsDao extends JdbcDaoSupport implements
		SpApnDescOperationsDao {
	
	private SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator;
	
	/**
	 * Matches active rows whose kullanim_tipi is owner, in any letter case, for one of the bound
	 * owners, plus every active row that has no kullanim_tipi.
	 */
	private static String SELECT_OWNER_APNS = " SELECT apn, apn_desc, provisioning_apn_sncode, " +
	"fixed_fee_sncode, is_platformed, explanation, provisioning_apn_spcode, "+ 
	"   fixed_fee_spcode, apn_type, quality_of_service, orderseq, status, payment_type, is_paid, owner " +
	" FROM sp2mng.spapndesc " +
	" WHERE status = 0 AND ((lower(kullanim_tipi) = 'owner' AND owner in (?)) OR (kullanim_tipi is NULL)) ";
	
	/**
	 * Joins relation rows with statu 0 to APNs through provisioning_apn_sncode; unlike the ncst
	 * variant it puts no condition on s.status.
	 */
	private static String SELECT_LIMITLI_MSISDN_APN_RELATION = " SELECT s.apn, s.apn_desc, s.provisioning_apn_sncode, "+
	"s.fixed_fee_sncode, s.is_platformed, s.explanation, s.provisioning_apn_spcode, " +
	"   s.fixed_fee_spcode, s.apn_type, s.quality_of_service, s.orderseq, s.status, s.payment_type, s.is_paid, s.owner " +
	" FROM sp2mng.spapndesc s, sp2mng.msisdn_apn_releation  r " +
	" WHERE r.statu = 0 AND r.apn_sncode = s.provisioning_apn_sncode " + 
	" AND lower(s.kullanim_tipi) = 'limitli' " +
	"  AND r.msisdn IN (?) ";
	
	private static String SELECT_LIMITLI_NCST_APN_RELATION = " SELECT s.apn, s.apn_desc, s.provisioning_apn_sncode, "+	
	"s.fixed_fee_sncode, s.is_platformed, s.explanation, s.provisioning_apn_spcode, " +
	"   s.fixed_fee_spcode, s.apn_type, s.quality_of_service, s.orderseq, s.status, s.payment_type, s.is_paid, s.owner " +
	" FROM sp2mng.spapndesc s, sp2mng.ncst_apn_releation r " +
	" WHERE r.statu = 0 " +
	" AND s.status=0"+
	" AND r.apn_sncode = s.provisioning_apn_sncode " + 
	" AND lower(s.kullanim_tipi) = 'limitli' " +	
	"   AND r.ncst IN (?) ";
	
	
	/**
	 * The first IN (?) takes payment types and the second takes APN types, and bind fills them in
	 * that order.
	 */
	private static String SELECT_LIMITSIZ_APNS = " SELECT s.apn, s.apn_desc, s.provisioning_apn_sncode, "+
	"s.fixed_fee_sncode, s.is_platformed, s.explanation, s.provisioning_apn_spcode, " +
	"   s.fixed_fee_spcode, s.apn_type, s.quality_of_service, s.orderseq, s.status, s.payment_type, s.is_paid, s.owner " +
	" FROM sp2mng.spapndesc s " +
	" WHERE s.payment_type IN (?) AND s.apn_type IN (?) " +
	"    AND s.status=0 AND lower(s.kullanim_tipi) = 'limitsiz' ";
	

	
	public SpApnDesc getSpApnDesc(String apn){
		String sql = "select apn, apn_desc, provisioning_apn_sncode, fixed_fee_sncode, is_platformed, explanation, provisioning_apn_spcode, " +
				"fixed_fee_spcode, apn_type, quality_of_service, orderseq, status, payment_type, is_paid, owner, kullanim_tipi " +
				"from sp2mng.spapndesc where apn = ?";
		// Throws EmptyResultDataAccessException when no row has this apn, and
		// IncorrectResultSizeDataAccessException when several do.
		return (SpApnDesc) getJdbcTemplate().queryForObject(sql, new Object[] { apn },
				new SpApnDescRowMapper());
	}
	
	public List<SpApnDesc> getSpApnDescList(){
		String sql = "select apn, apn_desc, provisioning_apn_sncode, fixed_fee_sncode, is_platformed, explanation, provisioning_apn_spcode, " +
				"fixed_fee_spcode, apn_type, quality_of_service, orderseq, status, payment_type, is_paid, owner, kullanim_tipi " +
				"from sp2mng.spapndesc ";
		// Only status 0 rows are returned, sorted by orderseq; an empty table yields an empty
		// list.
		sql = sql + " where status=0";
		sql = sql + " order by orderseq";		
		return getJdbcTemplate().query(sql, new SpApnDescRowMapper());
	}
	
	public List<SpApnDesc> getSpAvailableApnDescList(){
		String sql = "select apn, apn_desc, provisioning_apn_sncode, fixed_fee_sncode, is_platformed, explanation, provisioning_apn_spcode, " +
				"fixed_fee_spcode, apn_type, quality_of_service, orderseq, status, payment_type, is_paid, owner, kullanim_tipi " +
				"from sp2mng.spapndesc ";
		sql = sql + " where status=0";
		sql = sql + " order by orderseq";		
		return getJdbcTemplate().query(sql, new SpApnDescRowMapper());
	}	

	public void setSqlErrorCodeSQLExceptionTranslator(
			SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator) {
		this.sqlErrorCodeSQLExceptionTranslator = sqlErrorCodeSQLExceptionTranslator;
	}
	
	/**
	 * Parameters are bound positionally across the four UNIONed selects: ncst (owner), msisdn
	 * (limitli msisdn), ncst (limitli ncst), then the payment types and apn types (limitsiz), one
	 * placeholder per list element. UNION also drops duplicate rows that several branches return.
	 */
	public List<SpApnDesc> getDistinctApnRelation(List msisdnList, List ncstList, List paymentTypeList, List apnTypeList) throws Exception{
		
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder ssql = new StringBuilder();
		// Worked example: ncstList [n1,n2], msisdnList [m1], paymentTypeList [1] and apnTypeList
		// [2] give params n1,n2,m1,n1,n2,1,2. The customer list is bound twice, once for owner
		// rows and once for limitli ncst rows.
		ssql.append(bind(SELECT_OWNER_APNS, params, ncstList));
		ssql.append(" UNION ");
		ssql.append(bind(SELECT_LIMITLI_MSISDN_APN_RELATION, params, msisdnList));
		ssql.append(" UNION ");
		ssql.append(bind(SELECT_LIMITLI_NCST_APN_RELATION, params, ncstList));
		ssql.append(" UNION ");
		ssql.append(bind(SELECT_LIMITSIZ_APNS, params, paymentTypeList, apnTypeList));

		return getJdbcTemplate().query(ssql.toString(), params.toArray(), new SpApnDescRowMapper());
	}
	
	public List<SpApnDesc> getDistinctApnRelationByApnID(List msisdnList, List ncstList, List paymentTypeList, List apnTypeList, String apnID) throws Exception{
		
		List<Object> params = new ArrayList<Object>();
		
		StringBuilder ssql = new StringBuilder();
		ssql.append(bind(SELECT_OWNER_APNS, params, ncstList));
		// Each apnID is added right after its branch is bound, so its position matches the ? just
		// appended; with the lists above, params become
		// n1,n2,apnID,m1,apnID,n1,n2,apnID,1,2,apnID. The owner condition sits inside parentheses,
		// so this AND applies to the whole WHERE.
		ssql.append(" and APN = ? ");
		params.add(apnID);
		ssql.append(" UNION ");
		ssql.append(bind(SELECT_LIMITLI_MSISDN_APN_RELATION, params, msisdnList));
		ssql.append(" AND s.APN = ? ");
		params.add(apnID);
		ssql.append(" UNION ");
		ssql.append(bind(SELECT_LIMITLI_NCST_APN_RELATION, params, ncstList));
		ssql.append(" AND s.APN = ? ");
		params.add(apnID);
		ssql.append(" UNION ");
		ssql.append(bind(SELECT_LIMITSIZ_APNS, params, paymentTypeList, apnTypeList));
		ssql.append(" AND s.APN = ? ");
		params.add(apnID);

		return getJdbcTemplate().query(ssql.toString(), params.toArray(), new SpApnDescRowMapper());
	}
	
	/**
	 * Replaces the select's IN (?) placeholders, in order, by one placeholder per element of each
	 * list, and adds the elements to params. For example, [5, 7] gives IN (?,?) bound to 5 and 7.
	 */
	private String bind(String select, List<Object> params, List... lists) {
		// An empty list leaves IN () with no placeholders and adds no parameter.
		for (List list : lists) {
			StringBuilder placeholders = new StringBuilder();
			for (Object item : list) {
				placeholders.append(placeholders.length() == 0 ? "?" : ",?");
				params.add(item);
			}
			// The pattern escapes the parentheses and the question mark so that it matches the
			// literal (?). The replacement holds only question marks and commas, so it contains no
			// group reference.
			select = select.replaceFirst("\\(\\?\\)", "(" + placeholders + ")");
		}
		return select;
	}
}
