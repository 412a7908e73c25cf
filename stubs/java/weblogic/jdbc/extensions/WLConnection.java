// Stand-in for WebLogic's pooled connection interface, which Spring's WebLogicNativeJdbcExtractor looks up when built.
package weblogic.jdbc.extensions;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Declares only getVendorConnection; WebLogic's interface declares more.
 */
public interface WLConnection {
    Connection getVendorConnection() throws SQLException;
}
