// Stand-in for the CRM portal that hosts this module's screens: it "logs in" the user and selects
// the customer and line, putting tea.user, selectedCustomer and selectedProduct into the session
// as the portal does (the user with its roles, read by CrmDatabase). /portal/select?uid=..&ncst=..[&msisdn=..]
package standin.portal;

import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;
import com.sysabex.toska.model.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

import standin.CrmDatabase;

@Controller
public class PortalController extends MultiActionController {

    public ModelAndView select(HttpServletRequest request, HttpServletResponse response) throws Exception {
        User user = CrmDatabase.findUser(request.getParameter("uid"));
        Customer customer = CrmDatabase.findCustomer(Integer.parseInt(request.getParameter("ncst")));
        String msisdn = request.getParameter("msisdn");
        Product line = msisdn == null || customer == null ? null : CrmDatabase.findLine(customer, msisdn);
        response.setContentType("text/plain; charset=UTF-8");
        if (user == null || customer == null || (msisdn != null && line == null)) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            response.getWriter().write("unknown user, customer or line of the customer");
            return null;
        }
        HttpSession session = request.getSession();
        session.setAttribute("tea.user", user);
        session.setAttribute("selectedCustomer", customer);
        session.setAttribute("selectedProduct", line);
        response.getWriter().write("selected user " + user.getUid() + ", customer " + customer.getId()
                + (line == null ? "" : ", line " + msisdn));
        return null;
    }
}
