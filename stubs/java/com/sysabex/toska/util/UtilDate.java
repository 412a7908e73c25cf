// Stand-in for the CRM platform's date helper: dates as the screens send them (yyyy-MM-dd).
package com.sysabex.toska.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilDate {
    public static Date ucapiDateToDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        return format.parse(date);
    }
}
