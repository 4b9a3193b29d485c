/*
 * Stand-in for Oracle's JDBC driver: hands the SQL to an H2 database in Oracle mode.
 */
package oracle.jdbc.driver;

import java.sql.PreparedStatement;

/**
 * Oracle's prepared statement type, as Node casts to it; the calls it makes are PreparedStatement's.
 */
public interface OraclePreparedStatement extends PreparedStatement {
}
