// Stand-in for the CRM platform's code table manager: reads the code table of the CRM stand-in database.
package com.sysabex.toska.util;

import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.CrmDatabase;

public class CommonCodeManager {

    /** Code (six digits, zero padded) to description of one code type, in sort order; null for an unknown type. */
    public static HashMap getCodeDescriptionHashMapByTypeSorted(String type) {
        List<Map<String, Object>> rows = CrmDatabase.jdbc().queryForList(
                "select ccode, tdesc from tcode where ctype = ? order by nsort, ccode", type);
        if (rows.isEmpty())
            return null;
        HashMap<String, String> codes = new LinkedHashMap<String, String>();
        for (Map<String, Object> row : rows)
            codes.put((String) row.get("ccode"), (String) row.get("tdesc"));
        return codes;
    }

    /** Description of one code of a type; null when there is none. */
    public static String getDescriptionOfCode(String type, int code) {
        List<String> descriptions = CrmDatabase.jdbc().queryForList(
                "select tdesc from tcode where ctype = ? and ccode = ?", String.class, type, String.format("%06d", code));
        return descriptions.isEmpty() ? null : descriptions.get(0);
    }

    /** Value of a CRM parameter; null when there is none. */
    public static String getParameterValue(int parameterId) {
        List<String> values = CrmDatabase.jdbc().queryForList(
                "select tvalue from tparam where nparam = ?", String.class, parameterId);
        return values.isEmpty() ? null : values.get(0);
    }
}
