// Stand-in for the CRM platform's client of the wholesale API: wholesale customers (virtual
// MSISDNs; a company's with its root code) with their commitments and packages, kept in the
// wholesale_* tables of the CRM stand-in database. Answers carry 0 for success, otherwise an error
// code and text.
package com.sysabex.toska.webserviceClient.groupMessageCell;

import com.ralvetro.jaxwsclient.wholesaleapi.AddCustomerCommitmentOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.ManageCustomerPackageOutput;
import com.ralvetro.jaxwsclient.wholesaleapi.OperationResultType;
import com.ralvetro.jaxwsclient.wholesaleapi.PackDetailsType;
import com.ralvetro.jaxwsclient.wholesaleapi.UpdateCustomerCommitmentOutput;
import com.sysabex.toska.model.core.GmcVirtualMsisdnCommitmentDetail;
import com.sysabex.toska.model.core.InputParamsToGroupMessageCellOperations;
import com.sysabex.toska.model.core.VirtualMsisdn;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import standin.CrmDatabase;

public class WholeSaleApiInvokerToska {

    private final JdbcTemplate jdbc = CrmDatabase.jdbc();

    /** Creates the wholesale customer of the input's virtual MSISDN (a company's new number when it has
     *  none: it needs corporate id, tax number and tariff, and a given authorized GSM has 10 digits):
     *  VirtualMsisdn, status (BigInteger) and description. */
    public HashMap createWholeSaleCustomer(InputParamsToGroupMessageCellOperations input) {
        HashMap<String, Object> answer = new HashMap<String, Object>();
        VirtualMsisdn vm = input.getVirtualMsisdn();
        if (vm == null) {
            String missing = blank(input.getCorporateID()) ? "corporateID" : blank(input.getTaxNo()) ? "taxNo"
                    : blank(input.getTarrife()) ? "tarrife" : input.getMsisdn() != null
                    && !input.getMsisdn().matches("[1-9][0-9]{9}") ? "msisdn" : null;
            if (missing != null) {
                answer.put("status", BigInteger.ONE);
                answer.put("description", "Eksik veya hatalı bilgi: " + missing);
                return answer;
            }
            vm = new VirtualMsisdn();
            vm.setVirtualMsisdn(String.valueOf(jdbc.queryForLong("select nextval('seq_wholesale_msisdn')")));
        }
        answer.put("VirtualMsisdn", vm);
        if (isActive(vm.getVirtualMsisdn())) {
            answer.put("status", BigInteger.ONE);
            answer.put("description", "Sanal MSISDN toptan satış API'sinde zaten tanımlı: " + vm.getVirtualMsisdn());
            return answer;
        }
        jdbc.update("insert into wholesale_customer (tvmsisdn, ncst, npartner, cpaytype, cusagetype, cuser, trootcode, ttariff,"
                + " ttaxno, tcontactgsm) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", vm.getVirtualMsisdn(), input.getNcst(),
                input.getPartnerId(), input.getPaymentType(), input.getUsageType(), input.getUser(), input.getCorporateID(),
                input.getTarrife(), input.getTaxNo(), input.getMsisdn());
        answer.put("status", BigInteger.ZERO);
        answer.put("description", "OK");
        return answer;
    }

    /** Commitment types: code to name. */
    public Map<String, String> getCommitmentList() {
        Map<String, String> types = new LinkedHashMap<String, String>();
        for (Map<String, Object> row : jdbc.queryForList("select ccode, tname from wholesale_commitment_type order by ccode"))
            types.put((String) row.get("ccode"), (String) row.get("tname"));
        return types;
    }

    /** Commitments of the virtual MSISDN still in force. */
    public ArrayList<GmcVirtualMsisdnCommitmentDetail> getCustomerCommitments(String msisdn) {
        return new ArrayList<GmcVirtualMsisdnCommitmentDetail>(jdbc.query("select c.*, t.tname from wholesale_commitment c"
                + " join wholesale_commitment_type t on t.ccode = c.ccode where c.tvmsisdn = ?"
                + " and (c.dvalidto is null or c.dvalidto > current_date) order by c.dvalidfrom",
                new RowMapper<GmcVirtualMsisdnCommitmentDetail>() {
                    public GmcVirtualMsisdnCommitmentDetail mapRow(ResultSet rs, int rowNum) throws SQLException {
                        GmcVirtualMsisdnCommitmentDetail detail = new GmcVirtualMsisdnCommitmentDetail();
                        detail.setCommitmentCode(rs.getString("ccode"));
                        detail.setCommitmentName(rs.getString("tname"));
                        detail.setValidFrom(rs.getDate("dvalidfrom"));
                        detail.setValidTo(rs.getDate("dvalidto"));
                        return detail;
                    }
                }, msisdn));
    }

