// Stand-in for the CRM platform's authorization filter helpers: which application the user came from
// (the user's application name: MAYA or TAP) and the session values the portal put there.
package com.sysabex.toska.enterprise.filter;

import com.sysabex.toska.enterprise.util.UserUtility;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ConfirmationAndAuthorizationFilter {

    public static boolean isApplicationMAYA(HttpServletRequest request) {
        return "MAYA".equals(UserUtility.getUser(request).getAppName());
    }

    public static boolean isApplicationTAP(HttpServletRequest request) {
        return "TAP".equals(UserUtility.getUser(request).getAppName());
    }

    /** The session's text values (e.g. tdmCode, tsnCode of a TAP dealer). */
    public static ConcurrentHashMap<String, String> getSessionValues(HttpServletRequest request) {
        ConcurrentHashMap<String, String> values = new ConcurrentHashMap<String, String>();
        HttpSession session = request.getSession();
        for (Enumeration<String> names = session.getAttributeNames(); names.hasMoreElements();) {
            String name = names.nextElement();
            if (session.getAttribute(name) instanceof String)
                values.put(name, (String) session.getAttribute(name));
        }
        return values;
    }
}
