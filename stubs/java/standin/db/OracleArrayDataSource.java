// Stand-in helper: an OracleCompatDataSource that also hands back Oracle collections. The
// PostgreSQL function returns the collection as json (an array for a collection, an object with its
// attributes in order for an object type); an out parameter registered as ARRAY is read as that json
// and handed back as oracle.sql.ARRAY and STRUCT subclasses over it.
package standin.db;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import net.arnx.jsonic.JSON;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class OracleArrayDataSource extends OracleCompatDataSource {

    public OracleArrayDataSource(DataSource target) {
        super(target);
    }

    /** The connection's metadata also answers with this connection, so a native JDBC extractor keeps it. */
    @Override
    protected Connection wrap(Connection target) {
        final Connection connection = super.wrap(target);
        return (Connection) proxy(Connection.class, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Object result = call(connection, method, args);
                if (method.getName().equals("prepareCall"))
                    return wrap((CallableStatement) result);
                if (method.getName().equals("getMetaData"))
                    return metaData((DatabaseMetaData) result, (Connection) proxy);
                return result;
            }
        });
    }

    private DatabaseMetaData metaData(final DatabaseMetaData metaData, final Connection connection) {
        return (DatabaseMetaData) proxy(DatabaseMetaData.class, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return method.getName().equals("getConnection") ? connection : call(metaData, method, args);
            }
        });
    }

    private CallableStatement wrap(final CallableStatement statement) {
        final Set<Object> arrays = new HashSet<Object>();
        return (CallableStatement) proxy(CallableStatement.class, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Unlike Oracle's driver, this also drops the type name of the three-argument
                // form, so the json alone shapes the value.
                if (method.getName().equals("registerOutParameter") && args[1] instanceof Integer
                        && (Integer) args[1] == Types.ARRAY) {
                    arrays.add(args[0]);
                    statement.registerOutParameter((Integer) args[0], Types.OTHER);
                    return null;
                }
                Object result = call(statement, method, args);
                if (method.getName().equals("getObject") && args.length == 1 && arrays.contains(args[0]) && result != null)
                    return oracle(JSON.decode(result.toString()));
                return result;
            }
        });
    }

    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(OracleArrayDataSource.class.getClassLoader(), new Class[] {type}, handler);
    }

    /** A json array as an ARRAY, a json object as a STRUCT, anything else as it is. */
    static Object oracle(Object json) throws SQLException {
        if (!(json instanceof List) && !(json instanceof Map))
            return json;
        List<Object> values = new ArrayList<Object>();
        for (Object value : json instanceof List ? (List<?>) json : ((Map<?, ?>) json).values())
            values.add(oracle(value));
        if (json instanceof Map) {
            JsonStruct struct = allocate(JsonStruct.class);
            struct.attributes = values.toArray();
            return struct;
        }
        JsonArray array = allocate(JsonArray.class);
        array.elements = values.toArray();
        return array;
    }

    /**
     * An instance made without running a constructor: those of oracle.sql.ARRAY and STRUCT need a
     * descriptor read from a live Oracle connection.
     */
    private static <T> T allocate(Class<T> type) throws SQLException {
        try {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
        } catch (Exception e) {
            throw new SQLException("cannot create " + type.getName(), e);
        }
    }

    static class JsonStruct extends STRUCT {
        private Object[] attributes;

        JsonStruct() throws SQLException {
            super(null, (Connection) null, (Object[]) null);
        }

        @Override
        public Object[] getAttributes() {
            return attributes.clone();
        }
    }

    static class JsonArray extends ARRAY {
        private Object[] elements;

        JsonArray() throws SQLException {
            super(null, (Connection) null, null);
        }

        @Override
        public Object getArray() {
            return elements.clone();
        }

        /** Like Oracle's: one row per element, column 1 its index (from 1), column 2 the element. */
        @Override
        public ResultSet getResultSet() {
            return (ResultSet) proxy(ResultSet.class, new InvocationHandler() {
                private int row = -1;

                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (method.getName().equals("next"))
                        return ++row < elements.length;
                    if (method.getName().equals("getObject"))
                        return (Integer) args[0] == 1 ? new BigDecimal(row + 1) : elements[row];
                    if (method.getName().equals("close"))
                        return null;
                    // Oracle's array result set answers the whole ResultSet interface; this one
                    // only next, getObject and close, with getObject giving the index for column 1
                    // and the element otherwise.
                    throw new SQLException(method.getName() + " is not supported here");
                }
            });
        }
    }
}
