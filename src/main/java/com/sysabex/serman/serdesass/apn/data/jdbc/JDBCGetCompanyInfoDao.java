/*
 * Queries company details for an ncst through a database function with one return value, three
 * inputs and many outputs. The constructor declares them in the function's positional order.
 * execute fills the three inputs and returns every output in one map keyed by the declared names,
 * such as p_comp_name or p_errmsg.
 */
package com.sysabex.serman.serdesass.apn.data.jdbc;

import com.sysabex.serman.serdesass.apn.data.GetCompanyInfoDao;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class JDBCGetCompanyInfoDao extends StoredProcedure implements GetCompanyInfoDao {

    public JDBCGetCompanyInfoDao(DataSource dataSource) {
        super(dataSource, "MPSUSR.PK_EKIPMOBIL.QUERY_COMPANY");
        // Because setFunction(true) is set below, this first declaration receives the function's
        // return value, keyed RESULT in the returned map.
        declareParameter(new SqlOutParameter("RESULT", Types.INTEGER));
        // Inputs and outputs are interleaved exactly as the function lists them. Reordering or
        // dropping one declaration shifts every later binding.
        declareParameter(new SqlParameter("p_ncst", Types.INTEGER));
        declareParameter(new SqlParameter("p_userid", Types.VARCHAR));
        declareParameter(new SqlParameter("p_channel", Types.INTEGER));
        // Each output is converted according to its declared SQL type, for example INTEGER outputs
        // as numbers and VARCHAR outputs as strings.
        declareParameter(new SqlOutParameter("p_ncompid", Types.INTEGER));
        declareParameter(new SqlOutParameter("p_lacode", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_comp_name", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_tbocode", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_cstatcomp", Types.INTEGER));
        declareParameter(new SqlOutParameter("p_nusercnt", Types.INTEGER));
        declareParameter(new SqlOutParameter("p_comp_akt_tipi", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_cprjcoststat", Types.INTEGER));
        declareParameter(new SqlOutParameter("p_tprjcostreason", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_cacttype", Types.INTEGER));
        // The admin and contact person fields follow as separate text outputs.
        declareParameter(new SqlOutParameter("p_admincode", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_adminfname", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_adminlname", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_adminemail", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_admintel", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_admingsm", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_adminfax", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_contact1fname", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_contact1lname", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_contact2fname", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_contact2lname", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_contactemail", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_contacttel", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_contactgsm", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_contactfax", Types.VARCHAR));
        // The only DATE output, so this entry comes back as a date value rather than text.
        declareParameter(new SqlOutParameter("p_dpasschange", Types.DATE));
        declareParameter(new SqlOutParameter("p_blkstatus", Types.INTEGER));
        declareParameter(new SqlOutParameter("p_tvmsisdn", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_tadrline1", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_tadrline2", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_tadrline3", Types.VARCHAR));
        declareParameter(new SqlOutParameter("p_hasactivelines", Types.INTEGER));
        // Error message text from the function, read from the map under p_errmsg.
        declareParameter(new SqlOutParameter("p_errmsg", Types.VARCHAR));
        setFunction(true);
        compile();
    }

    /**
     * ncst and channel are boxed to Long for their INTEGER parameters, and userid is passed
     * through as text.
     */
    public Map execute(long ncst, String userid, long channel) {
        Map inputs = new HashMap();
        inputs.put("p_ncst", ncst);
        inputs.put("p_userid", userid);
        inputs.put("p_channel", channel);
        return super.execute(inputs);
    }
}
