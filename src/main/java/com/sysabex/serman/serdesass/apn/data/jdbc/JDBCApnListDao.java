/*
 * Reads the APN entries of a contract or msisdn by calling a database function that returns an
 * Oracle array of nested service records. getApnList binds the three inputs, loads the static IP
 * parameter code while it is still empty, and runs the call. During that call the private
 * return-type handler walks the array and builds one ApnParameters per element. Each gets its
 * service codes and name, plus the APN id, speed and static IP values matched by parameter code.
 * The handler reads apnValStaticIp while converting, so that code has to be loaded before execute
 * runs.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.ApnListDao;
import com.sysabex.serman.serdesass.apn.data.model.ApnParameters;
import com.sysabex.toska.ejb.CommonOperations;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.SqlReturnType;
import org.springframework.jdbc.object.StoredProcedure;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;
import org.springframework.jdbc.support.nativejdbc.WebLogicNativeJdbcExtractor;

public class JDBCApnListDao extends StoredProcedure implements ApnListDao {

    /**
     * Converts SQLExceptions raised while parsing the array into Spring data access exceptions.
     * The handler dereferences it on failure, so it needs to be injected before any call.
     */
    private SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator;

    /**
     * The parameter code that marks the APN id. Its value text is parsed as an integer.
     */
    private static final String APN_VAL_ID = "13";
    /**
     * The parameter code whose value text is stored as the APN speed.
     */
    private static final String APN_VAL_QOS = "11";

    /**
     * The parameter code that marks the static IP value. While it is empty, getApnList tries to
     * load it from the common parameters.
     */
    private String apnValStaticIp = "";

    /**
     * The source of common parameter values, used here only to fill apnValStaticIp.
     */
    private CommonOperations commonOperations;

    public void setCommonOperations(CommonOperations commonOperations) {
        this.commonOperations = commonOperations;
    }

    public void setApnValStaticIp(String apnValStaticIp) {
        this.apnValStaticIp = apnValStaticIp;
    }

    /**
     * Declares the function result first, as an Oracle array converted by the inner handler, then
     * the three inputs. The WebLogic extractor gives access to the native Oracle connection
     * objects behind the pooled ones, which the ARRAY and STRUCT casts in the handler work on.
     */
    @SuppressWarnings("unchecked")
    public JDBCApnListDao(DataSource dataSource) {
        super(dataSource, "TIB.BSCSTIB_UCGE.GET_APN_LIST");
        getJdbcTemplate().setNativeJdbcExtractor(new WebLogicNativeJdbcExtractor());
        declareParameter(new SqlOutParameter("result", Types.ARRAY, "TIB.TYPE_ARRAY_SERVICE_PARAMETER", new TypeArrayServiceParameterReturnType()));

        declareParameter(new SqlParameter("p_co_id", Types.NUMERIC));
        declareParameter(new SqlParameter("p_msisdn", Types.VARCHAR));
        declareParameter(new SqlParameter("p_apn_type", Types.VARCHAR));
        // In function mode the first declared parameter receives the return value, which is why
        // result is declared before the inputs.
        setFunction(true);
        compile();
    }

    /**
     * Returns the list built by the return-type handler, stored under the result key. A contractId
     * of 0 is sent as SQL NULL rather than as the number 0; for example, getApnList(0, msisdn,
     * type) binds p_co_id to NULL.
     */
    @SuppressWarnings("unchecked")
    public List<ApnParameters> getApnList(long contractId, String msisdn, String apnType) {
        Map inputs = new HashMap();
        inputs.put("p_co_id", contractId == 0 ? null : contractId);
        inputs.put("p_msisdn", msisdn);
        inputs.put("p_apn_type", apnType);

        // Static IP parameter code is loaded lazily from the common parameters when not configured
        if (apnValStaticIp.equalsIgnoreCase("")) {
            // The lookup runs on every call while the field stays empty. If it fails, the error is
            // logged and the call continues with the empty code, so no parameter record is matched
            // as a static IP.
            try {
                apnValStaticIp = commonOperations.getParameterValue(923);
            } catch (Exception e) {
                logger.error("APN static IP parameter code (923) could not be read", e);
            }
        }

        // The output map holds the converted value under the declared name result. The cast relies
        // on the handler returning a list of ApnParameters.
        return (List<ApnParameters>) super.execute(inputs).get("result");
    }

    /**
     * Converts the returned Oracle array into a list with one ApnParameters per array element. As
     * an inner class it reads the enclosing DAO's apnValStaticIp and exception translator.
     */
    private class TypeArrayServiceParameterReturnType implements SqlReturnType {

        public Object getTypeValue(CallableStatement cs, int paramIndx, int sqlType, String typeName) throws SQLException {
            List<ApnParameters> apnParametersList = new ArrayList<ApnParameters>();
            ResultSet rs = null;
            try {

                // Reads index 1, the function's return slot. This is the same position as
                // paramIndx, because result is the first declared parameter.
                ARRAY resultArray = (ARRAY) cs.getObject(1);
                // An Oracle array result set has two columns, the element index and the element
                // value. That is why each element is read from column 2.
                rs = resultArray.getResultSet();

                while (rs.next()) {
                    ApnParameters apnParameters = new ApnParameters();
                    STRUCT typeParameterStruct = (STRUCT) rs.getObject(2);
                    Object attributes[] = typeParameterStruct.getAttributes();

                    // Each element struct holds a service struct at attribute 0 and a parameter
                    // array at attribute 1.
                    STRUCT serviceStruct = (STRUCT) attributes[0];
                    Object serviceAttributes[] = serviceStruct.getAttributes();

                    // Service attribute 0 fills both the sn code and the APN service number,
                    // attribute 1 the sp code, and attribute 3 the service name; attribute 2 is
                    // not read. A null attribute, or text that is not an integer, throws here, and
                    // that exception is not a SQLException.
                    apnParameters.setSnCode(Integer.valueOf(serviceAttributes[0].toString()));
                    apnParameters.setApnServiceNumber(Integer.valueOf(serviceAttributes[0].toString()));
                    apnParameters.setSpCode(Integer.valueOf(serviceAttributes[1].toString()));
                    apnParameters.setApnServiceName(serviceAttributes[3].toString());

                    ARRAY parameterArr = (ARRAY) attributes[1];
                    Object[] parameterObjects = (Object[]) parameterArr.getArray();

                    // Scans every parameter record, taking attribute 1 as its code and attribute 2
                    // as its value. A later record with the same code overwrites an earlier one,
                    // and unknown codes are ignored. For example, a record with code "13" and
                    // value "5" sets the APN id to 5.
                    for (int i = 0; i < parameterObjects.length; i++) {
                        STRUCT parameterStruct = (STRUCT) parameterObjects[i];
                        Object parameterAttributes[] = parameterStruct.getAttributes();
                        String apnParameterParamCode = parameterAttributes[1].toString();
                        String apnParameterParamDesc = parameterAttributes[2].toString();
                        // The two fixed codes are tested first, so a static IP code equal to "13"
                        // or "11" would never reach the third branch.
                        if (apnParameterParamCode.equalsIgnoreCase(APN_VAL_ID)) {
                            apnParameters.setApnId(Integer.valueOf(apnParameterParamDesc));
                        } else if (apnParameterParamCode.equalsIgnoreCase(APN_VAL_QOS)) {
                            apnParameters.setApnSpeed(apnParameterParamDesc);
                        } else if (apnParameterParamCode.equalsIgnoreCase(apnValStaticIp)) {
                            apnParameters.setStaticIp(apnParameterParamDesc);
                        }
                    }

                    apnParametersList.add(apnParameters);
                }
            } catch (SQLException e) {
                // Wraps the SQL error in an unchecked Spring DataAccessException, which passes out
                // of getTypeValue alongside its declared SQLException.
                throw sqlErrorCodeSQLExceptionTranslator.translate("SQLException at InvoiceDetails", null, e);
            } finally {
                // Closes the array's result set on both success and failure.
                if (rs != null)
                    rs.close();
            }
            return apnParametersList;
        }
    }

    /**
     * Setter injection for the translator used by the handler's error path.
     */
    public void setSqlErrorCodeSQLExceptionTranslator(SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator) {
        this.sqlErrorCodeSQLExceptionTranslator = sqlErrorCodeSQLExceptionTranslator;
    }

}
