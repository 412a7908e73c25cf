/*
 * Data-access object that runs named iBATIS statements in the serdesass.mps.qdb namespace to read
 * and change company records, MSISDN activations, status, history and log entries. Each method
 * builds a fresh HashMap of inputs keyed by the statement's parameter names and runs the statement
 * through the Spring SqlMapClientTemplate. Most methods then read output values back out of that
 * same map. Most write operations return the whole map so the caller can inspect RESULT and the
 * error text, and they log that text first when RESULT signals failure. Calls share no state
 * beyond the logger and the template inherited from SqlMapClientDaoSupport, which must have an
 * SqlMapClient set before any method runs.
 */
package com.sysabex.serman.serdesass.mps.data.ibatis;

import com.sysabex.serman.serdesass.mps.data.dao.MpsOperationsDao;
import com.sysabex.serman.serdesass.mps.data.model.CompanyInfo;
import com.sysabex.serman.serdesass.mps.data.model.HistoryInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.UncategorizedSQLException;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * The support base class supplies getSqlMapClientTemplate(). The template translates SQL errors
 * into Spring DataAccessException subtypes, and only the UncategorizedSQLException subtype is
 * caught and logged below, so other translated errors reach callers with no log entry from this
 * class.
 */
public class IBATISMpsOperationsDao extends SqlMapClientDaoSupport implements
		MpsOperationsDao {

	/**
	 * Shared by every method. It is named by a fixed category string rather than by the class, so
	 * its level and appenders come from that category's logging configuration.
	 */
	protected final Logger log = Logger.getLogger("tea.serdesass");

	@Override
	public List<Map> getActivationTypeList() {
		try {
			return getSqlMapClientTemplate().queryForList(
					"serdesass.mps.qdb.getActivationTypeList");
		} catch (UncategorizedSQLException ue) {
			// The exception is logged with its stack trace and then rethrown unchanged, so it is
			// recorded here even if a caller swallows it. Every catch block in the class repeats
			// this.
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public CompanyInfo getCompanyInfo(final int ncst, final String userId,
			final int channel) {
		try {
			// The map carries both inputs and outputs. After the call the statement has written
			// RESULT, the p_ output fields and p_errmsg into it, which is why queryForObject's own
			// return value is discarded.
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_ncst", ncst);
			parameterMap.put("p_userid", userId);
			parameterMap.put("p_channel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.getCompanyInfo", parameterMap);
			// Unboxing requires RESULT to be present as an Integer. If the statement leaves it
			// null, a NullPointerException is thrown, and the UncategorizedSQLException handler
			// does not catch it.
			final int result = (Integer) parameterMap.get("RESULT");
			final CompanyInfo companyInfo = new CompanyInfo();
			companyInfo.setResult(result);
			// Zero means success. Any other value skips all field copying, so the returned object
			// holds only the result code and errMsg.
			if (result == 0) {
				// The seven admin fields are copied without a null check, so a missing value is
				// passed to the setter as null. The fields from here down are guarded, and their
				// setters are not called at all when the output is null.
				companyInfo
						.setAdminCode((String) parameterMap.get("p_admincode"));
				companyInfo.setAdminEmail((String) parameterMap
						.get("p_adminemail"));
				companyInfo.setAdminFax((String) parameterMap.get("p_adminfax"));
				companyInfo.setAdminFName((String) parameterMap
						.get("p_adminfname"));
				companyInfo.setAdminGsm((String) parameterMap.get("p_admingsm"));
				companyInfo.setAdminLName((String) parameterMap
						.get("p_adminlname"));
				companyInfo.setAdminTel((String) parameterMap.get("p_admintel"));
				// The guard keeps a null Integer from reaching the setter. For example, a null
				// p_blkstatus just skips setBlkStatus.
				if (parameterMap.get("p_blkstatus") != null) {
					companyInfo.setBlkStatus((Integer) parameterMap
							.get("p_blkstatus"));
				}
				if (parameterMap.get("p_cacttype") != null) {
					companyInfo
							.setCactType((Integer) parameterMap.get("p_cacttype"));
				}
				if (parameterMap.get("p_comp_akt_tipi") != null) {
					companyInfo.setCompanyActType((String) parameterMap
							.get("p_comp_akt_tipi"));
				}
				if (parameterMap.get("p_ncompid") != null) {
					companyInfo.setCompanyID((Integer) parameterMap
							.get("p_ncompid"));
				}
				if (parameterMap.get("p_comp_name") != null) {
					companyInfo.setCompanyName((String) parameterMap
							.get("p_comp_name"));
				}
				if (parameterMap.get("p_contact1fname") != null) {
					companyInfo.setContact1FName((String) parameterMap
							.get("p_contact1fname"));
				}
				if (parameterMap.get("p_contact1lname") != null) {
					companyInfo.setContact1LName((String) parameterMap
							.get("p_contact1lname"));
				}
				if (parameterMap.get("p_contact2fname") != null) {
					companyInfo.setContact2FName((String) parameterMap
							.get("p_contact2fname"));
				}
				if (parameterMap.get("p_contact2lname") != null) {
					companyInfo.setContact2LName((String) parameterMap
							.get("p_contact2lname"));
				}
				if (parameterMap.get("p_contactemail") != null) {
					companyInfo.setContactEmail((String) parameterMap
							.get("p_contactemail"));
				}
				if (parameterMap.get("p_contactfax") != null) {
					companyInfo.setContactFax((String) parameterMap
							.get("p_contactfax"));
				}
				if (parameterMap.get("p_contactgsm") != null) {
					companyInfo.setContactGsm((String) parameterMap
							.get("p_contactgsm"));
				}
				if (parameterMap.get("p_contacttel") != null) {
					companyInfo.setContactPhone((String) parameterMap
							.get("p_contacttel"));
				}
				if (parameterMap.get("p_cprjcoststat") != null) {
					companyInfo.setCprjCostStat((Integer) parameterMap
							.get("p_cprjcoststat"));
				}
				// When the statement returns no cost status, it falls back to 0, so a successful
				// lookup always sets a number here.
				if (parameterMap.get("p_cprjcoststat") == null) {
					companyInfo.setCprjCostStat(0);
				}
				if (parameterMap.get("p_cstatcomp") != null) {
					companyInfo.setCstatComp((Integer) parameterMap
							.get("p_cstatcomp"));
				}
				// A null company status becomes -1 rather than being skipped like the other
				// guarded fields.
				if (parameterMap.get("p_cstatcomp") == null) {
					companyInfo.setCstatComp(-1);
				}
				if (parameterMap.get("p_hasactivelines") != null) {
					companyInfo.setHasActiveLines((Integer) parameterMap
							.get("p_hasactivelines"));
				}
				if (parameterMap.get("p_lacode") != null) {
					companyInfo.setLaCode((String) parameterMap.get("p_lacode"));
				}
				if (parameterMap.get("p_dpasschange") != null) {
					// The cast is to java.util.Date, so a java.sql.Date or Timestamp from the
					// driver also satisfies it, since both extend java.util.Date.
					companyInfo.setPassChangeDate((Date) parameterMap
							.get("p_dpasschange"));
				}
				if (parameterMap.get("p_tadrline1") != null) {
					companyInfo.setTadrLine1((String) parameterMap
							.get("p_tadrline1"));
				}
				if (parameterMap.get("p_tadrline2") != null) {
					companyInfo.setTadrLine2((String) parameterMap
							.get("p_tadrline2"));
				}
				if (parameterMap.get("p_tadrline3") != null) {
					companyInfo.setTadrLine3((String) parameterMap
							.get("p_tadrline3"));
				}
				if (parameterMap.get("p_tbocode") != null) {
					companyInfo.setTboCode((String) parameterMap
							.get("p_tbocode"));
				}
				if (parameterMap.get("p_tprjcostreason") != null) {
					companyInfo.setTprjCostReason((String) parameterMap
							.get("p_tprjcostreason"));
				}
				if (parameterMap.get("p_tvmsisdn") != null) {
					companyInfo
							.setTvMsisdn((String) parameterMap.get("p_tvmsisdn"));
				}
				if (parameterMap.get("p_nusercnt") != null) {
					companyInfo.setUserCount((Integer) parameterMap
							.get("p_nusercnt"));
				}
				// The user count falls back to -1. For example, a null p_nusercnt gives the object
				// a user count of -1, while a returned 0 stays 0.
				if (parameterMap.get("p_nusercnt") == null) {
					companyInfo.setUserCount(-1);
				}
			} else {
				// The error text is both logged and stored on the object, so callers can show it
				// without reading the log.
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				companyInfo.setErrMsg(errMsg);
			}

			return companyInfo;
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> saveCompany(final int ncst, final String laCode,
			final int cactType, final String adminCode,
			final String adminFName, final String adminLName,
			final String adminEmail, final String adminTel,
			final String adminGsm, final String adminFax,
			final String contact1FName, final String contact1LName,
			final String contact2FName, final String contact2LName,
			final String contactEmail, final String contactTel,
			final String contactGsm, final String contactFax,
			final int userCnt, final int cprjCostStat,
			final String prjCostReason, final String tboCode, final String user,
			final int channel) {
		try {
			// Each argument is stored under the procedure's parameter name. The channel key is
			// p_cchannel here, while getCompanyInfo uses p_channel, and each must match its own
			// mapped statement.
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_ncst", ncst);
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_cacttype", cactType);
			parameterMap.put("p_admincode", adminCode);
			parameterMap.put("p_adminfname", adminFName);
			parameterMap.put("p_adminlname", adminLName);
			parameterMap.put("p_adminemail", adminEmail);
			parameterMap.put("p_admintel", adminTel);
			parameterMap.put("p_admingsm", adminGsm);
			parameterMap.put("p_adminfax", adminFax);
			parameterMap.put("p_contact1fname", contact1FName);
			parameterMap.put("p_contact1lname", contact1LName);
			parameterMap.put("p_contact2fname", contact2FName);
			parameterMap.put("p_contact2lname", contact2LName);
			parameterMap.put("p_contactemail", contactEmail);
			parameterMap.put("p_contacttel", contactTel);
			parameterMap.put("p_contactgsm", contactGsm);
			parameterMap.put("p_contactfax", contactFax);
			// Int arguments are autoboxed to Integer as they go into the map.
			parameterMap.put("p_nusercnt", userCnt);
			parameterMap.put("p_cprjcoststat", cprjCostStat);
			parameterMap.put("p_prjcostreason", prjCostReason);
			parameterMap.put("p_tbocode", tboCode);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.saveCompany", parameterMap);
			// Success (0) and failure both return the same map. The only difference is that
			// failure logs p_errmsg first, so callers must check RESULT themselves.
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> updateCompany(final int compId,
			final String laCode, final int cactType, final String adminCode,
			final String adminFName, final String adminLName,
			final String adminEmail, final String adminTel,
			final String adminGsm, final String adminFax,
			final String contact1FName, final String contact1LName,
			final String contact2FName, final String contact2LName,
			final String contactEmail, final String contactTel,
			final String contactGsm, final String contactFax,
			final int userCnt, final int cprjCostStat,
			final String prjCostReason, final String tboCode, final String user,
			final int channel) {
		try {
			// Same inputs as saveCompany, except that the company is keyed by p_ncompid where
			// saveCompany sends p_ncst.
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_ncompid", compId);
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_cacttype", cactType);
			parameterMap.put("p_admincode", adminCode);
			parameterMap.put("p_adminfname", adminFName);
			parameterMap.put("p_adminlname", adminLName);
			parameterMap.put("p_adminemail", adminEmail);
			parameterMap.put("p_admintel", adminTel);
			parameterMap.put("p_admingsm", adminGsm);
			parameterMap.put("p_adminfax", adminFax);
			parameterMap.put("p_contact1fname", contact1FName);
			parameterMap.put("p_contact1lname", contact1LName);
			parameterMap.put("p_contact2fname", contact2FName);
			parameterMap.put("p_contact2lname", contact2LName);
			parameterMap.put("p_contactemail", contactEmail);
			parameterMap.put("p_contacttel", contactTel);
			parameterMap.put("p_contactgsm", contactGsm);
			parameterMap.put("p_contactfax", contactFax);
			parameterMap.put("p_nusercnt", userCnt);
			parameterMap.put("p_cprjcoststat", cprjCostStat);
			parameterMap.put("p_prjcostreason", prjCostReason);
			parameterMap.put("p_tbocode", tboCode);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.updateCompany", parameterMap);
			// Same result contract as saveCompany: the full map comes back whatever the RESULT
			// value is.
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> activateCompany(final int compId,
			final String laCode, final String tvMsisdn, final String user,
			final int channel) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			// tvMsisdn goes in under p_tvmsisdn, the same key that getCompanyInfo reads back.
			parameterMap.put("p_ncompid", compId);
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_tvmsisdn", tvMsisdn);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.activateCompany", parameterMap);
			// RESULT must be set by the statement. Zero skips logging, and the map is returned
			// either way.
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> deactivateCompany(final int compId,
			final String laCode, final String user, final int channel,
			String tvMsisdn) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_ncompid", compId);
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			// The statement id is spelled deActivateCompany with a capital A, and the SqlMapClient
			// matches ids exactly.
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.deActivateCompany", parameterMap);
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> removeBlocked(final String laCode,
			final String user, final String channel) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_user", user);
			// The channel arrives as a String and is stored as one, unlike the int channel of the
			// company methods, so the mapped statement must accept that type.
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.removeBlocked", parameterMap);
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> changePassword(final int compId,
			final String laCode, final String adminGsm, final String user,
			final String channel) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_ncompid", compId);
			parameterMap.put("p_lacode", laCode);
			// The admin GSM number is sent under the key p_msisdn, not under the p_admingsm key
			// used by saveCompany.
			parameterMap.put("p_msisdn", adminGsm);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.changePassword", parameterMap);
			// A nonzero RESULT is logged with p_errmsg, but the map is returned in both cases.
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public String getTEMCodeDesc(String p_tkod, int p_nvalukod) {
		// There is no try block here, so an UncategorizedSQLException propagates without being
		// logged by this class.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("p_tkod", p_tkod);
		parameterMap.put("p_nvalukod", p_nvalukod);
		// The description is the statement's own return value, not an output parameter written
		// into the map.
		final Object obj = getSqlMapClientTemplate().queryForObject(
				"serdesass.mps.qdb.getTEMCodeDesc", parameterMap);
		// A missing row becomes the empty string, so callers never get null. A non-String result
		// would fail the cast with a ClassCastException.
		if (obj == null) {
			return "";
		} else {
			return (String) obj;
		}
	}

	@Override
	public List<Map> getAllMpsProducts(int compId, int cservicetype) {
		try {
			// The keys here are mixed case (p_compId, p_cserviceType). Map keys are
			// case-sensitive, so they must match the statement's parameter names exactly.
			Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_compId", compId);
			parameterMap.put("p_cserviceType", cservicetype);
			return getSqlMapClientTemplate().queryForList(
					"serdesass.mps.qdb.getAllMpsProducts", parameterMap);
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public List<Map> getInactiveMpsProducts(int compId) {
		try {
			// Only the company id is sent. The rows are the template's return value, as in
			// getAllMpsProducts.
			Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_compId", compId);
			return getSqlMapClientTemplate().queryForList(
					"serdesass.mps.qdb.getInactiveMpsProducts", parameterMap);
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> activateMsisdn(String msisdn, String laCode,
			String nickName, String cservicetype, String user, String channel) {
		try {
			// The service type and channel are Strings in the MSISDN methods, unlike the int
			// channel of the company methods.
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", msisdn);
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_nickname", nickName);
			parameterMap.put("p_cservicetype", cservicetype);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.activateMsisdn", parameterMap);
			// Same contract as the company writes: the map is returned whatever the outcome, and
			// only a nonzero RESULT logs p_errmsg.
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> deactivateMsisdn(String msisdn, String laCode,
			String user, String channel) {
		try {
			// Like activateMsisdn, but without a nickname or service type.
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", msisdn);
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.deactivateMsisdn", parameterMap);
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> updateMsisdnActivation(String msisdn,
			String laCode, String cservicetype, String user, String channel)
			throws Exception {
		// The method declares throws Exception, but only UncategorizedSQLException is caught and
		// logged. Any other exception passes straight through.
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", msisdn);
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_cservicetype", cservicetype);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.updateMsisdnActivation", parameterMap);
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> getStatus(final String gsmNo, final String user,
			final String channel) {
		try {
			// The lookup is by MSISDN alone. The returned map holds RESULT, p_errmsg and whatever
			// status outputs the statement writes.
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", gsmNo);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.getStatus", parameterMap);
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public List<HistoryInfo> getHistory(final String gsmNo, final String user,
			final String channel) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", gsmNo);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			// The list returned by queryForList is discarded. The history is read from the map's
			// lower-case result key, which the statement fills as an output. HashMap keys are
			// case-sensitive, so this is a different entry from RESULT.
			getSqlMapClientTemplate().queryForList(
					"serdesass.mps.qdb.getHistory", parameterMap);
			// This is an unchecked cast, so element types are not checked here. A list holding
			// other types fails only when an element is used as a HistoryInfo. Null comes back if
			// the key was never written.
			return (List<HistoryInfo>)parameterMap.get("result");
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

	@Override
	public Map<String, Object> deleteVirtualMsisdnFromQDB(String tvMsisdn,
			String user, int channel) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			// The keys use an in_ prefix, and the error comes back under out_err_msg, unlike the
			// p_ names of the other statements.
			parameterMap.put("in_virtual_msisdn", tvMsisdn);
			parameterMap.put("in_user", user);
			parameterMap.put("in_channel", channel);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.deleteVirtualMsisdnFromQDB", parameterMap);
			final int result = (Integer) parameterMap.get("RESULT");
			// Success here is RESULT 1, not 0 as in the other methods. Any other value, including
			// 0, logs out_err_msg, and the map is returned either way.
			if (result == 1) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("out_err_msg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}
	
	
	@Override
	public int findProductId(final String gsmNo) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			// The MSISDN is sent under iMSISDN, a key name that only this statement uses.
			parameterMap.put("iMSISDN", gsmNo);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.findProductId", parameterMap);
			// RESULT is returned as is, with no success check or error-text handling, so its
			// meaning is whatever the statement encodes. If it is null, unboxing throws a
			// NullPointerException.
			return (Integer) parameterMap.get("RESULT");
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}
	
	@Override
	public int isEkipmobilFollowedMsisdn(String msisdn, String cservicetype,String user, int channel) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", msisdn);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			// The service type is sent along with the MSISDN, so the same number can give
			// different results for different service types.
			parameterMap.put("p_cservicetype", cservicetype);			
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.isEkipmobilFollowedMsisdn", parameterMap);
			// The integer is returned directly rather than reduced to a boolean, so callers must
			// interpret every value the statement can set.
			return (Integer) parameterMap.get("RESULT");
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}
	
	@Override
	public Map<String, Object> getComDetForMsisdn(final String gsmNo) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", gsmNo);
			// The value is the statement's own return cast to a map, not an output parameter.
			// queryForObject gives null when no row matches, and that null is passed straight on.
			return (Map<String, Object>)getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.getComDetForMsisdn", parameterMap);
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}
	
	@Override
	public List<Map> getHistoryList(String gsmNo, String user,
			String channel) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", gsmNo);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			// Unlike getHistory, the rows here come from queryForList's own return value, not from
			// an output entry in the map.
			return getSqlMapClientTemplate().queryForList(
					"serdesass.mps.qdb.getHistoryList", parameterMap);
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}
	
	@Override
	public void errLog(String laCode, String msisdn,
			int corpCode, int errcode, String errtext, String description,
			String user, int channel) {
		try {
			// The key p_channel is used here and in oprLog, while most other statements take
			// p_cchannel.
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_msisdn", msisdn);
			parameterMap.put("p_coprcode", corpCode);
			parameterMap.put("p_errcode", errcode);
			parameterMap.put("p_errtext", errtext);
			parameterMap.put("p_description", description);
			parameterMap.put("p_user", user);
			parameterMap.put("p_channel", channel);		
			// The return value is ignored and RESULT is not read, so from the caller's view the
			// log call succeeds unless an exception is thrown.
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.err_log", parameterMap);
			return;
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}
	
	@Override
	public void oprLog(String laCode, String msisdn, int corpCode, String oldval,
			String newval, String description, String user, int channel) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_msisdn", msisdn);
			parameterMap.put("p_coprcode", corpCode);
			parameterMap.put("p_oldval", oldval);
			parameterMap.put("p_newval", newval);
			parameterMap.put("p_description", description);
			parameterMap.put("p_user", user);
			parameterMap.put("p_channel", channel);		
			// Records the old and new values with an operation code. As with errLog, no outcome is
			// read back.
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.opr_log", parameterMap);
			return;
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}
	
	@Override
	public Map<String, Object> updateEkipMobilSubs(final String laCode,final String msisdn,final String cservicetype, final String updatedAttributeName,final String updatedAttributeValue, final String user,int channel) {
		try {
			// The attribute to change is named by value in p_updated_attribute_name, so one
			// statement can update different fields, with name and value both passed as Strings.
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_lacode", laCode);
			parameterMap.put("p_msisdn", msisdn);
			parameterMap.put("p_user", user);
			parameterMap.put("p_cchannel", channel);
			parameterMap.put("p_cservicetype", cservicetype);	
			parameterMap.put("p_updated_attribute_name", updatedAttributeName);	
			parameterMap.put("p_updated_attribute_value", updatedAttributeValue);	
			getSqlMapClientTemplate().queryForObject("serdesass.mps.qdb.updateEkipMobilSubs", parameterMap);
			// Same contract as the other writes: the map is returned for both outcomes, and a
			// nonzero RESULT logs p_errmsg first.
			final int result = (Integer) parameterMap.get("RESULT");
			if (result == 0) {
				return parameterMap;
			} else {
				final String errMsg = (String) parameterMap.get("p_errmsg");
				log.error(errMsg);
				return parameterMap;
			}
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
		
	}
	
	
	@Override
	public int hasActiveObligatoryOffer(final String msisdn) {
		try {
			final Map<String, Object> parameterMap = new HashMap<String, Object>();
			parameterMap.put("p_msisdn", msisdn);
			getSqlMapClientTemplate().queryForObject(
					"serdesass.mps.qdb.hasActiveObligatoryOffer", parameterMap);
			// RESULT is returned unchanged as an int. If the statement does not set it, unboxing
			// throws a NullPointerException, which the handler below does not catch.
			return (Integer) parameterMap.get("RESULT");
		} catch (UncategorizedSQLException ue) {
			log.error(ue.toString(), ue);
			throw ue;
		}
	}

}
