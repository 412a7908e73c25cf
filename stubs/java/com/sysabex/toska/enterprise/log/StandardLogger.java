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
    public boolean isInfoEnabled() { return logger.isInfoEnabled(); }
    public void info(String message, Object... details) { logger.info(format(message, details)); }
    public void debug(String message, Object... details) { logger.debug(format(message, details)); }
    public void warn(String message, Object... details) { logger.warn(format(message, details)); }
    public void error(String message, Object... details) { logger.error(format(message, details)); }

    /** The message with each "{}" replaced by the next detail. */
    private static String format(String message, Object[] details) {
        StringBuilder text = new StringBuilder();
        int from = 0;
        for (Object detail : details) {
            int at = message.indexOf("{}", from);
            if (at < 0)
                break;
            text.append(message, from, at).append(detail);
            from = at + 2;
        }
        return text.append(message.substring(from)).toString();
    }
}
