/*
 * Runs the state node in a local host and drives it through its web service client. Each operation
 * is checked both by its reply and by the rows it leaves in the node database. A single token from
 * class-level authentication is reused by every test. HostedNode supplies the host URL,
 * single-value queries, updates, and the fault code that a failing call returns. Tests that flip
 * node state restore it, and inserted rows use ids that no other test touches.
 */
package gov.solnovex.node;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gov.zenleza.cdx.axis.HostedNode;
import gov.zenleza.cdx.axis.fault.FaultErrorCode;
import gov.zenleza.cdx.axis.security.enum_.AuthMethod;
import gov.zenleza.cdx.axis.v10.client.NetworkNodeBindingStub;
import gov.zenleza.cdx.axis.v10.client.NetworkNodeLocator;
import gov.zenleza.cdx.axis.v10.client.NodeRequestor;
import gov.zenleza.cdx.axis.v10.vo.NodeDocument;
import gov.zenleza.state.sample.security.SecurityMgr;

import java.math.BigInteger;
import java.net.URL;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The state node in its host, over the node database and the stand-in security service. */
public class StateNodeTest {

    /**
     * Shared by all tests and set once in host before any test runs.
     */
    private static URL url;
    private static NodeRequestor node;
    private static String token;

    @BeforeClass
    public static void host() throws Exception {
        url = HostedNode.stateNode();
        node = new NodeRequestor(url);
        // One login for the whole class; every call below sends this token unless the test makes
        // its own.
        token = node.authenticate("node@example.org", "NODE_TEST_PASSWORD_PLACEHOLDER");
    }

    @Test
    public void pingFollowsTheServiceSwitch() throws Exception {
        // The node answers Ready while in service. Turning the switch off through a fresh Node
        // makes ping answer Unavaliable, so the switch is shared state rather than per instance.
        assertEquals("Ready", node.nodePing("hello"));
        try {
            new Node().setNodeInService(false);
            assertEquals("Unavaliable", node.nodePing("hello"));
        } finally {
            new Node().setNodeInService(true);
        }
    }

    @Test
    public void authenticateNeedsTheRightPassword() throws Exception {
        assertNotNull(token);
        // A wrong password comes back as the UNKNOWN_USER fault.
        assertEquals(FaultErrorCode.UNKNOWN_USER, HostedNode.errorCode(new HostedNode.Call() {
            public void run() throws Exception { node.authenticate("node@example.org", "wrong"); }
        }));
    }

    @Test
    public void submitStoresDocumentsAndStatusIsReceived() throws Exception {
        // The baseline is taken first because earlier tests may already have logged calls for this
        // user.
        String count = HostedNode.one("SELECT COUNT(*) FROM service_tracking_log WHERE user_id = ?", "node@example.org");
        // A null client transaction id makes a fresh submit. The reply is the server transaction
        // id under which the document is stored.
        final String tx = node.submit(token, null, "TEST", "a.xml", "XML", "<a>1</a>".getBytes());
        assertEquals("<a>1</a>", HostedNode.one("SELECT document_content FROM idocument WHERE server_transaction_id = ?", tx));
        assertEquals("RECEIVED", node.getStatus(token, tx));
        // One submit plus one getStatus add four tracking rows in total; for example, a baseline
        // of 10 must become 14.
        assertEquals(Integer.parseInt(count) + 4,
                Integer.parseInt(HostedNode.one("SELECT COUNT(*) FROM service_tracking_log WHERE user_id = ?", "node@example.org")));
        // An unknown transaction id is reported as an internal error, not as a fault of its own.
        assertEquals(FaultErrorCode.INTERNAL_ERROR, HostedNode.errorCode(new HostedNode.Call() {
            public void run() throws Exception { node.getStatus(token, "no-such-tx"); }
        }));
        assertEquals(FaultErrorCode.INTERNAL_ERROR, HostedNode.errorCode(new HostedNode.Call() {
            // A submit naming a client transaction id with no matching outgoing_solicit row is
            // refused.
            public void run() throws Exception { node.submit(token, "not-solicited", "TEST", "a.xml", "XML", "<a/>".getBytes()); }
        }));
        // Once the id is recorded as an outgoing solicit, the same kind of submit is accepted and
        // stored under that client id.
        HostedNode.update("INSERT INTO outgoing_solicit VALUES (?, ?, ?, SYSDATE)", "solicited-1", "http://localhost/", "GetTransactions");
        String answer = node.submit(token, "solicited-1", "TEST", "b.xml", "XML", "<b/>".getBytes());
        assertEquals("solicited-1", HostedNode.one("SELECT client_transaction_id FROM idocument WHERE server_transaction_id = ?", answer));
    }

