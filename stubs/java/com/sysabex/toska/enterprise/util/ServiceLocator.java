// Stand-in for the CRM platform's JNDI service locator: there is no EJB container here, so the home
// of a JNDI name creates the Spring bean of that name (as EJBUtil finds it).
package com.sysabex.toska.enterprise.util;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

public class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public EJBHome getEJBHome(String jndiName) throws ServiceLocatorException {
        try {
            return new Home(EJBUtil.getEJB(jndiName));
        } catch (RuntimeException e) {
            throw new ServiceLocatorException("No EJB bound to " + jndiName, e);
        }
    }

    /** The home of one bean: create() hands out the bean. */
    public static class Home implements EJBHome {
        private final Object bean;

        Home(Object bean) {
            this.bean = bean;
        }

        public Object create() { return bean; }
        /**
         * Unlike a container's home, remove does nothing and getters give null.
         */
        public void remove(Handle handle) { }
        public void remove(Object primaryKey) { }
        public EJBMetaData getEJBMetaData() { return null; }
        public HomeHandle getHomeHandle() { return null; }
    }
}
