/*
 * Fills the node database with solicited transactions through HostedNode, runs
 * SubmitListener.submitListener against the hosted state node, and checks the idocument rows that
 * result. The steps share one database and run in order. The first run must empty
 * SUBMIT_JOB_QUEUE. Each later step then queues one more transaction and expects its own failure
 * message.
 */
package gov.solnovex.node.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import gov.zenleza.cdx.axis.HostedNode;

import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

/** SubmitListener sends queued transactions to the state node named as their return URL. */
public class SubmitListenerTest {

    /**
     * Address of the hosted state node; its text is stored as the return URL of every queued
     * transaction.
     */
    private static URL stateNode;

    @BeforeClass
    public static void host() throws Exception {
        stateNode = HostedNode.stateNode();
    }

    /** A solicited transaction with a document ready for it, queued for SubmitListener. */
    private static void queue(String tx, int downloadId, boolean withDocument) throws Exception {
        // The same return URL goes into both solicit tables, and the queued-4 step rewrites only
        // the incoming_solicit copy.
        String returnUrl = stateNode.toString();
        HostedNode.update("INSERT INTO incoming_solicit VALUES (?, ?, ?, ?, SYSDATE)", tx, "cdx", "GetTransactions", returnUrl);
        HostedNode.update("INSERT INTO outgoing_solicit VALUES (?, ?, ?, SYSDATE)", tx, returnUrl, "GetTransactions");
        HostedNode.update("INSERT INTO incoming_download VALUES (?, ?, ?, ?)", downloadId, tx, "cdx", "TEST");
        HostedNode.update("INSERT INTO submit_queue (queue_name, server_transaction_id) VALUES (?, ?)", "SUBMIT_JOB_QUEUE", tx);
        if (withDocument) {
            // Without this row the download has no document, which is the queued-3 case that
            // expects the message Invalid Transaction Id.
            HostedNode.update("INSERT INTO wdocument VALUES (?, ?, ?, ?)", downloadId, "XML", "result.xml", "<result tx=\"" + tx + "\"/>");
        }
    }

    @Test
    public void queuedTransactionsReachTheReturnUrlNode() throws Exception {
        queue("queued-1", 801, true);
        queue("queued-2", 802, true);
        // A successful run returns null, and each transaction then has exactly one idocument row
        // under its client transaction id.
        assertNull(new SubmitListener().submitListener());
        assertEquals("1", HostedNode.one("SELECT COUNT(*) FROM idocument WHERE client_transaction_id = ?", "queued-1"));
        assertEquals("1", HostedNode.one("SELECT COUNT(*) FROM idocument WHERE client_transaction_id = ?", "queued-2"));
        assertEquals("0", HostedNode.one("SELECT COUNT(*) FROM submit_queue WHERE queue_name = ?", "SUBMIT_JOB_QUEUE"));

        queue("queued-3", 803, false);
        try {
            new SubmitListener().submitListener();
            fail();
        } catch (Exception expected) {
            assertEquals("Invalid Transaction Id", expected.getMessage());
        }

        queue("queued-4", 804, true);
        // The new value is not a URL, and the expected message quotes it back.
        HostedNode.update("UPDATE incoming_solicit SET returnurl = ? WHERE server_transaction_id = ?", "no-url", "queued-4");
        try {
            new SubmitListener().submitListener();
            fail();
        } catch (Exception expected) {
            assertEquals("no-url is malformed URL. Fatal exception.", expected.getMessage());
        }
    }
}