    @Test
    public void notifyAndSolicitAreStored() throws Exception {
        NodeDocument doc = new NodeDocument();
        doc.setName("n.xml");
        doc.setType("XML");
        doc.putContent("<n/>".getBytes(), 1);
        // A dataflow notify stores the dataflow name and the document under the returned
        // transaction.
        String tx = node.notify(token, "http://localhost/other", "TEST", new NodeDocument[] { doc });
        assertEquals("TEST", HostedNode.one("SELECT dataflow FROM incoming_notification WHERE server_transaction_id = ?", tx));
        assertEquals("<n/>", HostedNode.one("SELECT document_content FROM idocument WHERE server_transaction_id = ?", tx));
        // a status notify names the solicited transaction in its document
        HostedNode.update("INSERT INTO outgoing_solicit VALUES (?, ?, ?, SYSDATE)", "status-1", "http://localhost/", "GetTransactions");
        doc.setName("status-1");
        tx = node.notify(token, "http://localhost/other", "http://www.neien.org/cdx/status", new NodeDocument[] { doc });
        // The stored document keeps the solicited id as its name.
        assertEquals("status-1", HostedNode.one("SELECT document_name FROM idocument WHERE server_transaction_id = ?", tx));

        tx = node.solicit(token, "http://localhost/return", "GetTransactions", new String[] { "RECEIVED" });
        // A solicit records its return URL and its parameter under the new transaction.
        assertEquals("http://localhost/return", HostedNode.one("SELECT returnurl FROM incoming_solicit WHERE server_transaction_id = ?", tx));
        assertEquals("RECEIVED", HostedNode.one("SELECT parameter FROM incoming_solicit_parameters WHERE server_transaction_id = ?", tx));
        assertEquals(FaultErrorCode.INTERNAL_ERROR, HostedNode.errorCode(new HostedNode.Call() {
            // An unknown service name fails as an internal error.
            public void run() throws Exception { node.solicit(token, "http://localhost/", "NoSuchService", new String[0]); }
        }));
    }

    @Test
    public void downloadByTransactionAndByName() throws Exception {
        // The same first value in both rows links the stored document to the download for dl-tx,
        // this user and the TEST dataflow.
        HostedNode.update("INSERT INTO incoming_download VALUES (?, ?, ?, ?)", 900, "dl-tx", "node@example.org", "TEST");
        HostedNode.update("INSERT INTO wdocument VALUES (?, ?, ?, ?)", 900, "XML", "report.xml", "<report/>");
        // by transaction id: the one document slot the caller sends is filled with the stored one
        assertArrayEquals("<report/>".getBytes(), node.download(token, "dl-tx", "TEST", "any", "XML"));
        // With no transaction id, the document is found by its name within the dataflow.
        assertArrayEquals("<report/>".getBytes(), node.download(token, null, "TEST", "report.xml", "XML"));
        // more stored documents than requested slots
        HostedNode.update("INSERT INTO wdocument VALUES (?, ?, ?, ?)", 900, "XML", "annex.xml", "<annex/>");
        // Asking for all documents of the transaction returns both once a second one is stored.
        assertEquals(2, node.downloadAllDocumentsByTransaction(token, "dl-tx", "TEST").length);
    }

