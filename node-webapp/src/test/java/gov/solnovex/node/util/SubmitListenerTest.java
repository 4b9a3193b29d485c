package gov.solnovex.node.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.axis.HostedNode;

import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/** SubmitListener sends queued transactions to the state node named as their return URL. */
public class SubmitListenerTest {

    private static URL stateNode;

    @BeforeClass
    public static void host() throws Exception {
        stateNode = HostedNode.stateNode();
    }

    private static void run(String... sql) throws Exception {
        Connection db = HostedNode.database();
        try {
            for (int i = 0; i < sql.length; i++) {
                db.createStatement().execute(sql[i]);
            }
        } finally {
            db.close();
        }
    }

    private static int count(String sql, String value) throws Exception {
        Connection db = HostedNode.database();
        try {
            PreparedStatement ps = db.prepareStatement(sql);
            ps.setString(1, value);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        } finally {
            db.close();
        }
    }

    /** A solicited transaction with a document ready for it, queued for SubmitListener. */
    private static void queue(String tx, int downloadId, boolean withDocument) throws Exception {
        run("INSERT INTO incoming_solicit VALUES ('" + tx + "', 'cdx', 'GetTransactions', '" + stateNode + "', SYSDATE)",
            "INSERT INTO outgoing_solicit VALUES ('" + tx + "', '" + stateNode + "', 'GetTransactions', SYSDATE)",
            "INSERT INTO incoming_download VALUES (" + downloadId + ", '" + tx + "', 'cdx', 'TEST')",
            "INSERT INTO submit_queue (queue_name, server_transaction_id) VALUES ('SUBMIT_JOB_QUEUE', '" + tx + "')");
        if (withDocument) {
            run("INSERT INTO wdocument VALUES (" + downloadId + ", 'XML', 'result.xml', '<result tx=\"" + tx + "\"/>')");
        }
    }

    @Test
    public void queuedTransactionsReachTheReturnUrlNode() throws Exception {
        queue("queued-1", 801, true);
        queue("queued-2", 802, true);
        assertNull(new SubmitListener().submitListener());
        assertEquals(1, count("SELECT COUNT(*) FROM idocument WHERE client_transaction_id = ?", "queued-1"));
        assertEquals(1, count("SELECT COUNT(*) FROM idocument WHERE client_transaction_id = ?", "queued-2"));
        assertEquals(0, count("SELECT COUNT(*) FROM submit_queue WHERE queue_name = ?", "SUBMIT_JOB_QUEUE"));

        queue("queued-3", 803, false);
        try {
            new SubmitListener().submitListener();
            fail();
        } catch (Exception expected) {
            assertEquals("Invalid Transaction Id", expected.getMessage());
        }
    }
}
