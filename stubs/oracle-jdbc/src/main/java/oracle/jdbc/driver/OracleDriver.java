/*
 * Stand-in for Oracle's JDBC driver: hands the SQL to an H2 database in Oracle mode.
 */
package oracle.jdbc.driver;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.h2.tools.RunScript;

/**
 * Accepts any jdbc:oracle: URL, ignores host, user and password, and opens the H2 database named
 * by the system property oracle.stub.url. Node and SubmitListener share it, hence AUTO_SERVER.
 */
public class OracleDriver implements Driver {

    public static final String URL_PROPERTY = "oracle.stub.url";
    public static final String DEFAULT_URL = "jdbc:h2:~/cdx-node/nodedb;MODE=Oracle;AUTO_SERVER=TRUE";

    /** Opens the H2 database itself, without the Oracle forms. */
    static Connection openDatabase() throws SQLException {
        Properties info = new Properties();
        info.setProperty("user", "sa");
        info.setProperty("password", "");
        return new org.h2.Driver().connect(System.getProperty(URL_PROPERTY, DEFAULT_URL), info);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection h2 = openDatabase();
        return (Connection) Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
                new Class<?>[] {Connection.class}, new StandInConnection(h2));
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:oracle:");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }

    /**
     * Runs the given SQL script files (e.g. 002_node's db/node-schema.sql) against the database.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: OracleDriver SCRIPT... (database: -D" + URL_PROPERTY + "=" + DEFAULT_URL + ")");
            System.exit(2);
        }
        try (Connection conn = openDatabase()) {
            for (String script : args) {
                try (Reader in = new InputStreamReader(new FileInputStream(script), StandardCharsets.UTF_8)) {
                    RunScript.execute(conn, in);
                }
                System.out.println("ran " + script + " on " + System.getProperty(URL_PROPERTY, DEFAULT_URL));
            }
        }
    }
}
