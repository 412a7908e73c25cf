// Stand-in for the CRM platform's user helper: the user the portal put into the session.
package com.sysabex.toska.enterprise.util;

import com.sysabex.toska.model.User;

import javax.servlet.http.HttpServletRequest;

public class UserUtility {
    public static User getUser(HttpServletRequest request) {
        return (User) request.getSession().getAttribute("tea.user");
    }
}
