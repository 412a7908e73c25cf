// Stand-in for the CRM platform's web-service logging handler: logs each message that passes a
// client's handler chain under the given logger.
package com.sysabex.toska.webserviceClient.groupMessageCell;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;

import org.apache.log4j.Logger;

public class LoggingHandler implements Handler<MessageContext> {
    private final String serviceName;
    private final Logger logger;

    public LoggingHandler(String serviceName, String loggerName) {
        this.serviceName = serviceName;
        this.logger = Logger.getLogger(loggerName);
    }

    public boolean handleMessage(MessageContext context) {
        logger.info(serviceName + (Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))
                ? " request" : " response"));
        return true;
    }

    public boolean handleFault(MessageContext context) {
        logger.error(serviceName + " fault");
        return true;
    }

    public void close(MessageContext context) {
    }
}