    public AddCustomerCommitmentOutput addCustomerCommitment(String msisdn, String commitmentCode, Date validFrom, String user) {
        if (!isActive(msisdn))
            return new AddCustomerCommitmentOutput(new OperationResultType(1, "Sanal MSISDN bulunamadı: " + msisdn));
        if (jdbc.update("insert into wholesale_commitment (tvmsisdn, ccode, dvalidfrom, dvalidto, cuser)"
                + " select ?, ccode, ?, cast(? as date) + nmonths * interval '1 month', ? from wholesale_commitment_type"
                + " where ccode = ?", msisdn, validFrom, validFrom, user, commitmentCode) == 0)
            return new AddCustomerCommitmentOutput(new OperationResultType(2, "Taahhüt tipi bulunamadı: " + commitmentCode));
        return new AddCustomerCommitmentOutput(new OperationResultType(0, "OK"));
    }

    /** Ends the commitment today. */
    public UpdateCustomerCommitmentOutput endCustomerCommitment(String msisdn, String commitmentCode, String applyPenalty, String user) {
        if (jdbc.update("update wholesale_commitment set dvalidto = current_date, capplypenalty = ?, cuser = ? where tvmsisdn = ?"
                + " and ccode = ? and (dvalidto is null or dvalidto > current_date)", applyPenalty, user, msisdn, commitmentCode) == 0)
            return new UpdateCustomerCommitmentOutput(new OperationResultType(3,
                    "Sanal MSISDN'in bu taahhüdü yok: " + msisdn + " " + commitmentCode));
        return new UpdateCustomerCommitmentOutput(new OperationResultType(0, "OK"));
    }

    public List<PackDetailsType> getPackageList() {
        return jdbc.query("select ccode, tname, null as deffective from wholesale_package order by ccode", new PackageMapper());
    }

    public List<PackDetailsType> getCustomerPackages(String msisdn) {
        return jdbc.query("select p.ccode, p.tname, c.deffective from wholesale_customer_package c join wholesale_package p"
                + " on p.ccode = c.ccode where c.tvmsisdn = ? order by p.ccode", new PackageMapper(), msisdn);
    }

    /** action A adds the package to the virtual MSISDN, D removes it. */
    public ManageCustomerPackageOutput manageCustomerPackage(String msisdn, String packageCode, String action, Date effectiveDate,
            String user) {
        if ("D".equals(action)) {
            if (jdbc.update("delete from wholesale_customer_package where tvmsisdn = ? and ccode = ?", msisdn, packageCode) == 0)
                return packageAnswer(4, "Sanal MSISDN'in bu paketi yok: " + packageCode);
            return packageAnswer(0, "OK");
        }
        if (!isActive(msisdn))
            return packageAnswer(1, "Sanal MSISDN bulunamadı: " + msisdn);
        if (jdbc.queryForInt("select count(*) from wholesale_package where ccode = ?", packageCode) == 0)
            return packageAnswer(2, "Paket bulunamadı: " + packageCode);
        if (jdbc.queryForInt("select count(*) from wholesale_customer_package where tvmsisdn = ? and ccode = ?", msisdn, packageCode) > 0)
            return packageAnswer(3, "Paket sanal MSISDN'de zaten tanımlı: " + packageCode);
        jdbc.update("insert into wholesale_customer_package values (?, ?, ?, ?)", msisdn, packageCode, effectiveDate, user);
        return packageAnswer(0, "OK");
    }

    private ManageCustomerPackageOutput packageAnswer(long code, String description) {
        return new ManageCustomerPackageOutput(new OperationResultType(code, description));
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private boolean isActive(String msisdn) {
        return jdbc.queryForInt("select count(*) from wholesale_customer where tvmsisdn = ? and cstatus = 'A'", msisdn) > 0;
    }

    private static class PackageMapper implements RowMapper<PackDetailsType> {
        public PackDetailsType mapRow(ResultSet rs, int rowNum) throws SQLException {
            PackDetailsType pack = new PackDetailsType();
            pack.setPackageCode(rs.getString("ccode"));
            pack.setPackageName(rs.getString("tname"));
            pack.setEffectiveDate(rs.getDate("deffective"));
            return pack;
        }
    }
}
