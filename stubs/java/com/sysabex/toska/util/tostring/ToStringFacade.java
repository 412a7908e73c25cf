// Stand-in for the CRM platform's toString helper: a bean's class and properties, for log lines.
package com.sysabex.toska.util.tostring;

import org.apache.commons.beanutils.BeanUtils;

public class ToStringFacade {
    public static String toString(Object object) {
        try {
            return object == null ? "null" : object.getClass().getSimpleName() + BeanUtils.describe(object);
        } catch (Exception e) {
            return String.valueOf(object);
        }
    }
}
