// Stand-in helper: lets the module's Oracle calls run unchanged on the PostgreSQL stand-in
// database. An out parameter of Oracle's CURSOR type (-10) is registered as a JDBC REF_CURSOR,
// and a connection that read one keeps its work in one transaction (a PostgreSQL cursor lives
// only inside one), committed when the connection is closed.
package standin.db;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import javax.sql.DataSource;

import oracle.jdbc.OracleTypes;

import org.springframework.jdbc.datasource.DelegatingDataSource;

public class OracleCompatDataSource extends DelegatingDataSource {

    public OracleCompatDataSource(DataSource target) {
        super(target);
    }

    @Override
    public Connection getConnection() throws SQLException {
        return wrap(super.getConnection());
    }

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        return wrap(super.getConnection(username, password));
    }

    protected Connection wrap(final Connection connection) {
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Connection.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Close commits whenever auto-commit is off, even if the caller turned it
                        // off, and turns it back on; JDBC leaves an open transaction at close to
                        // the driver.
                        if (method.getName().equals("close") && !connection.isClosed() && !connection.getAutoCommit()) {
                            connection.commit();
                            connection.setAutoCommit(true);
                        }
                        Object result = call(connection, method, args);
                        if (method.getName().equals("prepareCall"))
                            return wrap(connection, (CallableStatement) result);
                        return result;
                    }
                });
    }

    private CallableStatement wrap(final Connection connection, final CallableStatement statement) {
        return (CallableStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {CallableStatement.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("registerOutParameter") && args[1] instanceof Integer
                                && (Integer) args[1] == OracleTypes.CURSOR) {
                            args[1] = Types.REF_CURSOR;
                            if (connection.getAutoCommit())
                                connection.setAutoCommit(false);
                        }
                        return call(statement, method, args);
                    }
                });
    }

    static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
