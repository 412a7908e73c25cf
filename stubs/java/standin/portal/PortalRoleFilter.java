// Stand-in for the container login of the CRM portal: request.isUserInRole(role) answers from the
// roles (principals) of the user the portal put into the session (tuserprincipal of the CRM stand-in).
package standin.portal;

import com.sysabex.toska.model.User;

import java.io.IOException;
import java.io.Serializable;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

public class PortalRoleFilter implements Filter {

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        chain.doFilter(new HttpServletRequestWrapper((HttpServletRequest) request) {
            @Override
            public boolean isUserInRole(String role) {
                HttpSession session = getSession(false);
                User user = session == null ? null : (User) session.getAttribute("tea.user");
                return user != null && user.getPrincipals().contains(new Role(role));
            }
        }, response);
    }

    public void init(FilterConfig config) {
    }

    public void destroy() {
    }

    /** A role of the user, as the portal's login hands it on. */
    public static class Role implements Principal, Serializable {
        private static final long serialVersionUID = 1L;
        private final String name;

        public Role(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Role && name.equals(((Role) other).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }
}
