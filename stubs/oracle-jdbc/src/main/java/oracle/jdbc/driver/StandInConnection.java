/*
 * Stand-in for Oracle's JDBC driver: hands the SQL to an H2 database in Oracle mode.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.regex.Pattern;

/**
 * The connection Oracle's driver hands out, over an H2 connection: prepareCall gives an
 * OracleCallableStatement, prepareStatement takes Oracle's SELECT UNIQUE, the rest (commit,
 * rollback, autocommit, close) is H2's own.
 */
class StandInConnection implements InvocationHandler {

    private static final Pattern SELECT_UNIQUE = Pattern.compile("\\bSELECT\\s+UNIQUE\\b", Pattern.CASE_INSENSITIVE);

    private final Connection h2;

    StandInConnection(Connection h2) {
        this.h2 = h2;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("prepareCall")) {
            return Proxy.newProxyInstance(StandInConnection.class.getClassLoader(),
                    new Class<?>[] {OracleCallableStatement.class}, new StandInCall(h2, (String) args[0]));
        }
        if (method.getName().equals("prepareStatement")) {
            args[0] = SELECT_UNIQUE.matcher((String) args[0]).replaceAll("SELECT DISTINCT");
        }
        try {
            return method.invoke(h2, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
