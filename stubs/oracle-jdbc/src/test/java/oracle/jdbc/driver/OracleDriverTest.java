package oracle.jdbc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;

import oracle.sql.CLOB;

import org.junit.BeforeClass;
import org.junit.Test;

/** The node's SQL forms, as Node sends them, against 002_node's schema. */
public class OracleDriverTest {

    @BeforeClass
    public static void createDatabase() throws Exception {
        System.setProperty(OracleDriver.URL_PROPERTY, "jdbc:h2:mem:node;MODE=Oracle;DB_CLOSE_DELAY=-1");
        OracleDriver.main(new String[] {"../../002_node/src/main/resources/db/node-schema.sql"});
        DriverManager.registerDriver(new OracleDriver());
    }

    private static Connection connect() throws Exception {
        Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@<server>:<port>:<schema>", "u", "p");
        conn.setAutoCommit(false);
        return conn;
    }

    private static OracleCallableStatement call(Connection conn, String sql, Object... in) throws Exception {
        OracleCallableStatement cs = (OracleCallableStatement) conn.prepareCall(sql);
        for (int i = 0; i < in.length; i++) {
            if (in[i] instanceof Integer) {
                ((OraclePreparedStatement) cs).setInt(i + 1, (Integer) in[i]);
            } else {
                ((OraclePreparedStatement) cs).setString(i + 1, (String) in[i]);
            }
        }
        return cs;
    }

    @Test
    public void proceduresGiveTheirOutParameters() throws Exception {
        try (Connection conn = connect()) {
            call(conn, "{call STORED_PROCEDURES.writeUserProfile(?,?)}", "cdx", "tok-1").execute();
            conn.commit();
            OracleCallableStatement cs = call(conn, "{call USER_AUTH.getuser(?,?)}", "tok-1");
            cs.registerOutParameter(2, Types.VARCHAR);
            cs.execute();
            assertEquals("cdx", cs.getString(2));
            cs = call(conn, "{call USER_AUTH.getuser(?,?)}", "tok-unknown");
            cs.registerOutParameter(2, Types.VARCHAR);
            cs.execute();
            assertNull(cs.getString(2));

            for (String[] c : new String[][] {{"cdx", "14", "0"}, {"node@example.org", "3", "0"}, {"cdx", "100", "1"}, {"stranger", "14", "1"}}) {
                cs = call(conn, "{call USER_AUTH.authorize(?,?,?)}", c[0], c[1]);
                cs.registerOutParameter(3, Types.INTEGER);
                cs.execute();
                assertEquals(c[0] + " " + c[1], Integer.parseInt(c[2]), cs.getInt(3));
            }

            conn.createStatement().execute("INSERT INTO submit_queue (queue_name, server_transaction_id)"
                    + " VALUES ('SUBMIT_JOB_QUEUE', 't1'), ('OTHER', 'x'), ('SUBMIT_JOB_QUEUE', 't2')");
            for (String expected : new String[] {"t1", "t2", "-999"}) {
                cs = call(conn, "{call SUBMIT_DEQUEUE(?,?)}", "SUBMIT_JOB_QUEUE");
                cs.registerOutParameter(2, Types.VARCHAR);
                cs.execute();
                assertEquals(expected, cs.getString(2));
            }

            for (int i = 0; i < 3; i++) {
                conn.createStatement().execute("INSERT INTO transaction (server_transaction_id, service_tracking_id, status)"
                        + " VALUES ('q" + i + "', " + i + ", 'RECEIVED')");
            }
            ResultSet rs = conn.prepareStatement("SELECT sql_statement FROM services WHERE LOWER(service_name) = 'gettransactions'").executeQuery();
            assertTrue(rs.next());
            cs = call(conn, rs.getString(1), "RECEIVED", 1, 1);
            cs.registerOutParameter(4, Types.CLOB);
            cs.execute();
            CLOB result = cs.getCLOB(4);
            String xml = read(result.getCharacterStream());
            result.freeTemporary();
            assertTrue(xml, xml.contains("<Transaction rowId=\"1\"><ServerTransactionId>q1</"));
            assertFalse(xml, xml.contains("q0") || xml.contains("q2"));
            conn.rollback();
        }
    }

    @Test
    public void returnedClobIsWrittenIntoTheRowAndCommitted() throws Exception {
        String sql = "BEGIN  INSERT INTO idocument values (null,?,?,?,empty_clob())return DOCUMENT_CONTENT into ? ;  END;";
        try (Connection conn = connect()) {
            for (String id : new String[] {"kept", "dropped"}) {
                OracleCallableStatement cs = call(conn, sql, id, "XML", id + ".xml");
                cs.registerOutParameter(4, Types.CLOB);
                cs.execute();
                Writer wr = cs.getCLOB(4).getCharacterOutputStream();
                char[] text = ("<doc>" + id + "</doc>").toCharArray();
                wr.write(text, 0, text.length);
                wr.close();
                cs.close();
                if (id.equals("kept")) {
                    conn.commit();
                } else {
                    conn.rollback();
                }
            }
            ResultSet rs = conn.prepareStatement("SELECT UNIQUE service_type from services").executeQuery();
            int types = 0;
            while (rs.next()) {
                types++;
            }
            assertEquals(2, types);
            rs = conn.prepareStatement("SELECT service_tracking_seq.nextval snext from dual").executeQuery();
            rs.next();
            long first = rs.getLong("snext");
            rs = conn.prepareStatement("SELECT service_tracking_seq.nextval snext from dual").executeQuery();
            rs.next();
            assertEquals(first + 1, rs.getLong("snext"));
        }
        try (Connection other = connect()) {
            ResultSet rs = other.prepareStatement("SELECT server_transaction_id, document_content FROM idocument").executeQuery();
            assertTrue(rs.next());
            assertEquals("kept", rs.getString(1));
            assertEquals("<doc>kept</doc>", rs.getString(2));
            assertFalse(rs.next());
        }
    }

    private static String read(Reader in) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            sb.append((char) c);
        }
        return sb.toString();
    }
}
