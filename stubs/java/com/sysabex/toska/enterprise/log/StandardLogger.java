// Stand-in for the CRM platform's logging facade: hands every call on to log4j.
package com.sysabex.toska.enterprise.log;

import org.apache.log4j.Logger;

public class StandardLogger {
    private final Logger logger;

    StandardLogger(Class clazz) {
        this.logger = Logger.getLogger(clazz);
    }

    public String getName() { return logger.getName(); }
    public void info(String message) { logger.info(message); }
    public void info(String message, Object detail) { logger.info(message + " " + detail); }
    public void debug(String message) { logger.debug(message); }
    public void error(String message) { logger.error(message); }
    public void error(Object message) { logger.error(message); }
    public void error(String message, Throwable t) { logger.error(message, t); }
    public void error(String message, Object detail) { logger.error(message + " " + detail); }
    public boolean isInfoEnabled() { return logger.isInfoEnabled(); }
}
