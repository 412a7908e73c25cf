// Stand-in for the CRM platform's HTTP helper: the headers of an uncached UTF-8 reply.
package com.sysabex.toska.enterprise.util;

import javax.servlet.http.HttpServletResponse;

public class HttpUtility {
    public static void setHttpHeadersForHtml(HttpServletResponse response) {
        response.setContentType("text/html; charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Cache-Control", "no-cache, no-store");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
    }
}
