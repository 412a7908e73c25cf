// Stand-in for the CRM platform's EJB lookup: there is no EJB container here, so a JNDI name is
// looked up as the name of a Spring bean (the stand-in EJBs carry their JNDI names).
package com.sysabex.toska.enterprise.util;

import standin.CrmDatabase;

public class EJBUtil {
    public static Object getEJB(String jndiName) {
        return CrmDatabase.context().getBean(jndiName);
    }
}
