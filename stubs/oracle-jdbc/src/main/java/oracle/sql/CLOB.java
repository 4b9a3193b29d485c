/*
 * Stand-in for Oracle's JDBC driver: hands the SQL to an H2 database in Oracle mode.
 */
package oracle.sql;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Oracle's CLOB: either a locator of a row's column (what RETURN col INTO gives, written through
 * on the caller's connection and transaction) or a temporary value (an OUT result of a procedure).
 */
public class CLOB {

    private static final int BUFFER_SIZE = 8192;

    private final Connection conn;
    private final String table;
    private final String column;
    private final long rowId;
    private String value;
    private boolean freed;

    /** Locator of column in the table's row with H2's _ROWID_ rowId. */
    public CLOB(Connection conn, String table, String column, long rowId) {
        this.conn = conn;
        this.table = table;
        this.column = column;
        this.rowId = rowId;
    }

    /** Temporary CLOB holding value. */
    public CLOB(String value) {
        this(null, null, null, 0);
        this.value = value == null ? "" : value;
    }

    /** Writer from the CLOB's start; the text lands in the CLOB on flush and close. */
    public Writer getCharacterOutputStream() throws SQLException {
        checkFreed();
        return new Writer() {
            private final StringBuilder text = new StringBuilder();
            private boolean closed;

            public void write(char[] cbuf, int off, int len) throws IOException {
                if (closed) {
                    throw new IOException("CLOB writer closed");
                }
                text.append(cbuf, off, len);
            }

            public void flush() throws IOException {
                if (!closed) {
                    try {
                        store(text.toString());
                    } catch (SQLException e) {
                        throw new IOException(e);
                    }
                }
            }

            public void close() throws IOException {
                flush();
                closed = true;
            }
        };
    }

    public int getBufferSize() throws SQLException {
        checkFreed();
        return BUFFER_SIZE;
    }

    public Reader getCharacterStream() throws SQLException {
        checkFreed();
        return new StringReader(read());
    }

    public void freeTemporary() throws SQLException {
        if (conn != null) {
            throw new SQLException("not a temporary CLOB: " + table + "." + column);
        }
        freed = true;
        value = null;
    }

    /** The whole text; a NULL column reads as empty, as Oracle's empty_clob() does. */
    public String stringValue() throws SQLException {
        checkFreed();
        return read();
    }

    private String read() throws SQLException {
        if (conn == null) {
            return value;
        }
        try (PreparedStatement ps = conn.prepareStatement(
                "SELECT " + column + " FROM " + table + " WHERE _ROWID_ = ?")) {
            ps.setLong(1, rowId);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    throw new SQLException("CLOB row is gone: " + table + "." + column);
                }
                String text = rs.getString(1);
                return text == null ? "" : text;
            }
        }
    }

    private void store(String text) throws SQLException {
        if (conn == null) {
            value = text;
            return;
        }
        try (PreparedStatement ps = conn.prepareStatement(
                "UPDATE " + table + " SET " + column + " = ? WHERE _ROWID_ = ?")) {
            ps.setCharacterStream(1, new StringReader(text), text.length());
            ps.setLong(2, rowId);
            if (ps.executeUpdate() != 1) {
                throw new SQLException("CLOB row is gone: " + table + "." + column);
            }
        }
    }

    private void checkFreed() throws SQLException {
        if (freed) {
            throw new SQLException("CLOB freed");
        }
    }
}
