/*
 * Stand-in for Oracle's JDBC driver: hands the SQL to an H2 database in Oracle mode.
 */
package oracle.jdbc.driver;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.CLOB;

/**
 * What the connection's prepareCall returns: a {call ...} or a BEGIN INSERT ... RETURN col INTO ?; END;
 * block, both with OUT parameters.
 */
public interface OracleCallableStatement extends CallableStatement {

    /** The CLOB of an OUT parameter registered as Types.CLOB. */
    CLOB getCLOB(int parameterIndex) throws SQLException;
}
