/*
 * Wraps one Oracle stored procedure as a Spring StoredProcedure. The constructor declares two
 * numeric inputs and two cursor outputs, then compiles the call once. execute fills the inputs by
 * name and returns the output map. Each cursor becomes a list through its own row extractor: a
 * list of OperationResult under p_type_operation_result and a list of integers under
 * p_barringTypes.
 */
package com.sysabex.serman.serdesass.internationalcall.data.jdbc;

import com.sysabex.serman.serdesass.data.model.OperationResult;
import com.sysabex.serman.serdesass.internationalcall.data.GetBarringStatusByCategoryDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleTypes;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class JDBCGetBarringStatusByCategoryDao extends StoredProcedure implements GetBarringStatusByCategoryDao {

	private SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator;

	public JDBCGetBarringStatusByCategoryDao(DataSource dataSource) {
		super(dataSource, "BSCSGN.BARRINGSTATUS.GETBARRINGSTATUSBYCATEGORY");
		// Parameters must be declared in the same order as the procedure's arguments, because
		// Spring binds them by position into the call; these names are also the keys execute must
		// use.
		declareParameter(new SqlParameter("Contract_id", OracleTypes.NUMBER));
        declareParameter(new SqlParameter("msisdn", OracleTypes.NUMBER));
        declareParameter(new SqlOutParameter("p_type_operation_result", OracleTypes.CURSOR, new OperationResultResultSetExtractor()));
        declareParameter(new SqlOutParameter("p_barringTypes", OracleTypes.CURSOR, new BarringTypesResultSetExtractor()));

        // Not a function, so the call is issued with no return-value slot; compile fixes the
        // declarations, and no parameter can be declared after it.
        setFunction(false);
        compile();
	}
	
	@Override
    public Map execute(long contractId, long msisdn) {
        // Keys must match the declared input names exactly; the map returned is keyed by
        // out-parameter name, for example p_barringTypes mapping to a list such as [1, 3].
        Map<String,Object> inputs = new HashMap<String,Object>();
        inputs.put("Contract_id",contractId);
        inputs.put("msisdn",msisdn);
        return super.execute(inputs);
    }
    
   private class OperationResultResultSetExtractor implements ResultSetExtractor {
    /**
     * Builds one OperationResult per cursor row; an empty cursor yields an empty list, and a NULL
     * result_code reads as 0 under JDBC getInt.
     */
    public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
        List<OperationResult> operationResultList = new ArrayList<OperationResult>();
        while (rs.next()) {
            OperationResult operationResult = new OperationResult();
            operationResult.setResultCode(rs.getInt("result_code"));
            operationResult.setResultDescription(rs.getString("result_description"));
            
            operationResultList.add(operationResult);
        }
        
        return operationResultList;
    }
}

private class BarringTypesResultSetExtractor implements ResultSetExtractor {
    /**
     * Collects barring_type from each row in cursor order; NULL values become 0.
     */
    public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
        List<Integer> barringTypesList = new ArrayList<Integer>();
        while (rs.next()) {
           barringTypesList.add(rs.getInt("barring_type"));
        }
        
        return barringTypesList;
    }
}

	public void setSqlErrorCodeSQLExceptionTranslator(SQLErrorCodeSQLExceptionTranslator sqlErrorCodeSQLExceptionTranslator) {
		this.sqlErrorCodeSQLExceptionTranslator = sqlErrorCodeSQLExceptionTranslator;
	}
}
