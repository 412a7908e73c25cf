// Stand-in for the CRM platform's logger factory.
package com.sysabex.toska.enterprise.log;

public class StandardLoggerFactory {
    public static StandardLogger getLogger(Class clazz) {
        return new StandardLogger(clazz);
    }
}