    @Test
    public void queryPagesItsProcedureResult() throws Exception {
        // Three submits make sure at least three RECEIVED rows exist, so a page of two is full.
        for (int i = 0; i < 3; i++) {
            node.submit(token, null, "TEST", "q" + i + ".xml", "XML", "<q/>".getBytes());
        }
        // The page starts at row 1 and holds at most 2 rows. It must hold rows 1 and 2 but not row
        // 0, so the start index is inclusive and numbering begins at 0.
        String page = new String(node.query(token, "GetTransactions", BigInteger.ONE, BigInteger.valueOf(2), new String[] { "RECEIVED" }));
        // Splitting on the element start gives one more piece than there are elements, so 3 pieces
        // mean 2 transactions.
        assertEquals(2, page.split("<Transaction ").length - 1);
        assertTrue(page, page.contains("rowId=\"1\"") && page.contains("rowId=\"2\"") && !page.contains("rowId=\"0\""));
        // An unknown query service gives the QUERY fault rather than an internal error.
        assertEquals(FaultErrorCode.QUERY, HostedNode.errorCode(new HostedNode.Call() {
            public void run() throws Exception { node.query(token, "NoSuchService", null, null, new String[0]); }
        }));
    }

    @Test
    public void callsReleaseTheirConnections() throws Exception {
        // Open database sessions are counted before the calls. An equal count after them shows
        // that the success path, the fault path and the no-user path each closed their
        // connections.
        String sessions = HostedNode.one("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
        node.query(token, "GetTransactions", BigInteger.ZERO, BigInteger.ONE, new String[] { "RECEIVED" });
        HostedNode.errorCode(new HostedNode.Call() {
            public void run() throws Exception { node.submit(token, "not-solicited", "TEST", "a.xml", "XML", "<a/>".getBytes()); }
        });
        // a token the security service issued but this node never recorded: no user for it
        final String unrecorded = SecurityMgr.centralAuth("node@example.org", "NODE_TEST_PASSWORD_PLACEHOLDER", AuthMethod.password, "127.0.0.1");
        HostedNode.errorCode(new HostedNode.Call() {
            public void run() throws Exception { node.getStatus(unrecorded, "tx"); }
        });
        assertEquals(sessions, HostedNode.one("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"));
    }

    @Test
    public void servicesAndExecute() throws Exception {
        // ServiceType lists the categories, a category lists its service names, and an unknown
        // category gives the single entry NO RESULTS.
        assertEquals(Arrays.asList("Interface", "Query"), Arrays.asList(node.getServices(token, "ServiceType")));
        assertEquals(Arrays.asList("GetTransactions"), Arrays.asList(node.getServices(token, "Query")));
        assertEquals(Arrays.asList("NO RESULTS"), Arrays.asList(node.getServices(token, "Nothing")));
        // Called through the binding stub on the same URL. Execute answers with fixed text instead
        // of running anything.
        assertEquals("Execute not supported.",
                new NetworkNodeBindingStub(url, new NetworkNodeLocator()).execute(token, "x", new String[0]));
    }

    @Test
    public void refusedTokenAndUnauthorizedUser() throws Exception {
        // A token the security service never issued is refused as INVALID_TOKEN.
        assertEquals(FaultErrorCode.INVALID_TOKEN, HostedNode.errorCode(new HostedNode.Call() {
            public void run() throws Exception { node.getStatus("made-up-token", "tx"); }
        }));
        // This account authenticates but is not allowed to submit, so the call fails as an
        // internal error and the tracking log records the reason.
        final String admin = node.authenticate("admin@example.org", "ADMIN_PASSWORD_PLACEHOLDER");
        assertEquals(FaultErrorCode.INTERNAL_ERROR, HostedNode.errorCode(new HostedNode.Call() {
            public void run() throws Exception { node.submit(admin, null, "TEST", "a.xml", "XML", "<a/>".getBytes()); }
        }));
        // MAX reduces this user's rows for that service to one value for the comparison.
        assertEquals("User not Authorized for this Service.",
                HostedNode.one("SELECT MAX(status) FROM service_tracking_log WHERE user_id = ? AND service_id = ?", "admin@example.org", 14));
    }
}
