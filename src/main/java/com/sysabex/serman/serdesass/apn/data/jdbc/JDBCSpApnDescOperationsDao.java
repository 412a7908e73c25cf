package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.SpApnDescOperationsDao;
import com.sysabex.serman.serdesass.apn.data.jdbc.rowmapper.SpApnDescRowMapper;
import com.sysabex.serman.serdesass.apn.data.model.SpApnDesc;

import java.util.List;

import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class JDBCSpApnDescOperationsDao extends JdbcDaoSupport implements
		SpApnDescOperationsDao {
	
	private SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator;
	
	/**
	 * Each of the four selects below lists the same fifteen columns in the same order, which UNION
	 * needs to combine them. Their placeholders are bound by position in the order they are
	 * appended.
	 */
	private static String SELECT_OWNER_APNS = " SELECT apn, apn_desc, provisioning_apn_sncode, " +
	"fixed_fee_sncode, is_platformed, explanation, provisioning_apn_spcode, "+ 
	"   fixed_fee_spcode, apn_type, quality_of_service, orderseq, status, payment_type, is_paid, owner " +
	" FROM sp2mng.spapndesc " +
	" WHERE status = 0 AND ((lower(kullanim_tipi) = 'owner' AND owner in (?)) OR (kullanim_tipi is NULL)) ";
	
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
	
	
	private static String SELECT_LIMITSIZ_APNS = " SELECT s.apn, s.apn_desc, s.provisioning_apn_sncode, "+
	"s.fixed_fee_sncode, s.is_platformed, s.explanation, s.provisioning_apn_spcode, " +
	"   s.fixed_fee_spcode, s.apn_type, s.quality_of_service, s.orderseq, s.status, s.payment_type, s.is_paid, s.owner " +
	" FROM sp2mng.spapndesc s " +
	" WHERE s.payment_type IN (?,?) AND s.apn_type IN (?,?) " +
	"    AND s.status=0 AND lower(s.kullanim_tipi) = 'limitsiz' ";
	

	
	/**
	 * queryForObject needs exactly one row for the apn: zero or several rows raise an exception
	 * rather than returning null.
	 */
	public SpApnDesc getSpApnDesc(String apn){
		String sql = "select apn, apn_desc, provisioning_apn_sncode, fixed_fee_sncode, is_platformed, explanation, provisioning_apn_spcode, " +
				"fixed_fee_spcode, apn_type, quality_of_service, orderseq, status, payment_type, is_paid, owner, kullanim_tipi " +
				"from sp2mng.spapndesc where apn = ?";
		SpApnDesc spApnDesc = (SpApnDesc) getJdbcTemplate().queryForObject(sql, new Object[] { apn },
				new SpApnDescRowMapper());
		return spApnDesc;
	}
	
	public List<SpApnDesc> getSpApnDescList(){
		String sql = "select apn, apn_desc, provisioning_apn_sncode, fixed_fee_sncode, is_platformed, explanation, provisioning_apn_spcode, " +
				"fixed_fee_spcode, apn_type, quality_of_service, orderseq, status, payment_type, is_paid, owner, kullanim_tipi " +
				"from sp2mng.spapndesc ";
		sql = sql + " where status=0";
		sql = sql + " order by orderseq";		
		List<SpApnDesc> spApnDescList = getJdbcTemplate().query(sql, new SpApnDescRowMapper());
		return spApnDescList;
	}
	
	/**
	 * This currently runs the same query as getSpApnDescList: active rows only (status 0), ordered
	 * by orderseq.
	 */
	public List<SpApnDesc> getSpAvailableApnDescList(){
		String sql = "select apn, apn_desc, provisioning_apn_sncode, fixed_fee_sncode, is_platformed, explanation, provisioning_apn_spcode, " +
				"fixed_fee_spcode, apn_type, quality_of_service, orderseq, status, payment_type, is_paid, owner, kullanim_tipi " +
				"from sp2mng.spapndesc ";
		sql = sql + " where status=0";
		sql = sql + " order by orderseq";		
		List<SpApnDesc> spApnDescList = getJdbcTemplate().query(sql, new SpApnDescRowMapper());
		return spApnDescList;
	}	

	public void setSqlErrorCodeSQLExceptionTranslator(
			SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator) {
		this.sqlErrorCodeSQLExceptionTranslator = sqlErrorCodeSQLExceptionTranslator;
	}
	
	/**
	 * Parameters are bound positionally across the four UNIONed selects: ncst (owner), msisdn
	 * (limitli msisdn), ncst (limitli ncst), then two payment types and two apn types (limitsiz).
	 * UNION also drops duplicate rows that several branches return.
	 */
	public List<SpApnDesc> getDistinctApnRelation(List msisdnList, List ncstList, List paymentTypeList, List apnTypeList) throws Exception{
		
		List<SpApnDesc> spApnDescList = null;
				
		String msisdn = convertListToString(msisdnList,0);
		String ncst = convertListToString(ncstList,1);
		
		Object[] paramArray = new Object[7];
		
		paramArray[0] = ncst;
		paramArray[1] = msisdn;
		paramArray[2] = ncst;
		// paymentTypeList and apnTypeList must each hold at least two elements, or get(1) throws
		// IndexOutOfBoundsException. Extra elements are ignored.
		paramArray[3] = paymentTypeList.get(0);
		paramArray[4] = paymentTypeList.get(1);
		paramArray[5] = apnTypeList.get(0);
		paramArray[6] = apnTypeList.get(1);
		
		StringBuilder ssql = new StringBuilder();
		ssql.append(SELECT_OWNER_APNS);		
		ssql.append(" UNION ");
		ssql.append(SELECT_LIMITLI_MSISDN_APN_RELATION);		
		ssql.append(" UNION ");
		ssql.append(SELECT_LIMITLI_NCST_APN_RELATION);
		ssql.append(" UNION ");
		ssql.append(SELECT_LIMITSIZ_APNS);

		spApnDescList = getJdbcTemplate().query(ssql.toString(), paramArray, new SpApnDescRowMapper());

		return spApnDescList;
	}
	
	/**
	 * Same union as getDistinctApnRelation, with each branch also filtered on the apn. apnID is
	 * therefore bound four times, right after each branch's own parameters. Moving any appended
	 * clause changes this order.
	 */
	public List<SpApnDesc> getDistinctApnRelationByApnID(List msisdnList, List ncstList, List paymentTypeList, List apnTypeList, String apnID) throws Exception{
		
		List<SpApnDesc> spApnDescList = null;
				
		String msisdn = convertListToString(msisdnList,0);
		String ncst = convertListToString(ncstList,1);
		
		Object[] paramArray = new Object[11];
		
		paramArray[0] = ncst;
		paramArray[1] = apnID;
		paramArray[2] = msisdn;
		paramArray[3] = apnID;
		paramArray[4] = ncst;
		paramArray[5] = apnID;
		paramArray[6] = paymentTypeList.get(0);
		paramArray[7] = paymentTypeList.get(1);
		paramArray[8] = apnTypeList.get(0);
		paramArray[9] = apnTypeList.get(1);
		paramArray[10] = apnID;
		
		StringBuilder ssql = new StringBuilder();
		ssql.append(SELECT_OWNER_APNS);
		ssql.append(" and APN = ? ");
		ssql.append(" UNION ");
		ssql.append(SELECT_LIMITLI_MSISDN_APN_RELATION);
		ssql.append(" AND s.APN = ? ");
		ssql.append(" UNION ");
		ssql.append(SELECT_LIMITLI_NCST_APN_RELATION);
		ssql.append(" AND s.APN = ? ");
		ssql.append(" UNION ");
		ssql.append(SELECT_LIMITSIZ_APNS);
		ssql.append(" AND s.APN = ? ");

		spApnDescList = getJdbcTemplate().query(ssql.toString(), paramArray, new SpApnDescRowMapper());
		return spApnDescList;
	}
	
	/**
	 * Joins the list with commas. Type 0 wraps each item in single quotes, while type 1 (NCST)
	 * leaves items bare. For example, [5, 7] gives "'5','7'" for type 0 and "5,7" for type 1. A
	 * null or empty list gives "". Items must be non-null, since toString is called on each.
	 */
	private String convertListToString(List list, int dataType) {
		String retValue = "";
		String delimiter = "'"; // 0
		
		if (dataType==1)   // NCST
			delimiter = "";
		
		if (list != null)
			for (int i = 0; i < list.size(); i++) {
				retValue = retValue + "," + delimiter + list.get(i).toString() + delimiter;
			}
		
		// Drops the leading comma that the loop puts before the first item.
		if (!retValue.equals(""))
			retValue = retValue.substring(1);
		return retValue;
	}
}
